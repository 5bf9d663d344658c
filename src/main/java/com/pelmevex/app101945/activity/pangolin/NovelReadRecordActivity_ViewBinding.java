/*
 * Binds NovelReadRecordActivity's four view fields to views looked up by id, and clears them again
 * in unbind. The one-argument constructor uses the window's decor view as the search root. Each
 * lookup fails with an exception naming the field if the id is missing or the view has the wrong
 * type.
 */
package com.pelmevex.app101945.activity.pangolin;

import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.pelmevex.app101945.R;

public class NovelReadRecordActivity_ViewBinding implements Unbinder {
    public NovelReadRecordActivity target;

    @UiThread
    public NovelReadRecordActivity_ViewBinding(NovelReadRecordActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public NovelReadRecordActivity_ViewBinding(NovelReadRecordActivity target, View source) {
        this.target = target;

        target.toolbar = Utils.findRequiredViewAsType(source, R.id.tool_bar_novel_record, "field 'toolbar'", Toolbar.class);
        target.rl_finish = Utils.findRequiredViewAsType(source, R.id.finish_novel_record, "field 'rl_finish'", RelativeLayout.class);
        target.titleTv = Utils.findRequiredViewAsType(source, R.id.title_novel_record, "field 'titleTv'", TextView.class);
        target.rv = Utils.findRequiredViewAsType(source, R.id.rv_novel_record, "field 'rv'", RecyclerView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        NovelReadRecordActivity target = this.target;
        // target is set to null further down, so a second unbind lands here and throws; each
        // binding can be cleared only once.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");

        this.target = null;

        target.toolbar = null;
        target.rl_finish = null;
        target.titleTv = null;
        target.rv = null;
    }
}
