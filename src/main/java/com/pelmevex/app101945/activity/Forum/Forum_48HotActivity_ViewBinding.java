/*
 * Binds Forum_48HotActivity's five view fields from the source view with ButterKnife's
 * Utils.findRequiredViewAsType, and clears them in unbind. Construct after the layout is inflated.
 * unbind may run only once; a second call finds target null and throws IllegalStateException.
 */
package com.pelmevex.app101945.activity.Forum;

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.appcompat.widget.Toolbar;
import android.view.View;
import android.widget.ImageButton;
import android.widget.RelativeLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.pelmevex.app101945.R;

public class Forum_48HotActivity_ViewBinding implements Unbinder {
    private Forum_48HotActivity target;

    public Forum_48HotActivity_ViewBinding(Forum_48HotActivity target, View source) {
        this.target = target;

        target.rl_finish = Utils.findRequiredViewAsType(source, R.id.rl_finish, "field 'rl_finish'", RelativeLayout.class);
        target.imv_publish = Utils.findRequiredViewAsType(source, R.id.imv_publish, "field 'imv_publish'", ImageButton.class);
        target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
        target.swiperefreshlayout = Utils.findRequiredViewAsType(source, R.id.swiperefreshlayout, "field 'swiperefreshlayout'", SwipeRefreshLayout.class);
        target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
    }

    @Override
    public void unbind() {
        Forum_48HotActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // Cleared before the fields, so the same instance cannot release twice.
        this.target = null;

        // After this the activity's view fields are null, so any activity code that runs after
        // unbind sees null views.
        target.rl_finish = null;
        target.imv_publish = null;
        target.toolbar = null;
        target.swiperefreshlayout=null;
        target.recyclerView=null;
    }
}
