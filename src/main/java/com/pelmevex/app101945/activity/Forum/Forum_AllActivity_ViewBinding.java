/*
 * Binds Forum_AllActivity's two RecyclerViews and its publish button, and routes clicks on the
 * publish and finish buttons to the activity's onClick. Both click paths use ButterKnife's
 * DebouncingOnClickListener and pass the clicked view, so onClick must tell them apart by view.
 * unbind nulls the three fields, removes both listeners, and throws if called a second time.
 */
package com.pelmevex.app101945.activity.Forum;

import com.google.android.material.floatingactionbutton.FloatingActionButton;
import androidx.recyclerview.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.pelmevex.app101945.R;

public class Forum_AllActivity_ViewBinding implements Unbinder {
    private Forum_AllActivity target;
    /**
     * Kept so unbind() can remove the click listeners when the target is released.
     */
    private View ivPublishView;
    /**
     * Kept only so unbind can detach it, because btn_finish has no field on the activity.
     */
    private View btnFinishView;

    public Forum_AllActivity_ViewBinding(final Forum_AllActivity target, View source) {
        this.target = target;

        View view;
        target.parent_forum_recyclerview = Utils.findRequiredViewAsType(source, R.id.parent_fourm_recyclerview, "field 'parent_forum_recyclerview'", RecyclerView.class);
        target.child_forum_recyclerview = Utils.findRequiredViewAsType(source, R.id.child_forum_recyclerview, "field 'child_forum_recyclerview'", RecyclerView.class);
        // This view serves both as a field and as a click source, so it is looked up once and then
        // cast.
        view = Utils.findRequiredView(source, R.id.iv_publish, "field 'iv_publish' and method 'onClick'");
        target.iv_publish = Utils.castView(view, R.id.iv_publish, "field 'iv_publish'", FloatingActionButton.class);
        ivPublishView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onClick(clicked);
            }
        });
        // Looked up only for its click; the description names just the method.
        view = Utils.findRequiredView(source, R.id.btn_finish, "method 'onClick'");
        btnFinishView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onClick(clicked);
            }
        });
    }

    @Override
    public void unbind() {
        Forum_AllActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.parent_forum_recyclerview = null;
        target.child_forum_recyclerview = null;
        target.iv_publish = null;

        // Removing the listeners drops the anonymous classes that hold target, so these views no
        // longer reach the activity.
        ivPublishView.setOnClickListener(null);
        ivPublishView = null;
        btnFinishView.setOnClickListener(null);
        btnFinishView = null;
    }
}
