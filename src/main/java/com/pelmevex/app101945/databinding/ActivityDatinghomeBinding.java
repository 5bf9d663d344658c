/*
 * Holds typed references to the nine views of the activity_datinghome layout, so callers avoid
 * repeated findViewById lookups. Callers either inflate the layout through one of the two inflate
 * methods, which both end in bind, or pass an already inflated root to bind directly. bind looks
 * up each child ID in turn and builds the binding only after all nine are found; otherwise it
 * throws instead of returning a partial object.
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
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.pelmevex.app101945.R;

/**
 * Binds activity_datinghome (a dating profile page: module list, fading title bar, chat/gift/hi bar).
 */
public final class ActivityDatinghomeBinding implements ViewBinding {
  /**
   * The layout's top-level view, returned by getRoot; bind requires it to be a FrameLayout.
   */
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final ImageView btnBack;

  @NonNull
  public final TextView btnChat;

  @NonNull
  public final TextView btnGift;

  @NonNull
  public final TextView btnHi;

  @NonNull
  public final LinearLayout llBottom;

  @NonNull
  public final TextView tvTitle;

  @NonNull
  public final View viewStatusBar;

  @NonNull
  public final LinearLayout viewTitleBg;

  /**
   * Private, so instances come only from bind, after every view has been found in the same tree.
   */
  private ActivityDatinghomeBinding(@NonNull FrameLayout rootView, @NonNull RecyclerView recyclerView, @NonNull ImageView btnBack, @NonNull TextView btnChat, @NonNull TextView btnGift, @NonNull TextView btnHi, @NonNull LinearLayout llBottom, @NonNull TextView tvTitle, @NonNull View viewStatusBar, @NonNull LinearLayout viewTitleBg) {
    this.rootView = rootView;
    this.recyclerView = recyclerView;
    this.btnBack = btnBack;
    this.btnChat = btnChat;
    this.btnGift = btnGift;
    this.btnHi = btnHi;
    this.llBottom = llBottom;
    this.tvTitle = tvTitle;
    this.viewStatusBar = viewStatusBar;
    this.viewTitleBg = viewTitleBg;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityDatinghomeBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent the root gets no layout params from a container and stays detached, for
    // the caller to attach, for example through setContentView.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityDatinghomeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attach false lets the inflater build layout params that fit parent while
    // still returning the layout root itself rather than parent.
    View root = inflater.inflate(R.layout.activity_datinghome, parent, false);
    // Attaching is done here instead of by the inflater; parent must be non-null when
    // attachToParent is true, or addView fails with a NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityDatinghomeBinding bind(@NonNull View rootView) {
    int id;
    // Each lookup stores its ID in id before searching, so when a lookup returns null and breaks
    // out of this labeled block, id still names the missing view; the first absent view in this
    // order is the one reported.
    missingId: {
      id = R.id.recyclerView;
      RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      id = R.id.btn_back;
      ImageView btnBack = ViewBindings.findChildViewById(rootView, id);
      if (btnBack == null) {
        break missingId;
      }

      id = R.id.btn_chat;
      TextView btnChat = ViewBindings.findChildViewById(rootView, id);
      if (btnChat == null) {
        break missingId;
      }

      id = R.id.btn_gift;
      TextView btnGift = ViewBindings.findChildViewById(rootView, id);
      if (btnGift == null) {
        break missingId;
      }

      id = R.id.btn_hi;
      TextView btnHi = ViewBindings.findChildViewById(rootView, id);
      if (btnHi == null) {
        break missingId;
      }

      id = R.id.ll_bottom;
      LinearLayout llBottom = ViewBindings.findChildViewById(rootView, id);
      if (llBottom == null) {
        break missingId;
      }

      id = R.id.tv_title;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      id = R.id.view_status_bar;
      View viewStatusBar = ViewBindings.findChildViewById(rootView, id);
      if (viewStatusBar == null) {
        break missingId;
      }

      id = R.id.view_title_bg;
      LinearLayout viewTitleBg = ViewBindings.findChildViewById(rootView, id);
      if (viewTitleBg == null) {
        break missingId;
      }

      // Reached only when all nine lookups succeed; the cast throws ClassCastException if the
      // layout root is not a FrameLayout.
      return new ActivityDatinghomeBinding((FrameLayout) rootView, recyclerView, btnBack, btnChat, btnGift, btnHi, llBottom, tvTitle, viewStatusBar, viewTitleBg);
    }
    // If btn_gift is absent, recyclerView through btn_chat are found, id is left at R.id.btn_gift,
    // and getResourceName turns it into the package-qualified name used in the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
