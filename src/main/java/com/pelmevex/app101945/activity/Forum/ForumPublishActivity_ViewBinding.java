/*
 * Wires a ForumPublishActivity to its layout. The constructor looks up each view by id in the
 * source tree and stores it in a field of the target. For six views it also installs a debounced
 * click listener that forwards to target.onClick. Those six views are kept in this object's own
 * fields, since two of them (rl_finish, ll_add_imgtxt) have no field on the target. unbind
 * reverses the work by clearing the target's fields and detaching the listeners, and it may run
 * only once. The constructor must run after the layout is set, or the required lookups fail.
 */
package com.pelmevex.app101945.activity.Forum;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.pelmevex.app101945.R;
import com.pelmevex.app101945.wedgit.MyScrollView;
import com.qianfanyun.base.wedgit.CustomRecyclerView;
import com.qianfanyun.base.wedgit.expression.ChatExpressionView;
import com.qianfanyun.qfui.rlayout.RTextView;

public class ForumPublishActivity_ViewBinding implements Unbinder {
  /**
   * Set by the constructor and cleared first in unbind; a null here marks the bindings as already
   * released, which unbind checks.
   */
  public ForumPublishActivity target;

  /**
   * These six fields hold the views that get click listeners below, so that unbind can later
   * detach those listeners.
   */
  public View publishForumTitleView;

  public View ivFunSplashView;

  public View imgAtView;

  public View tvNimingView;

  public View rlFinishView;

  public View llAddImgtxtView;

