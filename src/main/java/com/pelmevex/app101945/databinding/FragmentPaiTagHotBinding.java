/*
 * Binds the fragment_pai_tag_hot layout: a RelativeLayout root and a QfPullRefreshRecycleView
 * under id recyclerView. inflate passes the inflated root to bind. bind returns the binding when
 * that child exists and otherwise throws a NullPointerException naming the id.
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

public final class FragmentPaiTagHotBinding implements ViewBinding {
  @NonNull
  public final RelativeLayout root;

  @NonNull
  public final QfPullRefreshRecycleView recyclerView;

  public FragmentPaiTagHotBinding(@NonNull RelativeLayout root,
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
  public static FragmentPaiTagHotBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentPaiTagHotBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false, so a given parent only lends layout params. attachToParent true
    // attaches through addView and requires a non-null parent.
    View root = inflater.inflate(R.layout.fragment_pai_tag_hot, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentPaiTagHotBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.recyclerView;
      QfPullRefreshRecycleView recyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      // This root is cast to RelativeLayout rather than LinearLayout, so the layout's top view
      // must be a RelativeLayout or this throws ClassCastException.
      return new FragmentPaiTagHotBinding((RelativeLayout) rootView, recyclerView);
    }
    // The resource name reads as package:type/entry, which is easier to trace than the raw int.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
