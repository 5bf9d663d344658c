/*
 * Binds the title_onclicklogin layout: a LinearLayout root with two ImageViews, a RelativeLayout
 * and a plain View, each looked up by id. The inflate overloads inflate the layout and pass the
 * root to bind. bind checks the four ids in a fixed order and stops at the first one absent, so
 * the error message always names exactly one id. Callers get either all four children or an
 * exception.
 */
package com.pelmevex.app101945.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.pelmevex.app101945.R;

public final class TitleOnclickloginBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final ImageView backTitleOneclick;

  @NonNull
  public final ImageView backivTitleOneclick;

  @NonNull
  public final RelativeLayout rlFinishTitleOneclick;

  @NonNull
  public final View viewTitleOneclick;

  public TitleOnclickloginBinding(@NonNull LinearLayout rootView,
      @NonNull ImageView backTitleOneclick, @NonNull ImageView backivTitleOneclick,
      @NonNull RelativeLayout rlFinishTitleOneclick, @NonNull View viewTitleOneclick) {
    this.rootView = rootView;
    this.backTitleOneclick = backTitleOneclick;
    this.backivTitleOneclick = backivTitleOneclick;
    this.rlFinishTitleOneclick = rlFinishTitleOneclick;
    this.viewTitleOneclick = viewTitleOneclick;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static TitleOnclickloginBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static TitleOnclickloginBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false here so the inflater only applies parent's layout params; the optional
    // addView below does the attaching.
    View root = inflater.inflate(R.layout.title_onclicklogin, parent, false);
    if (attachToParent) {
      // With attachToParent true, parent must be non-null or this throws NullPointerException.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static TitleOnclickloginBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing child view.
    int id;
    // Lookups run in field order. For example, if both ImageViews are found but
    // rl_finish_title_oneclick is not, the block is left with id set to that resource and
    // view_title_oneclick is never searched.
    missingId: {
      id = R.id.back_title_oneclick;
      ImageView backTitleOneclick = ViewBindings.findChildViewById(rootView, id);
      if (backTitleOneclick == null) {
        break missingId;
      }

      id = R.id.backiv_title_oneclick;
      ImageView backivTitleOneclick = ViewBindings.findChildViewById(rootView, id);
      if (backivTitleOneclick == null) {
        break missingId;
      }

      id = R.id.rl_finish_title_oneclick;
      RelativeLayout rlFinishTitleOneclick = ViewBindings.findChildViewById(rootView, id);
      if (rlFinishTitleOneclick == null) {
        break missingId;
      }

      id = R.id.view_title_oneclick;
      // Declared as a plain View, so any view type carrying this id satisfies the lookup.
      View viewTitleOneclick = ViewBindings.findChildViewById(rootView, id);
      if (viewTitleOneclick == null) {
        break missingId;
      }

      // The root must be a LinearLayout; otherwise the cast throws ClassCastException even though
      // every child was found.
      return new TitleOnclickloginBinding((LinearLayout) rootView, backTitleOneclick,
          backivTitleOneclick, rlFinishTitleOneclick, viewTitleOneclick);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
