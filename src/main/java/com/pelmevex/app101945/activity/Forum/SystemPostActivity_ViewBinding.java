/*
 * Binds the view fields of SystemPostActivity to views looked up by id in a root view and routes
 * clicks on the rl_finish view to the activity's onClick. The constructors fill every field at
 * once, with the one-argument form searching the window's decor view. unbind nulls the same
 * fields, detaches the click listener and drops its references. finishView is kept only so unbind
 * can undo the listener it installed.
 */
package com.pelmevex.app101945.activity.Forum;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.appcompat.widget.Toolbar;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.pelmevex.app101945.R;
import com.pelmevex.app101945.wedgit.PostAwardTip;
import com.pelmevex.app101945.wedgit.PostBottomRedPacket;
import com.pelmevex.app101945.wedgit.previewredpacket.CircleTaskProgress;
import com.qianfanyun.qfui.rlayout.RLinearLayout;

public class SystemPostActivity_ViewBinding implements Unbinder {
  /**
   * Set by the constructor and nulled by unbind; a null value marks the binding as already
   * released.
   */
  public SystemPostActivity target;

  /**
   * The rl_finish view, held so unbind can remove the click listener attached to it; the activity
   * has no field for it.
   */
  public View finishView;

  @UiThread
  public SystemPostActivity_ViewBinding(SystemPostActivity target) {
    // Uses the decor view as the search root, so the activity's content view must already be set
    // or every required lookup throws.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public SystemPostActivity_ViewBinding(final SystemPostActivity target, View source) {
    this.target = target;

    // Each findRequiredViewAsType throws IllegalStateException naming the field when the id is
    // missing or the view is not of the given class.
    target.rl_forum_detail_like = Utils.findRequiredViewAsType(source, R.id.rl_forum_detail_like, "field 'rl_forum_detail_like'", RelativeLayout.class);
    // The field name can differ from the id, as llWriteComment comes from ll_say_post; renaming an
    // id in the layout means changing the id here, not the field.
    target.llWriteComment = Utils.findRequiredViewAsType(source, R.id.ll_say_post, "field 'llWriteComment'", RLinearLayout.class);
    target.tvWriteComment = Utils.findRequiredViewAsType(source, R.id.tv_say_post, "field 'tvWriteComment'", TextView.class);
    target.linBottom = Utils.findRequiredViewAsType(source, R.id.lin_poi_detail_bottom, "field 'linBottom'", LinearLayout.class);
    target.post_share = Utils.findRequiredViewAsType(source, R.id.post_share, "field 'post_share'", RelativeLayout.class);
    target.post_comment = Utils.findRequiredViewAsType(source, R.id.post_comment, "field 'post_comment'", RelativeLayout.class);
    target.post_zan_num = Utils.findRequiredViewAsType(source, R.id.post_zan_num, "field 'post_zan_num'", TextView.class);
    target.imvComment = Utils.findRequiredViewAsType(source, R.id.imv_comment, "field 'imvComment'", ImageView.class);
    target.pai_image_share = Utils.findRequiredViewAsType(source, R.id.pai_image_share, "field 'pai_image_share'", ImageView.class);
    target.ll_bottom = Utils.findRequiredViewAsType(source, R.id.ll_bottom, "field 'll_bottom'", LinearLayout.class);
    target.tv_reply_num = Utils.findRequiredViewAsType(source, R.id.tv_reply_num, "field 'tv_reply_num'", TextView.class);
    target.imvLike = Utils.findRequiredViewAsType(source, R.id.imv_like, "field 'imvLike'", ImageView.class);
    target.rel_root = Utils.findRequiredViewAsType(source, R.id.rel_root, "field 'rel_root'", LinearLayout.class);
    target.icon_share = Utils.findRequiredViewAsType(source, R.id.icon_share, "field 'icon_share'", RelativeLayout.class);
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.tool_bar, "field 'toolbar'", Toolbar.class);
    target.progressbar = Utils.findRequiredViewAsType(source, R.id.progressbar, "field 'progressbar'", ProgressBar.class);
    target.tvPage = Utils.findRequiredViewAsType(source, R.id.tv_page, "field 'tvPage'", TextView.class);
    target.post_share_num = Utils.findRequiredViewAsType(source, R.id.post_share_num, "field 'post_share_num'", TextView.class);
    // cover is looked up untyped, so any view class satisfies it; only its presence is required.
    target.cover = Utils.findRequiredView(source, R.id.cover, "field 'cover'");
    target.swipeRefreshLayout = Utils.findRequiredViewAsType(source, R.id.swipeRefreshLayout, "field 'swipeRefreshLayout'", SwipeRefreshLayout.class);
    target.imvCollect = Utils.findRequiredViewAsType(source, R.id.imv_collect, "field 'imvCollect'", ImageView.class);
    target.rlCollect = Utils.findRequiredViewAsType(source, R.id.rl_collect, "field 'rlCollect'", RelativeLayout.class);
    target.ll_novideo = Utils.findRequiredViewAsType(source, R.id.ll_novideo, "field 'll_novideo'", LinearLayout.class);
    target.imvShareNew = Utils.findRequiredViewAsType(source, R.id.imv_share_new, "field 'imvShareNew'", ImageView.class);
    target.imvRedPacket = Utils.findRequiredViewAsType(source, R.id.imv_red_packet, "field 'imvRedPacket'", ImageView.class);
    target.frame_full_video = Utils.findRequiredViewAsType(source, R.id.frame_full_video, "field 'frame_full_video'", FrameLayout.class);
    target.frameFullVideoContent = Utils.findRequiredViewAsType(source, R.id.frame_full_video_content, "field 'frameFullVideoContent'", FrameLayout.class);
    target.imvVideoBack = Utils.findRequiredViewAsType(source, R.id.imv_video_back, "field 'imvVideoBack'", ImageView.class);
    target.fl_all = Utils.findRequiredViewAsType(source, R.id.fl_all, "field 'fl_all'", FrameLayout.class);
    // Custom widgets are checked against their own classes, so replacing one in the layout with a
    // plain view makes binding fail.
    target.postBottomRedPacket = Utils.findRequiredViewAsType(source, R.id.post_bottom_redPacket, "field 'postBottomRedPacket'", PostBottomRedPacket.class);
    target.share_tip = Utils.findRequiredViewAsType(source, R.id.share_tip, "field 'share_tip'", PostAwardTip.class);
    target.praise_tip = Utils.findRequiredViewAsType(source, R.id.praise_tip, "field 'praise_tip'", PostAwardTip.class);
    target.circle_task_progress = Utils.findRequiredViewAsType(source, R.id.circle_task_progress, "field 'circle_task_progress'", CircleTaskProgress.class);
    // pbPoster comes from fl_poster_loading and must be a RelativeLayout.
    target.pbPoster = Utils.findRequiredViewAsType(source, R.id.fl_poster_loading, "field 'pbPoster'", RelativeLayout.class);
    // The message names the handler method, since this view feeds a callback rather than a field.
    View view = Utils.findRequiredView(source, R.id.rl_finish, "method 'onClick'");
    finishView = view;
    // The debouncing listener drops a click that arrives while an earlier one is still being
    // dispatched, so a rapid double tap reaches onClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        // The clicked view is passed on so the activity's onClick can tell which view fired.
        target.onClick(v);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    SystemPostActivity target = this.target;
    // Calling unbind twice throws; the check together with nulling this.target keeps the activity
    // from being released twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulls exactly the fields the constructor set, so the activity keeps no view references after
    // unbinding; a new bound field needs a line here too.
    target.rl_forum_detail_like = null;
    target.llWriteComment = null;
    target.tvWriteComment = null;
    target.linBottom = null;
    target.post_share = null;
    target.post_comment = null;
    target.post_zan_num = null;
    target.imvComment = null;
    target.pai_image_share = null;
    target.ll_bottom = null;
    target.tv_reply_num = null;
    target.imvLike = null;
    target.rel_root = null;
    target.icon_share = null;
    target.toolbar = null;
    target.progressbar = null;
    target.tvPage = null;
    target.post_share_num = null;
    target.cover = null;
    target.swipeRefreshLayout = null;
    target.imvCollect = null;
    target.rlCollect = null;
    target.ll_novideo = null;
    target.imvShareNew = null;
    target.imvRedPacket = null;
    target.frame_full_video = null;
    target.frameFullVideoContent = null;
    target.imvVideoBack = null;
    target.fl_all = null;
    target.postBottomRedPacket = null;
    target.share_tip = null;
    target.praise_tip = null;
    target.circle_task_progress = null;
    target.pbPoster = null;

    // Removes the listener before dropping finishView so the view no longer holds the anonymous
    // listener, which in turn holds the activity.
    finishView.setOnClickListener(null);
    finishView = null;
  }
}
