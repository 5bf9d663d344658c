/*
 * Binds UserCollectVideoActivity's toolbar, close button and title fields to views found by id,
 * and clears them in unbind. The one-argument constructor searches the window's decor view. Each
 * lookup throws, naming the field, if the id is absent or the view has the wrong type.
 */
package com.pelmevex.app101945.activity.pangolin;

import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.appcompat.widget.Toolbar;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.pelmevex.app101945.R;

public class UserCollectVideoActivity_ViewBinding implements Unbinder {
    public UserCollectVideoActivity target;

    @UiThread
    public UserCollectVideoActivity_ViewBinding(UserCollectVideoActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public UserCollectVideoActivity_ViewBinding(UserCollectVideoActivity target, View source) {
        this.target = target;

        target.toolbar = Utils.findRequiredViewAsType(source, R.id.tool_bar_collect_video, "field 'toolbar'", Toolbar.class);
        target.rl_finish = Utils.findRequiredViewAsType(source, R.id.finish_collect_video, "field 'rl_finish'", RelativeLayout.class);
        target.titleTv = Utils.findRequiredViewAsType(source, R.id.title_collect_video, "field 'titleTv'", TextView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        UserCollectVideoActivity target = this.target;
        // A null target means unbind already ran, so a second call throws here instead of silently
        // passing.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");

        this.target = null;

        target.toolbar = null;
        target.rl_finish = null;
        target.titleTv = null;
    }
}
