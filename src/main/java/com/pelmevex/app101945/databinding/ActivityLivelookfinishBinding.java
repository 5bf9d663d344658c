/*
 * Holds typed references to four TextViews of the activity_livelookfinish layout. Both inflate
 * overloads inflate the layout and pass the root to bind. bind looks up the name, number, follow
 * and list-button views in that order and returns the binding only when all four are present;
 * otherwise it throws a NullPointerException naming the missing ID.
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

/**
 * Binds activity_livelookfinish: the viewer's page after a live ends (name, viewers, follow, replay list).
 */
public final class ActivityLivelookfinishBinding implements ViewBinding {
  /**
   * Public field, reachable directly as well as through getRoot.
   */
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final TextView tvNameLivelookfinish;

  @NonNull
  public final TextView tvNumLivelookfinish;

  @NonNull
  public final TextView btnFollowLivelookfinish;

  @NonNull
  public final TextView btnGoReservetlist;

  /**
   * Public constructor; only the bind path checks that each view exists before building.
   */
  public ActivityLivelookfinishBinding(@NonNull LinearLayout rootView,
      @NonNull TextView tvNameLivelookfinish,
      @NonNull TextView tvNumLivelookfinish,
      @NonNull TextView btnFollowLivelookfinish,
      @NonNull TextView btnGoReservetlist) {
    this.rootView = rootView;
    this.tvNameLivelookfinish = tvNameLivelookfinish;
    this.tvNumLivelookfinish = tvNumLivelookfinish;
    this.btnFollowLivelookfinish = btnFollowLivelookfinish;
    this.btnGoReservetlist = btnGoReservetlist;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityLivelookfinishBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityLivelookfinishBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent gives the root layout params for parent's type; attaching is left to addView
    // so the layout root is returned, and parent must be non-null if attachToParent is true.
    View root = inflater.inflate(R.layout.activity_livelookfinish, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityLivelookfinishBinding bind(@NonNull View rootView) {
    int id;
    // id is set before each lookup so that, after a break, it names the view that was not found.
    missingId: {
      id = R.id.tv_name_livelookfinish;
      TextView tvNameLivelookfinish = ViewBindings.findChildViewById(rootView, id);
      if (tvNameLivelookfinish == null) {
        break missingId;
      }

      id = R.id.tv_num_livelookfinish;
      TextView tvNumLivelookfinish = ViewBindings.findChildViewById(rootView, id);
      if (tvNumLivelookfinish == null) {
        break missingId;
      }

      id = R.id.btn_follow_livelookfinish;
      TextView btnFollowLivelookfinish = ViewBindings.findChildViewById(rootView, id);
      if (btnFollowLivelookfinish == null) {
        break missingId;
      }

      id = R.id.btn_go_reservetlist;
      TextView btnGoReservetlist = ViewBindings.findChildViewById(rootView, id);
      if (btnGoReservetlist == null) {
        break missingId;
      }

      // The cast requires the layout root to be a LinearLayout.
      return new ActivityLivelookfinishBinding((LinearLayout) rootView, tvNameLivelookfinish, tvNumLivelookfinish, btnFollowLivelookfinish, btnGoReservetlist);
    }
    // If btn_follow_livelookfinish is missing, the name and number lookups pass, id stays at that
    // ID, and its qualified resource name goes into the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
