/*
 * Binds the post screen's views. The constructor looks up each view by id in source, stores it in
 * a field of target and attaches a debounced click listener on rl_finish that calls
 * target.onClick. unbind reverses this by clearing every field it set and the listener, and it may
 * run only once per binding.
 */
package com.pelmevex.app101945.activity.Forum;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.appcompat.widget.Toolbar;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.pelmevex.app101945.R;

import in.srain.cube.views.ptr.PtrClassicFrameLayout;

/**
 * Fills X5PostActivity's view fields by id and routes rl_finish clicks to target.onClick.
 */
public class X5PostActivity_ViewBinding implements Unbinder {
  /**
   * Non-null from construction until unbind; unbind uses null here to detect a second call.
   */
  public X5PostActivity target;

  /**
   * Kept so unbind can remove the listener it attached.
   */
  public View finishView;

  @UiThread
  public X5PostActivity_ViewBinding(X5PostActivity target) {
    // Uses the whole window's decor view as the search root, so the activity's layout must already
    // be set when this runs.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public X5PostActivity_ViewBinding(final X5PostActivity target, View source) {
    this.target = target;

    // Each lookup throws if the id is missing from source or the view is not of the given class;
    // the quoted text names the field in that error.
    target.linBottom = Utils.findRequiredViewAsType(source, R.id.post_bottom, "field 'linBottom'", LinearLayout.class);
    target.rotate_header_web_view_frame = Utils.findRequiredViewAsType(source, R.id.rotate_header_web_view_frame, "field 'rotate_header_web_view_frame'", PtrClassicFrameLayout.class);
    target.tv_reply_num = Utils.findRequiredViewAsType(source, R.id.tv_reply_num, "field 'tv_reply_num'", TextView.class);
    target.post_zan_num = Utils.findRequiredViewAsType(source, R.id.post_zan_num, "field 'post_zan_num'", TextView.class);
    // cover is looked up without a class check, as a plain View.
    target.cover = Utils.findRequiredView(source, R.id.cover, "field 'cover'");
    target.post_share = Utils.findRequiredViewAsType(source, R.id.post_share, "field 'post_share'", RelativeLayout.class);
    target.post_comment = Utils.findRequiredViewAsType(source, R.id.post_comment, "field 'post_comment'", RelativeLayout.class);
    target.rel_root = Utils.findRequiredViewAsType(source, R.id.rel_root, "field 'rel_root'", LinearLayout.class);
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    target.ll_bottom = Utils.findRequiredViewAsType(source, R.id.ll_bottom, "field 'll_bottom'", LinearLayout.class);
    target.icon_share = Utils.findRequiredViewAsType(source, R.id.icon_share, "field 'icon_share'", RelativeLayout.class);
    target.rlRedPacketHint = Utils.findRequiredViewAsType(source, R.id.rlRedPacketHint, "field 'rlRedPacketHint'", RelativeLayout.class);
    target.rlRedPacket = Utils.findRequiredViewAsType(source, R.id.rlRedPacket, "field 'rlRedPacket'", RelativeLayout.class);
    target.imvRedPacket = Utils.findRequiredViewAsType(source, R.id.imvRedPacket, "field 'imvRedPacket'", ImageView.class);
    target.progressbar = Utils.findRequiredViewAsType(source, R.id.web_progressbar, "field 'progressbar'", ProgressBar.class);
    target.rl_forum_detail_like = Utils.findRequiredViewAsType(source, R.id.rl_forum_detail_like, "field 'rl_forum_detail_like'", RelativeLayout.class);
    target.imvCollect = Utils.findRequiredViewAsType(source, R.id.imv_collect, "field 'imvCollect'", ImageView.class);
    target.rlCollect = Utils.findRequiredViewAsType(source, R.id.rlCollect, "field 'rlCollect'", RelativeLayout.class);
    target.tvPage = Utils.findRequiredViewAsType(source, R.id.tv_page, "field 'tvPage'", TextView.class);
    target.imgWriteComment = Utils.findRequiredViewAsType(source, R.id.img_write_comment, "field 'imgWriteComment'", ImageView.class);
    target.imvLike = Utils.findRequiredViewAsType(source, R.id.img_like, "field 'imvLike'", ImageView.class);
    target.imvComment = Utils.findRequiredViewAsType(source, R.id.img_comment, "field 'imvComment'", ImageView.class);
    target.imvShareNew = Utils.findRequiredViewAsType(source, R.id.img_share_new, "field 'imvShareNew'", ImageView.class);
    // rl_finish is bound to a method rather than a field, but the view is still looked up as
    // required and throws if absent.
    View view = Utils.findRequiredView(source, R.id.rl_finish, "method 'onClick'");
    finishView = view;
    // DebouncingOnClickListener drops clicks that arrive too close together, so a quick double tap
    // calls onClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    X5PostActivity target = this.target;
    // A second unbind fails here rather than clearing fields of an activity it no longer tracks.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before the fields so that the binding stops referring to the activity.
    this.target = null;

    // Fields are set back to null so the activity does not keep holding views after unbinding.
    target.linBottom = null;
    target.rotate_header_web_view_frame = null;
    target.tv_reply_num = null;
    target.post_zan_num = null;
    target.cover = null;
    target.post_share = null;
    target.post_comment = null;
    target.rel_root = null;
    target.toolbar = null;
    target.ll_bottom = null;
    target.icon_share = null;
    target.rlRedPacketHint = null;
    target.rlRedPacket = null;
    target.imvRedPacket = null;
    target.progressbar = null;
    target.rl_forum_detail_like = null;
    target.imvCollect = null;
    target.rlCollect = null;
    target.tvPage = null;
    target.imgWriteComment = null;
    target.imvLike = null;
    target.imvComment = null;
    target.imvShareNew = null;

    // Removes the listener so the view no longer calls back into the activity.
    finishView.setOnClickListener(null);
    finishView = null;
  }
}
