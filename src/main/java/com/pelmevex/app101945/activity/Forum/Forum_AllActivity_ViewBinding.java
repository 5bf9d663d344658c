package com.pelmevex.app101945.activity.Forum;

import android.support.design.widget.FloatingActionButton;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.a;
import butterknife.internal.c;

import com.pelmevex.app101945.R;

public class Forum_AllActivity_ViewBinding implements Unbinder {
    private Forum_AllActivity target;
    /**
     * Kept so a() can remove the click listeners when the target is released.
     */
    private View ivPublishView;
    private View btnFinishView;

    public Forum_AllActivity_ViewBinding(final Forum_AllActivity target, View source) {
        this.target = target;

        View view;
        target.parent_forum_recyclerview = c.a(source, R.id.parent_fourm_recyclerview, "field 'parent_forum_recyclerview'", RecyclerView.class);
        target.child_forum_recyclerview = c.a(source, R.id.child_forum_recyclerview, "field 'child_forum_recyclerview'", RecyclerView.class);
        // iv_publish is both a field and a click source. btn_finish below is only a click source
        // and has no field.
        view = c.a(source, R.id.iv_publish, "field 'iv_publish' and method 'onClick'");
        target.iv_publish = c.b(view, R.id.iv_publish, "field 'iv_publish'", FloatingActionButton.class);
        ivPublishView = view;
        // Both listeners forward the clicked view to target.onClick, so one method handles both
        // clicks.
        view.setOnClickListener(new a() {
            @Override
            public void a(View clicked) {
                target.onClick(clicked);
            }
        });
        view = c.a(source, R.id.btn_finish, "method 'onClick'");
        btnFinishView = view;
        view.setOnClickListener(new a() {
            @Override
            public void a(View clicked) {
                target.onClick(clicked);
            }
        });
    }

    @Override
    public void a() {
        Forum_AllActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.parent_forum_recyclerview = null;
        target.child_forum_recyclerview = null;
        target.iv_publish = null;

        // Listeners are removed so these views no longer reference the released activity.
        ivPublishView.setOnClickListener(null);
        ivPublishView = null;
        btnFinishView.setOnClickListener(null);
        btnFinishView = null;
    }
}
