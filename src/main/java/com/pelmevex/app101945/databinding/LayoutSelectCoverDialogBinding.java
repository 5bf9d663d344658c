/*
 * Binds the layout_select_cover_dialog tree: a ConstraintLayout root with a CoverSelectView, an
 * ImageView and two TextViews. Both inflate overloads end in bind. bind finds the four children by
 * id and either returns a binding holding all of them or throws naming the first missing id.
 */
package com.pelmevex.app101945.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.pelmevex.app101945.R;
import com.pelmevex.app101945.wedgit.camera.cover.CoverSelectView;

public final class LayoutSelectCoverDialogBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  /**
   * Looked up by the camel-case id coverSelectView, unlike the snake-case ids of the other
   * children.
   */
  @NonNull
  public final CoverSelectView coverSelectView;

  @NonNull
  public final ImageView imvDown;

  @NonNull
  public final TextView tvCancel;

  @NonNull
  public final TextView tvFinish;

  public LayoutSelectCoverDialogBinding(@NonNull ConstraintLayout rootView,
      @NonNull CoverSelectView coverSelectView, @NonNull ImageView imvDown,
      @NonNull TextView tvCancel, @NonNull TextView tvFinish) {
    this.rootView = rootView;
    this.coverSelectView = coverSelectView;
    this.imvDown = imvDown;
    this.tvCancel = tvCancel;
    this.tvFinish = tvFinish;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutSelectCoverDialogBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutSelectCoverDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only provides layout params because attachToRoot is false. The addView below
    // attaches the root and needs a non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.layout_select_cover_dialog, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutSelectCoverDialogBinding bind(@NonNull View rootView) {
    int id;
    // Lookups go coverSelectView, imv_down, tv_cancel, tv_finish. id is reassigned before each
    // one, so after a break it names the view that was not found, for example tv_cancel if that is
    // the first gap.
    missingId: {
      id = R.id.coverSelectView;
      CoverSelectView coverSelectView = ViewBindings.findChildViewById(rootView, id);
      if (coverSelectView == null) {
        break missingId;
      }

      id = R.id.imv_down;
      ImageView imvDown = ViewBindings.findChildViewById(rootView, id);
      if (imvDown == null) {
        break missingId;
      }

      id = R.id.tv_cancel;
      TextView tvCancel = ViewBindings.findChildViewById(rootView, id);
      if (tvCancel == null) {
        break missingId;
      }

      id = R.id.tv_finish;
      TextView tvFinish = ViewBindings.findChildViewById(rootView, id);
      if (tvFinish == null) {
        break missingId;
      }

      // The root is cast to ConstraintLayout only here, after all four lookups succeed.
      return new LayoutSelectCoverDialogBinding((ConstraintLayout) rootView, coverSelectView,
          imvDown, tvCancel, tvFinish);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
