/*
 * Binds the view_header_placeholder layout, whose root is a plain View. bind stores that view as
 * both rootView and placeholderView, so the two fields are one object.
 */
package com.pelmevex.app101945.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.pelmevex.app101945.R;

public final class ViewHeaderPlaceholderBinding implements ViewBinding {
  @NonNull
  public final View rootView;

  @NonNull
  public final View placeholderView;

  public ViewHeaderPlaceholderBinding(@NonNull View rootView, @NonNull View placeholderView) {
    this.rootView = rootView;
    this.placeholderView = placeholderView;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewHeaderPlaceholderBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewHeaderPlaceholderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Parent is consulted for layout params only; the root is added to it below if requested.
    View root = inflater.inflate(R.layout.view_header_placeholder, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewHeaderPlaceholderBinding bind(@NonNull View rootView) {
    // Checks for null explicitly, because with no cast and no lookup nothing else here would
    // reject it.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // Any view type is accepted since the field is typed View, so no ClassCastException can occur
    // here.
    View placeholderView = rootView;

    return new ViewHeaderPlaceholderBinding(rootView, placeholderView);
  }
}
