/*
 * Binds PostPublicActivity's thirteen view fields and wires five of them to the activity's onClick
 * through ButterKnife's DebouncingOnClickListener: the photo, add-image-text, publish, finish and
 * at views. Each clickable view is looked up once with findRequiredView, stored in its activity
 * field through castView, and kept in a private View field so unbind can remove its listener. The
 * other fields use findRequiredViewAsType. unbind nulls the thirteen fields first, then clears and
 * drops the five listeners, and may run only once.
 */
package com.pelmevex.app101945.activity.Forum;

import androidx.viewpager.widget.ViewPager;
import androidx.appcompat.widget.Toolbar;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.pelmevex.app101945.R;
import com.pelmevex.app101945.wedgit.CircleIndicator;
import com.qianfanyun.base.wedgit.CustomRecyclerView;
import com.pelmevex.app101945.wedgit.MyScrollView;

public class PostPublicActivity_ViewBinding implements Unbinder {
    /**
     * Set by the constructor and null after unbind.
     */
    private PostPublicActivity target;
    /**
     * These five keep the clickable views reachable for unbind after the activity's fields are
     * nulled.
     */
    private View imgPhotoView;
    private View tvAddImageTextView;
    private View tvForumPublishView;
    private View rlFinishView;
    private View imgAtView;

    public PostPublicActivity_ViewBinding(final PostPublicActivity target, View source) {
        this.target = target;

        View view;
        // Field names need not match ids: toolbar comes from publish_forum_toolbar, linFace from
        // lin_face and imgFace from img_face.
        target.toolbar = Utils.findRequiredViewAsType(source, R.id.publish_forum_toolbar, "field 'toolbar'", Toolbar.class);
        target.rv_add_content = Utils.findRequiredViewAsType(source, R.id.rv_add_content, "field 'rv_add_content'", CustomRecyclerView.class);
        // The description names both the field and the method, because this id is used for both.
        view = Utils.findRequiredView(source, R.id.img_photo, "field 'img_photo' and method 'onClick'");
        target.img_photo = Utils.castView(view, R.id.img_photo, "field 'img_photo'", ImageView.class);
        imgPhotoView = view;
        // Every listener here forwards the clicked view to the same target.onClick, which must
        // branch on the view to tell the five apart.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onClick(clicked);
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_add_image_text, "field 'tv_add_image_text' and method 'onClick'");
        target.tv_add_image_text = Utils.castView(view, R.id.tv_add_image_text, "field 'tv_add_image_text'", TextView.class);
        tvAddImageTextView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onClick(clicked);
            }
        });
        target.circleIndicator = Utils.findRequiredViewAsType(source, R.id.circleIndicator, "field 'circleIndicator'", CircleIndicator.class);
        target.emoji_viewpager = Utils.findRequiredViewAsType(source, R.id.emoji_viewpager, "field 'emoji_viewpager'", ViewPager.class);
        target.linFace = Utils.findRequiredViewAsType(source, R.id.lin_face, "field 'linFace'", LinearLayout.class);
        target.imgFace = Utils.findRequiredViewAsType(source, R.id.img_face, "field 'imgFace'", ImageView.class);
        target.sv_root = Utils.findRequiredViewAsType(source, R.id.sv_root, "field 'sv_root'", MyScrollView.class);
        view = Utils.findRequiredView(source, R.id.tv_forum_publish, "field 'tv_forum_publish' and method 'onClick'");
        target.tv_forum_publish = Utils.castView(view, R.id.tv_forum_publish, "field 'tv_forum_publish'", TextView.class);
        tvForumPublishView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onClick(clicked);
            }
        });
        view = Utils.findRequiredView(source, R.id.rl_finish, "field 'rl_finish' and method 'onClick'");
        // rl_finish is cast to Button, so the view with this id must be a Button.
        target.rl_finish = Utils.castView(view, R.id.rl_finish, "field 'rl_finish'", Button.class);
        rlFinishView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onClick(clicked);
            }
        });
        view = Utils.findRequiredView(source, R.id.img_at, "field 'img_at' and method 'onClick'");
        target.img_at = Utils.castView(view, R.id.img_at, "field 'img_at'", ImageView.class);
        imgAtView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onClick(clicked);
            }
        });
        target.activity_publish = Utils.findRequiredViewAsType(source, R.id.activity_publish, "field 'activity_publish'", LinearLayout.class);
    }

    @Override
    public void unbind() {
        PostPublicActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // Cleared first, so a repeated unbind() throws at the check above before any field is touched.
        this.target = null;

        // The listeners captured the target parameter itself, so nulling this.target and these
        // fields does not detach them; the calls below do that.
        target.toolbar = null;
        target.rv_add_content = null;
        target.img_photo = null;
        target.tv_add_image_text = null;
        target.circleIndicator = null;
        target.emoji_viewpager = null;
        target.linFace = null;
        target.imgFace = null;
        target.sv_root = null;
        target.tv_forum_publish = null;
        target.rl_finish = null;
        target.img_at = null;
        target.activity_publish = null;

        // Removing each listener and nulling the saved view ends this binding's last path from the
        // views to the activity.
        imgPhotoView.setOnClickListener(null);
        imgPhotoView = null;
        tvAddImageTextView.setOnClickListener(null);
        tvAddImageTextView = null;
        tvForumPublishView.setOnClickListener(null);
        tvForumPublishView = null;
        rlFinishView.setOnClickListener(null);
        rlFinishView = null;
        imgAtView.setOnClickListener(null);
        imgAtView = null;
    }
}
