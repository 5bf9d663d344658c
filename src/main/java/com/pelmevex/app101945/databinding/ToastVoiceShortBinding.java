/*
 * Binds the toast_voice_short layout, a FrameLayout root with no bound children. The inflate
 * overloads hand the root to bind, which rejects null and casts it.
 */
package com.pelmevex.app101945.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.pelmevex.app101945.R;

public final class ToastVoiceShortBinding implements ViewBinding {
  @NonNull
  public final FrameLayout rootView;

  public ToastVoiceShortBinding(@NonNull FrameLayout rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ToastVoiceShortBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ToastVoiceShortBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Parent only shapes layout params; attaching happens in the step below if requested.
    View root = inflater.inflate(R.layout.toast_voice_short, parent, false);
    if (attachToParent) {
      // Throws NullPointerException if asked to attach without a parent.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ToastVoiceShortBinding bind(@NonNull View rootView) {
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // The holder keeps just the root; the cast throws ClassCastException if it is not a
    // FrameLayout.
    return new ToastVoiceShortBinding((FrameLayout) rootView);
  }
}
