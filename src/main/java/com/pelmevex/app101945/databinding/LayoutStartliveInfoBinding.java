/*
 * Gives typed access to layout_startlive_info, which is bound from an existing view and never
 * inflated here. bind first wraps the hot_info child through LayoutStartliveHotBinding.bind, then
 * finds the duration and viewer-count text views. It throws on the first missing id, including any
 * that the nested bind reports.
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
 * Binds layout_startlive_info, the streamer's info panel while live: duration, viewers, heat.
 */
public final class LayoutStartliveInfoBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * A nested binding, so the heat text is reached through hotInfo.tvHot rather than held directly.
   */
  @NonNull
  public final LayoutStartliveHotBinding hotInfo;

  @NonNull
  public final TextView tvDuration;

  @NonNull
  public final TextView tvLookCount;

  private LayoutStartliveInfoBinding(@NonNull LinearLayout rootView, @NonNull LayoutStartliveHotBinding hotInfo,
      @NonNull TextView tvDuration, @NonNull TextView tvLookCount) {
    this.rootView = rootView;
    this.hotInfo = hotInfo;
    this.tvDuration = tvDuration;
    this.tvLookCount = tvLookCount;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutStartliveInfoBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.hot_info;
      View hotInfo = ViewBindings.findChildViewById(rootView, id);
      if (hotInfo == null) {
        break missingId;
      }
      // Throws from inside the nested bind if hot_info lacks its tv_hot view, before tv_duration
      // is looked up here.
      LayoutStartliveHotBinding binding_hotInfo = LayoutStartliveHotBinding.bind(hotInfo);

      id = R.id.tv_duration;
      TextView tvDuration = ViewBindings.findChildViewById(rootView, id);
      if (tvDuration == null) {
        break missingId;
      }

      id = R.id.tv_look_count;
      TextView tvLookCount = ViewBindings.findChildViewById(rootView, id);
      if (tvLookCount == null) {
        break missingId;
      }

      // bind casts the root to LinearLayout, so the included layout's top view must be one.
      return new LayoutStartliveInfoBinding((LinearLayout) rootView, binding_hotInfo, tvDuration, tvLookCount);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
