/*
 * Gives typed access to the views of fragment_coupon. This covers two lists, a refresh layout, the
 * action buttons and the edit bar with its select-all views. An instance comes from inflate, which
 * inflates and then binds, or from bind on an existing root. bind looks up each view by id in
 * field order, and the first missing one ends the lookup with an exception naming it. The root
 * must be a LinearLayout because bind casts it.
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
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.pelmevex.app101945.R;

/**
 * Binds fragment_coupon: the sort menu, the coupon list under its refresh view and the edit bar.
 */
public final class FragmentCouponBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final TextView cancelButton;

  /**
   * One of two separate lists; menuList is the other, and each is found by its own id.
   */
  @NonNull
  public final RecyclerView couponList;

  @NonNull
  public final TextView deleteButton;

  /**
   * The bar that holds the delete button and select-all controls. The binding only stores it and
   * does not show or hide it.
   */
  @NonNull
  public final LinearLayout editBar;

  @NonNull
  public final TextView historyButton;

  @NonNull
  public final TextView manageButton;

  @NonNull
  public final RecyclerView menuList;

  @NonNull
  public final SwipeRefreshLayout refreshLayout;

  @NonNull
  public final ImageView selectAllIcon;

  /**
   * The container of the select-all icon, found separately from selectAllIcon so each can be
   * handled on its own.
   */
  @NonNull
  public final LinearLayout selectAllLayout;

  /**
   * Public, so an instance can be built from views obtained elsewhere without the checks in bind.
   */
  public FragmentCouponBinding(@NonNull LinearLayout rootView,
      @NonNull TextView cancelButton,
      @NonNull RecyclerView couponList,
      @NonNull TextView deleteButton,
      @NonNull LinearLayout editBar,
      @NonNull TextView historyButton,
      @NonNull TextView manageButton,
      @NonNull RecyclerView menuList,
      @NonNull SwipeRefreshLayout refreshLayout,
      @NonNull ImageView selectAllIcon,
      @NonNull LinearLayout selectAllLayout) {
    this.rootView = rootView;
    this.cancelButton = cancelButton;
    this.couponList = couponList;
    this.deleteButton = deleteButton;
    this.editBar = editBar;
    this.historyButton = historyButton;
    this.manageButton = manageButton;
    this.menuList = menuList;
    this.refreshLayout = refreshLayout;
    this.selectAllIcon = selectAllIcon;
    this.selectAllLayout = selectAllLayout;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentCouponBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentCouponBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated without attaching, so a given parent only supplies layout params. With
    // attachToParent true, parent must be non-null.
    View root = inflater.inflate(R.layout.fragment_coupon, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentCouponBinding bind(@NonNull View rootView) {
    // Reassigned before each of the ten lookups, so after a break it identifies the view that was
    // not found.
    int id;
    missingId: {
      // Lookups run in field order, and the first missing view stops the rest.
      id = R.id.cancel_button;
      TextView cancelButton = ViewBindings.findChildViewById(rootView, id);
      if (cancelButton == null) {
        break missingId;
      }

      id = R.id.coupon_list;
      RecyclerView couponList = ViewBindings.findChildViewById(rootView, id);
      if (couponList == null) {
        break missingId;
      }

      id = R.id.delete_button;
      TextView deleteButton = ViewBindings.findChildViewById(rootView, id);
      if (deleteButton == null) {
        break missingId;
      }

      id = R.id.edit_bar;
      LinearLayout editBar = ViewBindings.findChildViewById(rootView, id);
      if (editBar == null) {
        break missingId;
      }

      id = R.id.history_button;
      TextView historyButton = ViewBindings.findChildViewById(rootView, id);
      if (historyButton == null) {
        break missingId;
      }

      id = R.id.manage_button;
      TextView manageButton = ViewBindings.findChildViewById(rootView, id);
      if (manageButton == null) {
        break missingId;
      }

      id = R.id.menu_list;
      RecyclerView menuList = ViewBindings.findChildViewById(rootView, id);
      if (menuList == null) {
        break missingId;
      }

      id = R.id.refresh_layout;
      SwipeRefreshLayout refreshLayout = ViewBindings.findChildViewById(rootView, id);
      if (refreshLayout == null) {
        break missingId;
      }

      id = R.id.select_all_icon;
      ImageView selectAllIcon = ViewBindings.findChildViewById(rootView, id);
      if (selectAllIcon == null) {
        break missingId;
      }

      id = R.id.select_all_layout;
      LinearLayout selectAllLayout = ViewBindings.findChildViewById(rootView, id);
      if (selectAllLayout == null) {
        break missingId;
      }

      // Reached only after all ten views were found.
      return new FragmentCouponBinding((LinearLayout) rootView, cancelButton, couponList, deleteButton, editBar, historyButton, manageButton, menuList, refreshLayout, selectAllIcon, selectAllLayout);
    }
    // For example, a layout without delete_button breaks at the third lookup, and the message
    // names delete_button.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
