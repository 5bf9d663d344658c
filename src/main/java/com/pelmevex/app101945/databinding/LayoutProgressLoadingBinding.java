/*
 * Binds the layout_progress_loading view tree: its LinearLayout root and the text view with id
 * tv_progressbar_msg. inflate creates the tree and calls bind, which casts the root and looks up
 * the text view, throwing NullPointerException naming the id when it is absent.
 */
package com.pelmevex.app101945.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.pelmevex.app101945.R;

public final class LayoutProgressLoadingBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  /**
   * The same LinearLayout instance as rootView, because bind supplies the cast root for both.
   */
  @NonNull
  public final LinearLayout layout;

  @NonNull
  public final TextView progressMessage;

  public LayoutProgressLoadingBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout layout, @NonNull TextView progressMessage) {
    this.rootView = rootView;
    this.layout = layout;
    this.progressMessage = progressMessage;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutProgressLoadingBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutProgressLoadingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.layout_progress_loading, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutProgressLoadingBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // The cast runs before any lookup, so a root of another type fails with ClassCastException
      // rather than the missing-id error.
      LinearLayout parentView = (LinearLayout) rootView;

      id = R.id.tv_progressbar_msg;
      TextView progressMessage = ViewBindings.findChildViewById(rootView, id);
      if (progressMessage == null) {
        break missingId;
      }

      return new LayoutProgressLoadingBinding((LinearLayout) rootView, parentView,
          progressMessage);
    }
    // Here id can only hold tv_progressbar_msg, the single id checked, so that is the only name
    // this message can carry.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
