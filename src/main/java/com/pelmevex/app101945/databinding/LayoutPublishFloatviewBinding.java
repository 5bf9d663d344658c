/*
 * Inflates or wraps the layout_publish_floatview tree and keeps its RelativeLayout root and six
 * descendants as final fields. The descendants are mostly qfui rlayout widgets plus a
 * ColorfulRingProgressView and a LinearLayout. inflate hands the new tree to bind, which checks
 * the ids in a fixed order and returns only when all six are found. Callers get either a binding
 * with every field non-null or an exception.
 */
package com.pelmevex.app101945.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.pelmevex.app101945.R;
import com.pelmevex.app101945.wedgit.sectorprogressview.ColorfulRingProgressView;
import com.qianfanyun.qfui.rlayout.RImageView;
import com.qianfanyun.qfui.rlayout.RRelativeLayout;
import com.qianfanyun.qfui.rlayout.RTextView;
import com.qianfanyun.qfui.rlayout.RView;

public final class LayoutPublishFloatviewBinding implements ViewBinding {
  @NonNull
  public final RelativeLayout rootView;

  @NonNull
  public final RRelativeLayout bg;

  @NonNull
  public final RImageView imageBg;

  @NonNull
  public final RView imageZhezhao;

  /**
   * The same RelativeLayout object as rootView, taken from the cast in bind.
   */
  @NonNull
  public final RelativeLayout layout;

  @NonNull
  public final LinearLayout llFailed;

  @NonNull
  public final ColorfulRingProgressView progressFloatview;

  @NonNull
  public final RTextView tvNumber;

  public LayoutPublishFloatviewBinding(@NonNull RelativeLayout rootView,
      @NonNull RRelativeLayout bg, @NonNull RImageView imageBg, @NonNull RView imageZhezhao,
      @NonNull RelativeLayout layout, @NonNull LinearLayout llFailed,
      @NonNull ColorfulRingProgressView progressFloatview, @NonNull RTextView tvNumber) {
    this.rootView = rootView;
    this.bg = bg;
    this.imageBg = imageBg;
    this.imageZhezhao = imageZhezhao;
    this.layout = layout;
    this.llFailed = llFailed;
    this.progressFloatview = progressFloatview;
    this.tvNumber = tvNumber;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutPublishFloatviewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutPublishFloatviewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attachToRoot false gives the root layout params from parent without
    // adding it. The addView below does the attaching, so parent may be null only when
    // attachToParent is false.
    View root = inflater.inflate(R.layout.layout_publish_floatview, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutPublishFloatviewBinding bind(@NonNull View rootView) {
    int id;
    // Lookups run bg, image_bg, image_zhezhao, ll_failed, progress_floatview, tv_number. The first
    // null breaks out with id left at that entry, so if image_bg and tv_number are both missing,
    // only image_bg is reported.
    missingId: {
      id = R.id.bg;
      RRelativeLayout bg = ViewBindings.findChildViewById(rootView, id);
      if (bg == null) {
        break missingId;
      }

      id = R.id.image_bg;
      RImageView imageBg = ViewBindings.findChildViewById(rootView, id);
      if (imageBg == null) {
        break missingId;
      }

      id = R.id.image_zhezhao;
      RView imageZhezhao = ViewBindings.findChildViewById(rootView, id);
      if (imageZhezhao == null) {
        break missingId;
      }

      // The root is cast only after the first three lookups succeed. A wrong root type with a
      // missing bg therefore still yields the missing-id error rather than ClassCastException. The
      // constructor call below casts the root again.
      RelativeLayout parentView = (RelativeLayout) rootView;

      id = R.id.ll_failed;
      LinearLayout llFailed = ViewBindings.findChildViewById(rootView, id);
      if (llFailed == null) {
        break missingId;
      }

      id = R.id.progress_floatview;
      ColorfulRingProgressView progressFloatview = ViewBindings.findChildViewById(rootView, id);
      if (progressFloatview == null) {
        break missingId;
      }

      id = R.id.tv_number;
      RTextView tvNumber = ViewBindings.findChildViewById(rootView, id);
      if (tvNumber == null) {
        break missingId;
      }

      return new LayoutPublishFloatviewBinding((RelativeLayout) rootView, bg, imageBg, imageZhezhao,
          parentView, llFailed, progressFloatview, tvNumber);
    }
    // getResourceName gives the package-qualified entry name, for example
    // com.pelmevex.app101945:id/ll_failed.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
