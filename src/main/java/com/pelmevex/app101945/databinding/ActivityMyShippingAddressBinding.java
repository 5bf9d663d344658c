/*
 * Inflates the activity_my_shipping_address layout and gathers its root and five child views into
 * one holder of final fields. Either inflate overload builds the view tree and passes it to bind.
 * bind looks up each required child by id and calls the constructor only when all of them are
 * found. bind also works on a tree inflated elsewhere, as long as it holds every required id. When
 * built by bind, rootView and contentLayout refer to the same LinearLayout.
 */
package com.pelmevex.app101945.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewStub;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.pelmevex.app101945.R;
import com.yanzhenjie.recyclerview.swipe.SwipeMenuRecyclerView;

public final class ActivityMyShippingAddressBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  /**
   * bind fills this by casting the root itself rather than by an id lookup, so it matches rootView
   * unless a caller uses the constructor directly.
   */
  @NonNull
  public final LinearLayout contentLayout;

  @NonNull
  public final SwipeMenuRecyclerView recyclerView;

  @NonNull
  public final RelativeLayout rlFinish;

  @NonNull
  public final RelativeLayout rlManage;

  @NonNull
  public final Toolbar toolBar;

  /**
   * This is the stub as found at bind time. A ViewStub removes itself from its parent when
   * inflated, so after that this reference points to a detached view.
   */
  @NonNull
  public final ViewStub vsEmptyAddress;

  public ActivityMyShippingAddressBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout contentLayout, @NonNull SwipeMenuRecyclerView recyclerView,
      @NonNull RelativeLayout rlFinish, @NonNull RelativeLayout rlManage,
      @NonNull Toolbar toolBar, @NonNull ViewStub vsEmptyAddress) {
    this.rootView = rootView;
    this.contentLayout = contentLayout;
    this.recyclerView = recyclerView;
    this.rlFinish = rlFinish;
    this.rlManage = rlManage;
    this.toolBar = toolBar;
    this.vsEmptyAddress = vsEmptyAddress;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityMyShippingAddressBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is given, so the root is not attached. The caller must add it to a window or view,
    // for example through setContentView.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityMyShippingAddressBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is told never to attach. parent is passed only so the root's layout attributes
    // can be resolved, and attaching happens below. With attachToParent true, parent must not be
    // null, or addView throws a NullPointerException.
    View root = inflater.inflate(R.layout.activity_my_shipping_address, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityMyShippingAddressBinding bind(@NonNull View rootView) {
    // On the first missing child, id holds its resource id for the error message.
    int id;
    missingId: {
      // This cast runs before any lookup. A root that is not a LinearLayout therefore fails with a
      // ClassCastException, not with the missing-view message.
      LinearLayout contentLayout = (LinearLayout) rootView;

      id = R.id.recyclerView;
      // Lookups run in this order, and the first null ends the block. Later children are not
      // searched, so the error names only that first one.
      SwipeMenuRecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      id = R.id.rl_finish;
      RelativeLayout rlFinish = ViewBindings.findChildViewById(rootView, id);
      if (rlFinish == null) {
        break missingId;
      }

      id = R.id.rl_manage;
      RelativeLayout rlManage = ViewBindings.findChildViewById(rootView, id);
      if (rlManage == null) {
        break missingId;
      }

      id = R.id.tool_bar;
      Toolbar toolBar = ViewBindings.findChildViewById(rootView, id);
      if (toolBar == null) {
        break missingId;
      }

      id = R.id.vs_empty_address;
      ViewStub vsEmptyAddress = ViewBindings.findChildViewById(rootView, id);
      if (vsEmptyAddress == null) {
        break missingId;
      }

      return new ActivityMyShippingAddressBinding((LinearLayout) rootView, contentLayout,
          recyclerView, rlFinish, rlManage, toolBar, vsEmptyAddress);
    }
    String missingId = rootView.getResources().getResourceName(id);
    // Only the first missing id in check order is named, as in "Missing required view with ID:
    // com.pelmevex.app101945:id/tool_bar".
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
