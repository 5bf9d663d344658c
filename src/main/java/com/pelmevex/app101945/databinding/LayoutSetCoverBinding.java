/*
 * Binds the layout_set_cover tree, exposing its RelativeLayout root and one RecyclerView. inflate
 * builds the tree and calls bind, which finds the RecyclerView by id and throws
 * NullPointerException naming rv_choose_list if it is absent.
 */
package com.pelmevex.app101945.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.pelmevex.app101945.R;

public final class LayoutSetCoverBinding implements ViewBinding {
  @NonNull
  public final RelativeLayout rootView;

  @NonNull
  public final RecyclerView rvChooseList;

  public LayoutSetCoverBinding(@NonNull RelativeLayout rootView,
      @NonNull RecyclerView rvChooseList) {
    this.rootView = rootView;
    this.rvChooseList = rvChooseList;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutSetCoverBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutSetCoverBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated against parent only for layout params, with attaching left to addView. A true
    // attachToParent therefore requires a non-null parent.
    View root = inflater.inflate(R.layout.layout_set_cover, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutSetCoverBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.rv_choose_list;
      RecyclerView rvChooseList = ViewBindings.findChildViewById(rootView, id);
      if (rvChooseList == null) {
        break missingId;
      }

      // The RelativeLayout cast is applied only after the lookup succeeds, so a missing
      // rv_choose_list is reported before any type mismatch of the root.
      return new LayoutSetCoverBinding((RelativeLayout) rootView, rvChooseList);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
