/*
 * Binds the fragment_pai__weekor_month_hot_with_choose layout, a LinearLayout root holding a
 * MainTabBar and a PullRefreshRecycleView. The inflate overloads inflate that layout and defer to
 * bind, which looks up mainTabBar first and recyclerView second. The binding is built only when
 * both are found; the first missing one is reported by resource name in a NullPointerException.
 */
package com.pelmevex.app101945.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.pelmevex.app101945.R;
import com.qianfanyun.base.wedgit.MainTabBar.MainTabBar;
import com.qianfanyun.qfui.recycleview.PullRefreshRecycleView;

public final class FragmentPaiWeekorMonthHotWithChooseBinding implements ViewBinding {
  @NonNull
  public final LinearLayout root;

  @NonNull
  public final MainTabBar mainTabBar;

  @NonNull
  public final PullRefreshRecycleView recyclerView;

  public FragmentPaiWeekorMonthHotWithChooseBinding(@NonNull LinearLayout root,
      @NonNull MainTabBar mainTabBar, @NonNull PullRefreshRecycleView recyclerView) {
    this.root = root;
    this.mainTabBar = mainTabBar;
    this.recyclerView = recyclerView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return root;
  }

  @NonNull
  public static FragmentPaiWeekorMonthHotWithChooseBinding inflate(
      @NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentPaiWeekorMonthHotWithChooseBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false, so a parent only supplies layout params. With attachToParent true the
    // view is added explicitly below, and parent must be non-null.
    View root = inflater.inflate(R.layout.fragment_pai__weekor_month_hot_with_choose, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentPaiWeekorMonthHotWithChooseBinding bind(@NonNull View rootView) {
    int id;
    // Order matters for the message: if both views are missing, id still holds R.id.mainTabBar
    // when the block is left, so only that id is named.
    missingId: {
      id = R.id.mainTabBar;
      MainTabBar mainTabBar = ViewBindings.findChildViewById(rootView, id);
      if (mainTabBar == null) {
        break missingId;
      }

      id = R.id.recyclerView;
      PullRefreshRecycleView recyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      return new FragmentPaiWeekorMonthHotWithChooseBinding((LinearLayout) rootView, mainTabBar,
          recyclerView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
