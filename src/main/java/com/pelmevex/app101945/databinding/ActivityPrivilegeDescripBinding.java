/*
 * Provides the back text view and the ViewPager of activity_privilege_descrip, under a
 * LinearLayout root. Each inflate overload ends in bind, which looks up tv_back and then viewpager
 * and throws NullPointerException naming the first one missing.
 */
package com.pelmevex.app101945.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.viewpager.widget.ViewPager;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.pelmevex.app101945.R;

/**
 * Binds activity_privilege_descrip: the back button and the pager of privilege pages.
 */
public final class ActivityPrivilegeDescripBinding implements ViewBinding {
  /**
   * The same view that getRoot returns.
   */
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final TextView tvBack;

  @NonNull
  public final ViewPager viewpager;

  /**
   * Public; stores the views as given, without the null checks that bind makes.
   */
  public ActivityPrivilegeDescripBinding(@NonNull LinearLayout rootView,
      @NonNull TextView tvBack,
      @NonNull ViewPager viewpager) {
    this.rootView = rootView;
    this.tvBack = tvBack;
    this.viewpager = viewpager;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityPrivilegeDescripBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityPrivilegeDescripBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot false makes inflate return the root. Any attaching happens through addView,
    // which requires a non-null parent.
    View root = inflater.inflate(R.layout.activity_privilege_descrip, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityPrivilegeDescripBinding bind(@NonNull View rootView) {
    int id;
    // A failed lookup breaks out with id set to that view's id.
    missingId: {
      id = R.id.tv_back;
      TextView tvBack = ViewBindings.findChildViewById(rootView, id);
      if (tvBack == null) {
        break missingId;
      }

      id = R.id.viewpager;
      // Example: with tv_back present but no viewpager, this lookup returns null and the message
      // names viewpager.
      ViewPager viewpager = ViewBindings.findChildViewById(rootView, id);
      if (viewpager == null) {
        break missingId;
      }

      // Throws ClassCastException if the root is not a LinearLayout.
      return new ActivityPrivilegeDescripBinding((LinearLayout) rootView, tvBack, viewpager);
    }
    // The message gives the resource name, not the int.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
