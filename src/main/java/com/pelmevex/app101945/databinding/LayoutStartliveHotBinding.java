/*
 * Gives typed access to the one text view of layout_startlive_hot. It has no inflate method, only
 * bind on a view that is already inflated; LayoutStartliveInfoBinding calls that bind with its
 * hot_info child.
 */
package com.pelmevex.app101945.databinding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.pelmevex.app101945.R;

/**
 * Binds layout_startlive_hot, the live's heat in the streamer's info panel.
 */
public final class LayoutStartliveHotBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView tvHot;

  private LayoutStartliveHotBinding(@NonNull LinearLayout rootView, @NonNull TextView tvHot) {
    this.rootView = rootView;
    this.tvHot = tvHot;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * The view passed in must be a LinearLayout containing a tv_hot view; otherwise bind throws.
   */
  @NonNull
  public static LayoutStartliveHotBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.tv_hot;
      TextView tvHot = ViewBindings.findChildViewById(rootView, id);
      if (tvHot == null) {
        break missingId;
      }

      return new LayoutStartliveHotBinding((LinearLayout) rootView, tvHot);
    }
    // Reached only when tv_hot was not found.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