  @UiThread
  public ForumPublishActivity_ViewBinding(ForumPublishActivity target) {
    // Uses the window's decor view as the lookup root, so each id below is searched across the
    // whole activity window.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ForumPublishActivity_ViewBinding(final ForumPublishActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType throws when the id is absent or the view is not of the given class;
    // the quoted text only names the field in that error.
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.publish_forum_toolbar, "field 'toolbar'", Toolbar.class);
    // For clickable views the lookup and cast are split: the uncast View is kept for the listener
    // and for unbind, while the cast result goes to the target's field.
    view = Utils.findRequiredView(source, R.id.publish_forum_title, "field 'publish_forum_title' and method 'onClick'");
    target.publish_forum_title = Utils.castView(view, R.id.publish_forum_title, "field 'publish_forum_title'", TextView.class);
    publishForumTitleView = view;
    // DebouncingOnClickListener ignores a further click that arrives before it re-enables itself, so
    // fast repeated taps are not handled twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        // Every listener in this class calls the same target.onClick with the clicked view, so
        // telling the views apart is left to that method.
        target.onClick(v);
      }
    });
    target.linBottom = Utils.findRequiredViewAsType(source, R.id.lin_bottom, "field 'linBottom'", LinearLayout.class);
    target.linFace = Utils.findRequiredViewAsType(source, R.id.lin_face, "field 'linFace'", LinearLayout.class);
    target.edit_forumPublishTitle = Utils.findRequiredViewAsType(source, R.id.forum_publish_et_title, "field 'edit_forumPublishTitle'", EditText.class);
    target.imgPhoto = Utils.findRequiredViewAsType(source, R.id.img_photo, "field 'imgPhoto'", ImageView.class);
    target.imgFace = Utils.findRequiredViewAsType(source, R.id.img_face, "field 'imgFace'", ImageView.class);
    target.emojiViewpager = Utils.findRequiredViewAsType(source, R.id.emoji_viewpager, "field 'emojiViewpager'", ChatExpressionView.class);
    target.tv_forum_publish = Utils.findRequiredViewAsType(source, R.id.tv_forum_publish, "field 'tv_forum_publish'", TextView.class);
    target.ll_sort = Utils.findRequiredViewAsType(source, R.id.ll_sort, "field 'll_sort'", LinearLayout.class);
    target.rv_themes = Utils.findRequiredViewAsType(source, R.id.rv_themes, "field 'rv_themes'", RecyclerView.class);
    target.ll_classify_info = Utils.findRequiredViewAsType(source, R.id.ll_classify_info, "field 'll_classify_info'", LinearLayout.class);
    target.rv_add_content = Utils.findRequiredViewAsType(source, R.id.rv_add_content, "field 'rv_add_content'", CustomRecyclerView.class);
    target.sv_root = Utils.findRequiredViewAsType(source, R.id.sv_root, "field 'sv_root'", MyScrollView.class);
    target.tv_select_theme = Utils.findRequiredViewAsType(source, R.id.tv_select_theme, "field 'tv_select_theme'", TextView.class);
    target.ll_select_theme = Utils.findRequiredViewAsType(source, R.id.ll_select_theme, "field 'll_select_theme'", LinearLayout.class);
    // The two dividers are stored as plain View, with no class check.
    target.v_divider = Utils.findRequiredView(source, R.id.v_divider, "field 'v_divider'");
    target.v_classify_divider = Utils.findRequiredView(source, R.id.v_classify_divider, "field 'v_classify_divider'");
    view = Utils.findRequiredView(source, R.id.iv_fun_splash, "field 'iv_fun_splash' and method 'onClick'");
    target.iv_fun_splash = Utils.castView(view, R.id.iv_fun_splash, "field 'iv_fun_splash'", ImageView.class);
    ivFunSplashView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.img_at, "field 'img_at' and method 'onClick'");
    target.img_at = Utils.castView(view, R.id.img_at, "field 'img_at'", ImageView.class);
    imgAtView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.sv_input_content = Utils.findRequiredViewAsType(source, R.id.sv_input_content, "field 'sv_input_content'", MyScrollView.class);
    target.activity_publish = Utils.findRequiredViewAsType(source, R.id.activity_publish, "field 'activity_publish'", LinearLayout.class);
    target.rl_tips = Utils.findRequiredViewAsType(source, R.id.rl_tips, "field 'rl_tips'", RelativeLayout.class);
    target.tv_tips = Utils.findRequiredViewAsType(source, R.id.tv_tips, "field 'tv_tips'", TextView.class);
    target.iv_arrow = Utils.findRequiredViewAsType(source, R.id.iv_arrow, "field 'iv_arrow'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.tv_niming, "field 'tv_niming' and method 'onClick'");
    target.tv_niming = Utils.castView(view, R.id.tv_niming, "field 'tv_niming'", RTextView.class);
    tvNimingView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    // rl_finish and ll_add_imgtxt are looked up only to attach their click listener; nothing is
    // stored on the target for them.
    view = Utils.findRequiredView(source, R.id.rl_finish, "method 'onClick'");
    rlFinishView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_add_imgtxt, "method 'onClick'");
    llAddImgtxtView = view;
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
    ForumPublishActivity target = this.target;
    // A second call ends here with an exception, because the first call already set this.target to
    // null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Drops the target's references to its views, so the activity no longer points at the bound
    // view tree.
    target.toolbar = null;
    target.publish_forum_title = null;
    target.linBottom = null;
    target.linFace = null;
    target.edit_forumPublishTitle = null;
    target.imgPhoto = null;
    target.imgFace = null;
    target.emojiViewpager = null;
    target.tv_forum_publish = null;
    target.ll_sort = null;
    target.rv_themes = null;
    target.ll_classify_info = null;
    target.rv_add_content = null;
    target.sv_root = null;
    target.tv_select_theme = null;
    target.ll_select_theme = null;
    target.v_divider = null;
    target.v_classify_divider = null;
    target.iv_fun_splash = null;
    target.img_at = null;
    target.sv_input_content = null;
    target.activity_publish = null;
    target.rl_tips = null;
    target.tv_tips = null;
    target.iv_arrow = null;
    target.tv_niming = null;

    // Each anonymous listener captures target, so removing it breaks the link from the view back
    // to the activity before the stored view reference is dropped.
    publishForumTitleView.setOnClickListener(null);
    publishForumTitleView = null;
    ivFunSplashView.setOnClickListener(null);
    ivFunSplashView = null;
    imgAtView.setOnClickListener(null);
    imgAtView = null;
    tvNimingView.setOnClickListener(null);
    tvNimingView = null;
    rlFinishView.setOnClickListener(null);
    rlFinishView = null;
    llAddImgtxtView.setOnClickListener(null);
    llAddImgtxtView = null;
  }
}
