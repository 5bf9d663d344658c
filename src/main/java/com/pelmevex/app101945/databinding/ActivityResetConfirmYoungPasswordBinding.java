/*
 * Binds the four required views of activity_reset_confirm_young_password under a LinearLayout
 * root: an ImageView, an appcompat Toolbar, a PasswordGroupView and a TextView. The inflate
 * overloads inflate detached and hand the root to bind, which looks up the ids in that order. The
 * first missing id stops the lookup with a NullPointerException naming it; otherwise bind returns
 * a binding with all four views.
 */
package com.pelmevex.app101945.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ImageView;
import android.widget.TextView;
import androidx.appcompat.widget.Toolbar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.pelmevex.app101945.R;
import com.pelmevex.app101945.wedgit.PasswordGroupView;

/**
 * Binds activity_reset_confirm_young_password: the back button, the toolbar, the password boxes and the mismatch warning.
 */
public final class ActivityResetConfirmYoungPasswordBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  /**
   * Found by id ib_back and typed ImageView, so a view of another class under that id makes bind
   * throw ClassCastException.
   */
  @NonNull
  public final ImageView ibBack;

  @NonNull
  public final Toolbar toolBar;

  /**
   * Typed as PasswordGroupView, so the view with id keyboard must be of that class.
   */
  @NonNull
  public final PasswordGroupView keyboard;

  @NonNull
  public final TextView tvWrong;

  /**
   * Public and unchecked; only bind verifies that the views exist.
   */
  public ActivityResetConfirmYoungPasswordBinding(@NonNull LinearLayout rootView,
      @NonNull ImageView ibBack,
      @NonNull Toolbar toolBar,
      @NonNull PasswordGroupView keyboard,
      @NonNull TextView tvWrong) {
    this.rootView = rootView;
    this.ibBack = ibBack;
    this.toolBar = toolBar;
    this.keyboard = keyboard;
    this.tvWrong = tvWrong;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityResetConfirmYoungPasswordBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent, so the root is not attached and gets no LayoutParams from the inflater.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityResetConfirmYoungPasswordBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_reset_confirm_young_password, parent, false);
    if (attachToParent) {
      // parent must be non-null when attachToParent is true.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityResetConfirmYoungPasswordBinding bind(@NonNull View rootView) {
    int id;
    // Each null lookup breaks out of this block, leaving id at the missing view's id.
    missingId: {
      id = R.id.ib_back;
      ImageView ibBack = ViewBindings.findChildViewById(rootView, id);
      if (ibBack == null) {
        break missingId;
      }

      id = R.id.tool_bar;
      Toolbar toolBar = ViewBindings.findChildViewById(rootView, id);
      if (toolBar == null) {
        break missingId;
      }

      id = R.id.keyboard;
      PasswordGroupView keyboard = ViewBindings.findChildViewById(rootView, id);
      if (keyboard == null) {
        break missingId;
      }

      // Looked up last, so if tv_wrong and an earlier view are both missing, the message names the
      // earlier one.
      id = R.id.tv_wrong;
      TextView tvWrong = ViewBindings.findChildViewById(rootView, id);
      if (tvWrong == null) {
        break missingId;
      }

      // Throws ClassCastException if the root is not a LinearLayout.
      return new ActivityResetConfirmYoungPasswordBinding((LinearLayout) rootView, ibBack, toolBar, keyboard, tvWrong);
    }
    // Turns the id into its resource name for the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
