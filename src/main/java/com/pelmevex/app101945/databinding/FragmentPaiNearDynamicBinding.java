/*
 * Binds the fragment_pai_near_dynamic layout: a LinearLayout root and one QfPullRefreshRecycleView
 * found under id recyclerView. inflate builds the view tree and hands its root to bind. bind
 * returns a binding only when that child is present and otherwise throws a NullPointerException
 * with the id's resource name.
 */
package com.pelmevex.app101945.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.pelmevex.app101945.R;
import com.pelmevex.app101945.wedgit.QfPullRefreshRecycleView;

public final class FragmentPaiNearDynamicBinding implements ViewBinding {
  @NonNull
  public final LinearLayout root;

  @NonNull
  public final QfPullRefreshRecycleView recyclerView;

  public FragmentPaiNearDynamicBinding(@NonNull LinearLayout root,
      @NonNull QfPullRefreshRecycleView recyclerView) {
    this.root = root;
    this.recyclerView = recyclerView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return root;
  }

  @NonNull
  public static FragmentPaiNearDynamicBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentPaiNearDynamicBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false keeps the inflater from attaching. When attachToParent is true the code adds
    // the view itself, and parent must not be null.
    View root = inflater.inflate(R.layout.fragment_pai_near_dynamic, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentPaiNearDynamicBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.recyclerView;
      QfPullRefreshRecycleView recyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      // The root must itself be a LinearLayout; any other root type fails this cast with
      // ClassCastException.
      return new FragmentPaiNearDynamicBinding((LinearLayout) rootView, recyclerView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
