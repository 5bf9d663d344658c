/*
 * Binds the fragment_pai_tag_new layout to a RelativeLayout root and one QfPullRefreshRecycleView
 * found by id recyclerView. Either inflate overload or a direct bind call yields the binding. bind
 * refuses to build it if that child is absent, throwing a NullPointerException with the id's name
 * instead.
 */
package com.pelmevex.app101945.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.pelmevex.app101945.R;
import com.pelmevex.app101945.wedgit.QfPullRefreshRecycleView;

public final class FragmentPaiTagNewBinding implements ViewBinding {
  @NonNull
  public final RelativeLayout root;

  @NonNull
  public final QfPullRefreshRecycleView recyclerView;

  public FragmentPaiTagNewBinding(@NonNull RelativeLayout root,
      @NonNull QfPullRefreshRecycleView recyclerView) {
    this.root = root;
    this.recyclerView = recyclerView;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return root;
  }

  @NonNull
  public static FragmentPaiTagNewBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent and no attaching, so the caller decides where the returned root goes.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentPaiTagNewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_pai_tag_new, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentPaiTagNewBinding bind(@NonNull View rootView) {
    int id;
    // With a single required view, the only way out of this block without returning is a missing
    // recyclerView, so the exception always names that id.
    missingId: {
      id = R.id.recyclerView;
      QfPullRefreshRecycleView recyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      return new FragmentPaiTagNewBinding((RelativeLayout) rootView, recyclerView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
