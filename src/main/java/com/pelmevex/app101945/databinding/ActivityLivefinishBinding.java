/*
 * Holds typed references to the eight views of the activity_livefinish layout: two ImageViews and
 * six TextViews. Callers use inflate, which inflates the layout and forwards the root to bind, or
 * call bind on a root directly. bind resolves the eight IDs in a fixed order and either returns a
 * fully populated binding or throws a NullPointerException naming the first missing ID.
 */
package com.pelmevex.app101945.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.pelmevex.app101945.R;

/**
 * Binds activity_livefinish: the streamer's summary after a live ends (avatar, duration, hot, viewers, gifts, count) and its two back buttons.
 */
public final class ActivityLivefinishBinding implements ViewBinding {
  /**
   * Public, so the root can be read directly as well as through getRoot.
   */
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final ImageView ivBackLivefinish;

  @NonNull
  public final ImageView ivAvatarLivefinish;

  @NonNull
  public final TextView tvDurationLivefinish;

  @NonNull
  public final TextView tvHotLivefinish;

  @NonNull
  public final TextView tvLookLivefinish;

  @NonNull
  public final TextView tvGiftLivefinish;

  @NonNull
  public final TextView tvCountLivefinish;

  /**
   * Unlike the ImageView ivBackLivefinish, this is a TextView, so the layout must declare
   * btn_back_livefinish as a TextView or a subclass.
   */
  @NonNull
  public final TextView btnBackLivefinish;

  /**
   * Public, so bind is not the only way to build an instance; only bind verifies that each view
   * was found.
   */
  public ActivityLivefinishBinding(@NonNull LinearLayout rootView,
      @NonNull ImageView ivBackLivefinish,
      @NonNull ImageView ivAvatarLivefinish,
      @NonNull TextView tvDurationLivefinish,
      @NonNull TextView tvHotLivefinish,
      @NonNull TextView tvLookLivefinish,
      @NonNull TextView tvGiftLivefinish,
      @NonNull TextView tvCountLivefinish,
      @NonNull TextView btnBackLivefinish) {
    this.rootView = rootView;
    this.ivBackLivefinish = ivBackLivefinish;
    this.ivAvatarLivefinish = ivAvatarLivefinish;
    this.tvDurationLivefinish = tvDurationLivefinish;
    this.tvHotLivefinish = tvHotLivefinish;
    this.tvLookLivefinish = tvLookLivefinish;
    this.tvGiftLivefinish = tvGiftLivefinish;
    this.tvCountLivefinish = tvCountLivefinish;
    this.btnBackLivefinish = btnBackLivefinish;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityLivefinishBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityLivefinishBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout params here; attaching is done by the addView below, so the
    // returned view is the layout root.
    View root = inflater.inflate(R.layout.activity_livefinish, parent, false);
    // parent must be non-null when this is true.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityLivefinishBinding bind(@NonNull View rootView) {
    int id;
    // Each lookup writes its ID into id first; a null result breaks out of this labeled block,
    // leaving id set for the error path.
    missingId: {
      id = R.id.iv_back_livefinish;
      ImageView ivBackLivefinish = ViewBindings.findChildViewById(rootView, id);
      if (ivBackLivefinish == null) {
        break missingId;
      }

      id = R.id.iv_avatar_livefinish;
      ImageView ivAvatarLivefinish = ViewBindings.findChildViewById(rootView, id);
      if (ivAvatarLivefinish == null) {
        break missingId;
      }

      id = R.id.tv_duration_livefinish;
      TextView tvDurationLivefinish = ViewBindings.findChildViewById(rootView, id);
      if (tvDurationLivefinish == null) {
        break missingId;
      }

      id = R.id.tv_hot_livefinish;
      TextView tvHotLivefinish = ViewBindings.findChildViewById(rootView, id);
      if (tvHotLivefinish == null) {
        break missingId;
      }

      id = R.id.tv_look_livefinish;
      TextView tvLookLivefinish = ViewBindings.findChildViewById(rootView, id);
      if (tvLookLivefinish == null) {
        break missingId;
      }

      id = R.id.tv_gift_livefinish;
      TextView tvGiftLivefinish = ViewBindings.findChildViewById(rootView, id);
      if (tvGiftLivefinish == null) {
        break missingId;
      }

      id = R.id.tv_count_livefinish;
      TextView tvCountLivefinish = ViewBindings.findChildViewById(rootView, id);
      if (tvCountLivefinish == null) {
        break missingId;
      }

      id = R.id.btn_back_livefinish;
      TextView btnBackLivefinish = ViewBindings.findChildViewById(rootView, id);
      if (btnBackLivefinish == null) {
        break missingId;
      }

      // Reached only when all eight views are found; the root must be a LinearLayout for the cast.
      return new ActivityLivefinishBinding((LinearLayout) rootView, ivBackLivefinish, ivAvatarLivefinish, tvDurationLivefinish, tvHotLivefinish, tvLookLivefinish, tvGiftLivefinish, tvCountLivefinish, btnBackLivefinish);
    }
    // If tv_gift_livefinish is absent, the first five lookups succeed, id is
    // R.id.tv_gift_livefinish, and its resource name is put into the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
