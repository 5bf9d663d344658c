/*
 * Binds the fragment_pai_near_person layout to a LinearLayout root and one
 * QfPullRefreshRecycleView looked up under id nearby_recyclerView. Callers inflate through either
 * overload or call bind on an existing view. Both paths return a binding only after that lookup
 * succeeds.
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

public final class FragmentPaiNearPersonBinding implements ViewBinding {
  @NonNull
  public final LinearLayout root;

  @NonNull
  public final QfPullRefreshRecycleView nearbyRecyclerView;

  public FragmentPaiNearPersonBinding(@NonNull LinearLayout root,
      @NonNull QfPullRefreshRecycleView nearbyRecyclerView) {
    this.root = root;
    this.nearbyRecyclerView = nearbyRecyclerView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return root;
  }

  @NonNull
  public static FragmentPaiNearPersonBinding inflate(@NonNull LayoutInflater inflater) {
    // Equivalent to inflating with no parent and no attaching.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentPaiNearPersonBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_pai_near_person, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentPaiNearPersonBinding bind(@NonNull View rootView) {
    int id;
    // Only one view is required, so the sole break leaves id as R.id.nearby_recyclerView and the
    // exception names that id.
    missingId: {
      id = R.id.nearby_recyclerView;
      QfPullRefreshRecycleView nearbyRecyclerView = ViewBindings.findChildViewById(rootView, id);
      if (nearbyRecyclerView == null) {
        break missingId;
      }

      return new FragmentPaiNearPersonBinding((LinearLayout) rootView, nearbyRecyclerView);
    }
    // getResourceName converts the int id into a package:type/entry string for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
