/*
 * Maps the views of the activity_looklive layout into typed fields, so callers reach the player,
 * the header views, the two lists and the comment controls without doing their own lookups. Every
 * way of creating a binding ends in bind. Each inflate overload inflates the layout detached, adds
 * it to a parent if asked, and hands the root to bind, which finds each required view by id in a
 * fixed order. A missing view stops the whole binding with a NullPointerException naming that id,
 * so a returned object has every field filled. The root must be a FrameLayout, or the cast in bind
 * fails.
 */
package com.pelmevex.app101945.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.pelmevex.app101945.R;
import com.qianfanyun.base.wedgit.playvideo.AliyunRenderView;

/**
 * Binds activity_looklive, the viewer's live page: the player, the streamer's header, the
 * gifters, the comments and the comment box.
 */
public final class ActivityLookliveBinding implements ViewBinding {
  /**
   * Kept private and reached only through getRoot, which returns this exact view passed to bind.
   */
  @NonNull
  private final FrameLayout rootView;

  /**
   * The player is first in the lookup order, so if the layout lacks it, no other view is searched.
   */
  @NonNull
  public final AliyunRenderView videoLooklive;

  @NonNull
  public final ImageView ivAvatarLooklive;

  @NonNull
  public final TextView tvNameLooklive;

  @NonNull
  public final TextView tvLookLooklive;

  /**
   * Typed as TextView, so only TextView methods are available on it without a cast.
   */
  @NonNull
  public final TextView btnFollowLooklive;

  @NonNull
  public final RecyclerView rvGiftUserLooklive;

  @NonNull
  public final TextView tvCloseLooklive;

  @NonNull
  public final RecyclerView rvChatLooklive;

  @NonNull
  public final LinearLayout llBottomLooklive;

  @NonNull
  public final EditText etBulletLooklive;

  @NonNull
  public final Button btnSendLooklive;

  /**
   * Private, so a binding can only come from bind or the inflate overloads, and each of those
   * checks every view first.
   */
  private ActivityLookliveBinding(@NonNull FrameLayout rootView, @NonNull AliyunRenderView videoLooklive, @NonNull ImageView ivAvatarLooklive, @NonNull TextView tvNameLooklive, @NonNull TextView tvLookLooklive, @NonNull TextView btnFollowLooklive, @NonNull RecyclerView rvGiftUserLooklive, @NonNull TextView tvCloseLooklive, @NonNull RecyclerView rvChatLooklive, @NonNull LinearLayout llBottomLooklive, @NonNull EditText etBulletLooklive, @NonNull Button btnSendLooklive) {
    this.rootView = rootView;
    this.videoLooklive = videoLooklive;
    this.ivAvatarLooklive = ivAvatarLooklive;
    this.tvNameLooklive = tvNameLooklive;
    this.tvLookLooklive = tvLookLooklive;
    this.btnFollowLooklive = btnFollowLooklive;
    this.rvGiftUserLooklive = rvGiftUserLooklive;
    this.tvCloseLooklive = tvCloseLooklive;
    this.rvChatLooklive = rvChatLooklive;
    this.llBottomLooklive = llBottomLooklive;
    this.etBulletLooklive = etBulletLooklive;
    this.btnSendLooklive = btnSendLooklive;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityLookliveBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent and no attaching, the inflater builds no LayoutParams for the root, so
    // the caller supplies them when adding the view.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityLookliveBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // Inflates with attachToRoot false even when a parent is given. The parent only supplies
    // LayoutParams, and the call returns the layout root rather than the parent, which is what
    // bind needs.
    View root = inflater.inflate(R.layout.activity_looklive, parent, false);
    // When attaching, parent must be non-null; a null parent with true here throws on addView.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityLookliveBinding bind(@NonNull View rootView) {
    int id;
    // Labeled block: each failed lookup breaks out with id still holding the missing id, and only
    // a full run reaches the return inside.
    missingId: {
      id = R.id.video_looklive;
      // findChildViewById searches the views under rootView, not rootView itself, and returns null
      // when the id is absent.
      AliyunRenderView videoLooklive = ViewBindings.findChildViewById(rootView, id);
      if (videoLooklive == null) {
        break missingId;
      }

      id = R.id.iv_avatar_looklive;
      ImageView ivAvatarLooklive = ViewBindings.findChildViewById(rootView, id);
      if (ivAvatarLooklive == null) {
        break missingId;
      }

      id = R.id.tv_name_looklive;
      TextView tvNameLooklive = ViewBindings.findChildViewById(rootView, id);
      if (tvNameLooklive == null) {
        break missingId;
      }

      id = R.id.tv_look_looklive;
      TextView tvLookLooklive = ViewBindings.findChildViewById(rootView, id);
      if (tvLookLooklive == null) {
        break missingId;
      }

      id = R.id.btn_follow_looklive;
      TextView btnFollowLooklive = ViewBindings.findChildViewById(rootView, id);
      if (btnFollowLooklive == null) {
        break missingId;
      }

      id = R.id.rv_gift_user_looklive;
      RecyclerView rvGiftUserLooklive = ViewBindings.findChildViewById(rootView, id);
      if (rvGiftUserLooklive == null) {
        break missingId;
      }

      // Example: if the layout lacked tv_close_looklive, the six lookups above succeed, this one
      // returns null, and the break leaves id set to it for the message below.
      id = R.id.tv_close_looklive;
      TextView tvCloseLooklive = ViewBindings.findChildViewById(rootView, id);
      if (tvCloseLooklive == null) {
        break missingId;
      }

      id = R.id.rv_chat_looklive;
      RecyclerView rvChatLooklive = ViewBindings.findChildViewById(rootView, id);
      if (rvChatLooklive == null) {
        break missingId;
      }

      id = R.id.ll_bottom_looklive;
      LinearLayout llBottomLooklive = ViewBindings.findChildViewById(rootView, id);
      if (llBottomLooklive == null) {
        break missingId;
      }

      id = R.id.et_bullet_looklive;
      EditText etBulletLooklive = ViewBindings.findChildViewById(rootView, id);
      if (etBulletLooklive == null) {
        break missingId;
      }

      id = R.id.btn_send_looklive;
      Button btnSendLooklive = ViewBindings.findChildViewById(rootView, id);
      if (btnSendLooklive == null) {
        break missingId;
      }

      // The cast throws ClassCastException if the given root is not a FrameLayout, even after
      // every child was found.
      return new ActivityLookliveBinding((FrameLayout) rootView, videoLooklive, ivAvatarLooklive, tvNameLooklive, tvLookLooklive, btnFollowLooklive, rvGiftUserLooklive, tvCloseLooklive, rvChatLooklive, llBottomLooklive, etBulletLooklive, btnSendLooklive);
    }
    // Reached only after a break; getResourceName turns the int id into a package:id/name string,
    // so the message names the missing view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
