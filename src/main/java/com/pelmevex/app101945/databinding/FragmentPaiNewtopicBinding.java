/*
 * Binds the fragment_pai_newtopic layout, a LinearLayout root holding a back button, a Toolbar, a
 * QfPullRefreshRecycleView and a title TextView. bind looks these up in that order and stops at
 * the first one missing, throwing a NullPointerException that names its id. The container field is
 * not looked up at all: it is the root view itself, so container and root refer to the same
 * LinearLayout.
 */
package com.pelmevex.app101945.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.pelmevex.app101945.R;
import com.pelmevex.app101945.wedgit.QfPullRefreshRecycleView;

public final class FragmentPaiNewtopicBinding implements ViewBinding {
  @NonNull
  public final LinearLayout root;

  @NonNull
  public final RelativeLayout backButton;

  @NonNull
  public final LinearLayout container;

  @NonNull
  public final Toolbar toolbar;

  @NonNull
  public final QfPullRefreshRecycleView recyclerView;

  @NonNull
  public final TextView titleView;

  public FragmentPaiNewtopicBinding(@NonNull LinearLayout root,
      @NonNull RelativeLayout backButton, @NonNull LinearLayout container,
      @NonNull Toolbar toolbar, @NonNull QfPullRefreshRecycleView recyclerView,
      @NonNull TextView titleView) {
    this.root = root;
    this.backButton = backButton;
    this.container = container;
    this.toolbar = toolbar;
    this.recyclerView = recyclerView;
    this.titleView = titleView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return root;
  }

  @NonNull
  public static FragmentPaiNewtopicBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentPaiNewtopicBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent, if any, only supplies layout params. Attaching is left to the addView call
    // below, which needs a non-null parent.
    View root = inflater.inflate(R.layout.fragment_pai_newtopic, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentPaiNewtopicBinding bind(@NonNull View rootView) {
    int id;
    // Each null lookup breaks out with id set to the view just sought. For example, a missing
    // Toolbar leaves id as R.id.pai_newtopic_toolbar, and the title view is never searched for.
    missingId: {
      id = R.id.pai_newtopic_imb_back;
      RelativeLayout backButton = ViewBindings.findChildViewById(rootView, id);
      if (backButton == null) {
        break missingId;
      }

      // There is no id lookup here, so this step can never take the missing-id path; the cast
      // throws ClassCastException if the root is not a LinearLayout.
      LinearLayout container = (LinearLayout) rootView;

      id = R.id.pai_newtopic_toolbar;
      Toolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      id = R.id.recyclerView;
      QfPullRefreshRecycleView recyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      id = R.id.tv_title;
      TextView titleView = ViewBindings.findChildViewById(rootView, id);
      if (titleView == null) {
        break missingId;
      }

      return new FragmentPaiNewtopicBinding((LinearLayout) rootView, backButton, container, toolbar,
          recyclerView, titleView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
