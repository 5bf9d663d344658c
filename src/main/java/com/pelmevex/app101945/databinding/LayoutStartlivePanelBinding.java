/*
 * Gives typed access to the two buttons of layout_startlive_panel. It is bound from an existing
 * view only. ActivityStartliveBinding binds it twice, once per included copy, so each instance
 * holds its own pair of buttons.
 */
package com.pelmevex.app101945.databinding;

import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.pelmevex.app101945.R;

/**
 * Binds layout_startlive_panel, the streamer's start buttons (included twice in activity_startlive).
 */
public final class LayoutStartlivePanelBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final Button secondaryStartButton;

  @NonNull
  public final Button startButton;

  private LayoutStartlivePanelBinding(@NonNull LinearLayout rootView, @NonNull Button secondaryStartButton,
      @NonNull Button startButton) {
    this.rootView = rootView;
    this.secondaryStartButton = secondaryStartButton;
    this.startButton = startButton;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * Looks up the secondary button first, then the main one. If either is missing, it throws with
   * that view's resource name.
   */
  @NonNull
  public static LayoutStartlivePanelBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.secondary_start_button;
      Button secondaryStartButton = ViewBindings.findChildViewById(rootView, id);
      if (secondaryStartButton == null) {
        break missingId;
      }

      id = R.id.start_button;
      Button startButton = ViewBindings.findChildViewById(rootView, id);
      if (startButton == null) {
        break missingId;
      }

      // Each call makes a new instance, so the two panels in the parent layout get separate
      // bindings.
      return new LayoutStartlivePanelBinding((LinearLayout) rootView, secondaryStartButton, startButton);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
