/*
 * Gives typed access to the views of the activity_startlive layout, so callers need no
 * findViewById. The layout can be inflated through either inflate method, or an existing root can
 * be passed to bind. Both paths end in bind, which looks up each view by id. For the included
 * layouts, bind wraps the info panel through LayoutStartliveInfoBinding.bind and both start panels
 * through LayoutStartlivePanelBinding.bind. Every field is final and set once, so the binding
 * reflects the view tree as it was when bound.
 */
package com.pelmevex.app101945.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.pelmevex.app101945.R;

/**
 * Binds activity_startlive, the streamer's page: the start panels (portrait, landscape), the
 * info panel while live, the music panel and icon, the camera and close buttons.
 */
public final class ActivityStartliveBinding implements ViewBinding {
  /**
   * Private and reached only through getRoot. Because bind casts the given root to FrameLayout,
   * the layout's top view must be a FrameLayout.
   */
  @NonNull
  private final FrameLayout rootView;

  /**
   * A child binding rather than a plain view: it is built from the included view with id
   * live_info, so its inner views are reached through it.
   */
  @NonNull
  public final LayoutStartliveInfoBinding liveInfo;

  @NonNull
  public final ImageView musicIcon;

  @NonNull
  public final LinearLayout musicPanel;

  /**
   * Two separate bindings of the same panel layout, found by the ids start_panel and
   * start_panel_second, so each holds its own pair of buttons.
   */
  @NonNull
  public final LayoutStartlivePanelBinding startPanel;

  @NonNull
  public final LayoutStartlivePanelBinding startPanelSecond;

  @NonNull
  public final TextView tvClose;

  @NonNull
  public final TextView tvMusicClose;

  @NonNull
  public final TextView tvMusicName;

  @NonNull
  public final TextView tvSwitchCamera;

  private ActivityStartliveBinding(@NonNull FrameLayout rootView, @NonNull LayoutStartliveInfoBinding liveInfo,
      @NonNull ImageView musicIcon, @NonNull LinearLayout musicPanel, @NonNull LayoutStartlivePanelBinding startPanel,
      @NonNull LayoutStartlivePanelBinding startPanelSecond, @NonNull TextView tvClose, @NonNull TextView tvMusicClose,
      @NonNull TextView tvMusicName, @NonNull TextView tvSwitchCamera) {
    this.rootView = rootView;
    this.liveInfo = liveInfo;
    this.musicIcon = musicIcon;
    this.musicPanel = musicPanel;
    this.startPanel = startPanel;
    this.startPanelSecond = startPanelSecond;
    this.tvClose = tvClose;
    this.tvMusicClose = tvMusicClose;
    this.tvMusicName = tvMusicName;
    this.tvSwitchCamera = tvSwitchCamera;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityStartliveBinding inflate(@NonNull LayoutInflater inflater) {
    // Without a parent, the inflated root gets no layout params from a container and is not
    // attached to anything.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityStartliveBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // Always inflates with attach set to false, so a given parent only supplies layout params, and
    // the layout's own root comes back. Attaching is then done by hand. When attachToParent is
    // true, parent must not be null, since addView is called on it.
    View root = inflater.inflate(R.layout.activity_startlive, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityStartliveBinding bind(@NonNull View rootView) {
    // id is reassigned before each lookup, so after a break it still names the first view that was
    // not found.
    int id;
    // Any missing view breaks out of this labelled block to the error path below; only a complete
    // set of views reaches the return.
    missingId: {
      id = R.id.live_info;
      View liveInfo = ViewBindings.findChildViewById(rootView, id);
      if (liveInfo == null) {
        break missingId;
      }
      // The child bind runs its own lookups and throws for its own missing ids before the rest of
      // this method continues.
      LayoutStartliveInfoBinding binding_liveInfo = LayoutStartliveInfoBinding.bind(liveInfo);

      id = R.id.music_icon;
      ImageView musicIcon = ViewBindings.findChildViewById(rootView, id);
      if (musicIcon == null) {
        break missingId;
      }

      id = R.id.music_panel;
      LinearLayout musicPanel = ViewBindings.findChildViewById(rootView, id);
      if (musicPanel == null) {
        break missingId;
      }

      id = R.id.start_panel;
      View startPanel = ViewBindings.findChildViewById(rootView, id);
      if (startPanel == null) {
        break missingId;
      }
      LayoutStartlivePanelBinding binding_startPanel = LayoutStartlivePanelBinding.bind(startPanel);

      id = R.id.start_panel_second;
      View startPanelSecond = ViewBindings.findChildViewById(rootView, id);
      if (startPanelSecond == null) {
        break missingId;
      }
      LayoutStartlivePanelBinding binding_startPanelSecond = LayoutStartlivePanelBinding.bind(startPanelSecond);

      id = R.id.tv_close;
      TextView tvClose = ViewBindings.findChildViewById(rootView, id);
      if (tvClose == null) {
        break missingId;
      }

      id = R.id.tv_music_close;
      TextView tvMusicClose = ViewBindings.findChildViewById(rootView, id);
      if (tvMusicClose == null) {
        break missingId;
      }

      id = R.id.tv_music_name;
      TextView tvMusicName = ViewBindings.findChildViewById(rootView, id);
      if (tvMusicName == null) {
        break missingId;
      }

      id = R.id.tv_switch_camera;
      TextView tvSwitchCamera = ViewBindings.findChildViewById(rootView, id);
      if (tvSwitchCamera == null) {
        break missingId;
      }

      // Reached only when all nine lookups succeeded.
      return new ActivityStartliveBinding((FrameLayout) rootView, binding_liveInfo, musicIcon, musicPanel,
          binding_startPanel, binding_startPanelSecond, tvClose, tvMusicClose, tvMusicName, tvSwitchCamera);
    }
    // For example, if tv_close is absent, id still holds R.id.tv_close, and the exception message
    // ends with a resource name of the form package:id/tv_close.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
