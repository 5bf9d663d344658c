/*
 * Holds the title text, the SwipeRefreshLayout and the RecyclerView of activity_meetblacklist,
 * found under a LinearLayout root. The inflate overloads and bind share one path: inflate
 * detached, attach on request, then bind looks up the three views in order and throws on the first
 * absent one.
 */
package com.pelmevex.app101945.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.pelmevex.app101945.R;

/**
 * Binds activity_meetblacklist: the title bar (back), the pull-to-refresh layout and the list.
 */
public final class ActivityMeetblacklistBinding implements ViewBinding {
  /**
   * Public here as well as through getRoot; both give the same LinearLayout passed to bind.
   */
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final TextView tvTitleBar;

  @NonNull
  public final SwipeRefreshLayout srl;

  @NonNull
  public final RecyclerView rvBlackList;

  /**
   * Public, so callers may build a binding straight from views, which skips the null checks that
   * bind makes.
   */
  public ActivityMeetblacklistBinding(@NonNull LinearLayout rootView,
      @NonNull TextView tvTitleBar,
      @NonNull SwipeRefreshLayout srl,
      @NonNull RecyclerView rvBlackList) {
    this.rootView = rootView;
    this.tvTitleBar = tvTitleBar;
    this.srl = srl;
    this.rvBlackList = rvBlackList;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityMeetblacklistBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the inflater builds no LayoutParams for the root's XML layout attributes.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityMeetblacklistBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_meetblacklist, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityMeetblacklistBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.tv_title_bar;
      TextView tvTitleBar = ViewBindings.findChildViewById(rootView, id);
      if (tvTitleBar == null) {
        break missingId;
      }

      id = R.id.srl;
      // The refresh layout is looked up after the title, so a layout missing both reports
      // tv_title_bar.
      SwipeRefreshLayout srl = ViewBindings.findChildViewById(rootView, id);
      if (srl == null) {
        break missingId;
      }

      id = R.id.rv_black_list;
      RecyclerView rvBlackList = ViewBindings.findChildViewById(rootView, id);
      if (rvBlackList == null) {
        break missingId;
      }

      // Throws ClassCastException if the root passed in is not a LinearLayout.
      return new ActivityMeetblacklistBinding((LinearLayout) rootView, tvTitleBar, srl, rvBlackList);
    }
    // Only reached by a break; the message carries the full resource name of the id that failed.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
