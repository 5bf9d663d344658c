/*
 * Gives typed access to the three required views of the activity_matchmaker layout, whose root
 * must be a LinearLayout. Both inflate overloads inflate detached and finish in bind. bind looks
 * up the image, the RelativeLayout and the text view in that order and fails on the first one
 * missing.
 */
package com.pelmevex.app101945.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.pelmevex.app101945.R;

/**
 * Binds activity_matchmaker (the matchmaker's WeChat account and QR code).
 */
public final class ActivityMatchmakerBinding implements ViewBinding {
  /**
   * Private; reached through getRoot, which returns the view passed to bind.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView ivCodeMatchmaker;

  @NonNull
  public final RelativeLayout rlFinish;

  @NonNull
  public final TextView tvWxAccount;

  /**
   * Private, so each instance comes from bind and has all three views present.
   */
  private ActivityMatchmakerBinding(@NonNull LinearLayout rootView, @NonNull ImageView ivCodeMatchmaker, @NonNull RelativeLayout rlFinish, @NonNull TextView tvWxAccount) {
    this.rootView = rootView;
    this.ivCodeMatchmaker = ivCodeMatchmaker;
    this.rlFinish = rlFinish;
    this.tvWxAccount = tvWxAccount;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityMatchmakerBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityMatchmakerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always inflates detached, so the returned view is the layout root. Attaching, when asked, is
    // done by addView below, which needs a non-null parent.
    View root = inflater.inflate(R.layout.activity_matchmaker, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityMatchmakerBinding bind(@NonNull View rootView) {
    int id;
    // Any null lookup breaks out of this block with id naming the missing view; passing all three
    // checks returns the binding.
    missingId: {
      id = R.id.iv_code_matchmaker;
      ImageView ivCodeMatchmaker = ViewBindings.findChildViewById(rootView, id);
      if (ivCodeMatchmaker == null) {
        break missingId;
      }

      id = R.id.rl_finish;
      RelativeLayout rlFinish = ViewBindings.findChildViewById(rootView, id);
      if (rlFinish == null) {
        break missingId;
      }

      id = R.id.tv_wx_account;
      TextView tvWxAccount = ViewBindings.findChildViewById(rootView, id);
      if (tvWxAccount == null) {
        break missingId;
      }

      return new ActivityMatchmakerBinding((LinearLayout) rootView, ivCodeMatchmaker, rlFinish, tvWxAccount);
    }
    // Example: a layout without tv_wx_account passes the first two lookups and breaks with that
    // id, and the message ends in its package:id/tv_wx_account resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
