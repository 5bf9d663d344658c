/*
 * Binds nine required views of activity_newfriendmeet under a LinearLayout root: a back container,
 * a FrameLayout, a RecyclerView, and a LinearLayout with five text views. Inflation always goes
 * through bind, which searches the ids in field order and returns only when all nine are found.
 * The first missing id ends the search with a NullPointerException that names it, so bind never
 * returns a half-filled binding. The public constructor also accepts views the caller already
 * holds, which skips these checks.
 */
package com.pelmevex.app101945.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.pelmevex.app101945.R;

/**
 * Binds activity_newfriendmeet: the back button, the card list, and the empty state with its titles and actions.
 */
public final class ActivityNewfriendmeetBinding implements ViewBinding {
  /**
   * The same object that getRoot returns.
   */
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final LinearLayout paiLlBack;

  @NonNull
  public final FrameLayout paiFlContent;

  @NonNull
  public final RecyclerView paiRvNewFriendMeet;

  /**
   * Typed as LinearLayout; if the view with this id is of another class, the assignment in bind
   * throws ClassCastException.
   */
  @NonNull
  public final LinearLayout paiRlEmpty;

  @NonNull
  public final TextView paiTvNoNTitle;

  @NonNull
  public final TextView paiTvNoNSubTitle;

  @NonNull
  public final TextView paiTvAction;

  @NonNull
  public final TextView paiTvRefresh;

  @NonNull
  public final TextView paiTvClose;

  /**
   * Takes the views as given, without the null checks that bind makes.
   */
  public ActivityNewfriendmeetBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout paiLlBack,
      @NonNull FrameLayout paiFlContent,
      @NonNull RecyclerView paiRvNewFriendMeet,
      @NonNull LinearLayout paiRlEmpty,
      @NonNull TextView paiTvNoNTitle,
      @NonNull TextView paiTvNoNSubTitle,
      @NonNull TextView paiTvAction,
      @NonNull TextView paiTvRefresh,
      @NonNull TextView paiTvClose) {
    this.rootView = rootView;
    this.paiLlBack = paiLlBack;
    this.paiFlContent = paiFlContent;
    this.paiRvNewFriendMeet = paiRvNewFriendMeet;
    this.paiRlEmpty = paiRlEmpty;
    this.paiTvNoNTitle = paiTvNoNTitle;
    this.paiTvNoNSubTitle = paiTvNoNSubTitle;
    this.paiTvAction = paiTvAction;
    this.paiTvRefresh = paiTvRefresh;
    this.paiTvClose = paiTvClose;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityNewfriendmeetBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with a null parent and no attaching.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityNewfriendmeetBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false, so inflate returns the layout root for bind rather than the parent.
    View root = inflater.inflate(R.layout.activity_newfriendmeet, parent, false);
    if (attachToParent) {
      // Requires a non-null parent whenever attachToParent is true.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityNewfriendmeetBinding bind(@NonNull View rootView) {
    int id;
    // Every failed lookup breaks out of this block, and id keeps the value of the one that failed.
    missingId: {
      id = R.id.pai_ll_back;
      LinearLayout paiLlBack = ViewBindings.findChildViewById(rootView, id);
      if (paiLlBack == null) {
        break missingId;
      }

      id = R.id.pai_fl_content;
      FrameLayout paiFlContent = ViewBindings.findChildViewById(rootView, id);
      if (paiFlContent == null) {
        break missingId;
      }

      id = R.id.pai_rv_new_friend_meet;
      RecyclerView paiRvNewFriendMeet = ViewBindings.findChildViewById(rootView, id);
      if (paiRvNewFriendMeet == null) {
        break missingId;
      }

      // Example: if pai_rl_empty were absent, the first three views are found and this lookup
      // returns null. The exception then names pai_rl_empty, even if the five text views after it
      // are also missing.
      id = R.id.pai_rl_empty;
      LinearLayout paiRlEmpty = ViewBindings.findChildViewById(rootView, id);
      if (paiRlEmpty == null) {
        break missingId;
      }

      id = R.id.pai_tv_no_n_title;
      TextView paiTvNoNTitle = ViewBindings.findChildViewById(rootView, id);
      if (paiTvNoNTitle == null) {
        break missingId;
      }

      id = R.id.pai_tv_no_n_sub_title;
      TextView paiTvNoNSubTitle = ViewBindings.findChildViewById(rootView, id);
      if (paiTvNoNSubTitle == null) {
        break missingId;
      }

      id = R.id.pai_tv_action;
      TextView paiTvAction = ViewBindings.findChildViewById(rootView, id);
      if (paiTvAction == null) {
        break missingId;
      }

      id = R.id.pai_tv_refresh;
      TextView paiTvRefresh = ViewBindings.findChildViewById(rootView, id);
      if (paiTvRefresh == null) {
        break missingId;
      }

      id = R.id.pai_tv_close;
      TextView paiTvClose = ViewBindings.findChildViewById(rootView, id);
      if (paiTvClose == null) {
        break missingId;
      }

      // Casting the root to LinearLayout throws ClassCastException for any other root type.
      return new ActivityNewfriendmeetBinding((LinearLayout) rootView, paiLlBack, paiFlContent, paiRvNewFriendMeet, paiRlEmpty, paiTvNoNTitle, paiTvNoNSubTitle, paiTvAction, paiTvRefresh, paiTvClose);
    }
    // Builds the message from the resource name, such as package:id/pai_tv_close, rather than from
    // the raw int.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
