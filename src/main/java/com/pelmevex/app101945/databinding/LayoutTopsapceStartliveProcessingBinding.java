/*
 * Gives typed access to layout_topsapce_startliveprocessing, which has a single view, top_space.
 * An instance comes only from bind on an existing root. bind throws with the id's resource name if
 * top_space cannot be found under that root.
 */
package com.pelmevex.app101945.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.pelmevex.app101945.R;

/**
 * Binds layout_topsapce_startlive_processing, included at the top of the live pages: the spacer as tall as the status bar.
 */
public final class LayoutTopsapceStartliveProcessingBinding implements ViewBinding {
  /**
   * Kept as a plain View, so this layout's root may be any view type.
   */
  @NonNull
  public final View rootView;

  @NonNull
  public final View topSpace;

  /**
   * Public, so an instance can also be made from views found elsewhere, without the lookup in
   * bind.
   */
  public LayoutTopsapceStartliveProcessingBinding(@NonNull View rootView,
      @NonNull View topSpace) {
    this.rootView = rootView;
    this.topSpace = topSpace;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutTopsapceStartliveProcessingBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.top_space;
      View topSpace = ViewBindings.findChildViewById(rootView, id);
      if (topSpace == null) {
        break missingId;
      }

      // Any root view type is accepted here, since the root is stored as a plain View.
      return new LayoutTopsapceStartliveProcessingBinding((View) rootView, topSpace);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
