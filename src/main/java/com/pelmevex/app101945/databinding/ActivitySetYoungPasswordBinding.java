/*
 * Exposes the ImageView, Toolbar and PasswordGroupView of activity_set_young_password as typed
 * fields under a LinearLayout root. Every inflate call inflates detached, attaches only when
 * asked, and finishes in bind. bind resolves ib_back, tool_bar and keyboard in that order and
 * throws NullPointerException with the name of the first missing id.
 */
package com.pelmevex.app101945.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ImageView;
import androidx.appcompat.widget.Toolbar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.pelmevex.app101945.R;
import com.pelmevex.app101945.wedgit.PasswordGroupView;

/**
 * Binds activity_set_young_password: the back button, the toolbar and the 4 digit password boxes.
 */
public final class ActivitySetYoungPasswordBinding implements ViewBinding {
  /**
   * Returned as is by getRoot.
   */
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final ImageView ibBack;

  @NonNull
  public final Toolbar toolBar;

  @NonNull
  public final PasswordGroupView keyboard;

  /**
   * Public; assigns the views without checks, unlike bind.
   */
  public ActivitySetYoungPasswordBinding(@NonNull LinearLayout rootView,
      @NonNull ImageView ibBack,
      @NonNull Toolbar toolBar,
      @NonNull PasswordGroupView keyboard) {
    this.rootView = rootView;
    this.ibBack = ibBack;
    this.toolBar = toolBar;
    this.keyboard = keyboard;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivitySetYoungPasswordBinding inflate(@NonNull LayoutInflater inflater) {
    // A null parent and false: the root is not attached, and no LayoutParams are built for it.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivitySetYoungPasswordBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates detached, so the root comes back rather than the parent.
    View root = inflater.inflate(R.layout.activity_set_young_password, parent, false);
    if (attachToParent) {
      // Requires a non-null parent when attachToParent is true.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivitySetYoungPasswordBinding bind(@NonNull View rootView) {
    int id;
    // A failed lookup breaks here, and id keeps the missing view's id for the message.
    missingId: {
      id = R.id.ib_back;
      ImageView ibBack = ViewBindings.findChildViewById(rootView, id);
      if (ibBack == null) {
        break missingId;
      }

      // Checked after ib_back, so when both are missing the message names ib_back.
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

      // Throws ClassCastException if the root is not a LinearLayout.
      return new ActivitySetYoungPasswordBinding((LinearLayout) rootView, ibBack, toolBar, keyboard);
    }
    // Resolves the id to its package:id/name string for the exception.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
