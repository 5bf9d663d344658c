/*
 * Gives typed fields for six required views of activity_pairsuccess, three ImageViews and three
 * TextViews, under a LinearLayout root. The inflate overloads inflate without attaching, add the
 * root to a parent if asked, and pass it to bind. bind checks the ids in field order and throws
 * NullPointerException naming the first one absent, so a binding it returns has all six views.
 */
package com.pelmevex.app101945.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.pelmevex.app101945.R;

/**
 * Binds activity_pairsuccess: the title, the close button, both avatars, the nickname line and the chat button.
 */
public final class ActivityPairsuccessBinding implements ViewBinding {
  /**
   * Returned unchanged by getRoot.
   */
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final TextView tvTitle;

  @NonNull
  public final ImageView ivClose;

  @NonNull
  public final ImageView ivMyPairsuccess;

  @NonNull
  public final ImageView ivOtherPairsuccess;

  @NonNull
  public final TextView tvNickname;

  @NonNull
  public final TextView tvChat;

  /**
   * Public and unchecked; bind is the path that verifies each view.
   */
  public ActivityPairsuccessBinding(@NonNull LinearLayout rootView,
      @NonNull TextView tvTitle,
      @NonNull ImageView ivClose,
      @NonNull ImageView ivMyPairsuccess,
      @NonNull ImageView ivOtherPairsuccess,
      @NonNull TextView tvNickname,
      @NonNull TextView tvChat) {
    this.rootView = rootView;
    this.tvTitle = tvTitle;
    this.ivClose = ivClose;
    this.ivMyPairsuccess = ivMyPairsuccess;
    this.ivOtherPairsuccess = ivOtherPairsuccess;
    this.tvNickname = tvNickname;
    this.tvChat = tvChat;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityPairsuccessBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes null and false, so the root is not attached and the inflater builds no LayoutParams
    // for it.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityPairsuccessBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated detached, so this call returns the root itself.
    View root = inflater.inflate(R.layout.activity_pairsuccess, parent, false);
    if (attachToParent) {
      // Needs a non-null parent when attachToParent is true.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityPairsuccessBinding bind(@NonNull View rootView) {
    int id;
    // A null from any lookup breaks here, with id still set to that view's id.
    missingId: {
      id = R.id.tv_title;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      id = R.id.iv_close;
      ImageView ivClose = ViewBindings.findChildViewById(rootView, id);
      if (ivClose == null) {
        break missingId;
      }

      // The two avatar lookups run in order, so a layout missing both reports iv_my_pairsuccess.
      id = R.id.iv_my_pairsuccess;
      ImageView ivMyPairsuccess = ViewBindings.findChildViewById(rootView, id);
      if (ivMyPairsuccess == null) {
        break missingId;
      }

      id = R.id.iv_other_pairsuccess;
      ImageView ivOtherPairsuccess = ViewBindings.findChildViewById(rootView, id);
      if (ivOtherPairsuccess == null) {
        break missingId;
      }

      id = R.id.tv_nickname;
      TextView tvNickname = ViewBindings.findChildViewById(rootView, id);
      if (tvNickname == null) {
        break missingId;
      }

      id = R.id.tv_chat;
      TextView tvChat = ViewBindings.findChildViewById(rootView, id);
      if (tvChat == null) {
        break missingId;
      }

      // Throws ClassCastException if the root is not a LinearLayout.
      return new ActivityPairsuccessBinding((LinearLayout) rootView, tvTitle, ivClose, ivMyPairsuccess, ivOtherPairsuccess, tvNickname, tvChat);
    }
    // Reached only by a break; turns the id into its package:id/name form for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
