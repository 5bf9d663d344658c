/*
 * Looks up the activity's close button and list view by id and assigns them to its bound fields,
 * then nulls those fields again on unbind. The one-argument constructor searches the window's
 * decor view. Each lookup fails if its view is missing or has the wrong type.
 */
package com.pelmevex.app101945.activity.Pai;

import android.view.View;
import android.widget.RelativeLayout;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.pelmevex.app101945.R;
import com.pelmevex.app101945.wedgit.QfPullRefreshRecycleView;

public class PaiLikeListActivity_ViewBinding implements Unbinder {
    public PaiLikeListActivity target;

    @UiThread
    public PaiLikeListActivity_ViewBinding(PaiLikeListActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public PaiLikeListActivity_ViewBinding(PaiLikeListActivity target, View source) {
        this.target = target;

        target.rl_finish = Utils.findRequiredViewAsType(source, R.id.rl_finish, "field 'rl_finish'", RelativeLayout.class);
        target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView_participate_list, "field 'recyclerView'", QfPullRefreshRecycleView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        PaiLikeListActivity target = this.target;
        // A second unbind throws, because the first one already set target to null.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.rl_finish = null;
        target.recyclerView = null;
    }
}
