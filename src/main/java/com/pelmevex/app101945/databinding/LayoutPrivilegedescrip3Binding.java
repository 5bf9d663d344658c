/*
 * Wraps the root NestedScrollView of layout_privilegedescrip3 in a ViewBinding and binds no
 * children. inflate produces the tree and calls bind, which rejects null and casts the root.
 */
package com.pelmevex.app101945.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.widget.NestedScrollView;
import androidx.viewbinding.ViewBinding;

import com.pelmevex.app101945.R;

public final class LayoutPrivilegedescrip3Binding implements ViewBinding {
  @NonNull
  public final NestedScrollView rootView;

  public LayoutPrivilegedescrip3Binding(@NonNull NestedScrollView rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public NestedScrollView getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutPrivilegedescrip3Binding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutPrivilegedescrip3Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The root is inflated against parent but not attached, so it gets the parent's layout params.
    // Attaching happens only through addView, which requires parent to be non-null.
    View root = inflater.inflate(R.layout.layout_privilegedescrip3, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutPrivilegedescrip3Binding bind(@NonNull View rootView) {
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // The cast requires the layout's root to be a NestedScrollView; otherwise ClassCastException
    // is thrown.
    return new LayoutPrivilegedescrip3Binding((NestedScrollView) rootView);
  }
}
