/*
 * Binds the views of activity_confirm_coupon to final fields. inflate builds the layout and hands
 * its root to bind, which looks up each of six children by id in field order and builds the
 * binding only when all are found. The root must be a LinearLayout. A missing child stops the
 * lookup at that one and raises a NullPointerException naming its resource.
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
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.pelmevex.app101945.R;

/**
 * Binds activity_confirm_coupon: the back button, the holder and coupon names, the redeem status and the confirm and scan buttons.
 */
public final class ActivityConfirmCouponBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final ImageView back;

  @NonNull
  public final TextView tvUserName;

  @NonNull
  public final TextView tvCouponName;

  @NonNull
  public final TextView tvStatus;

  @NonNull
  public final TextView btConfirmCoupon;

  @NonNull
  public final TextView btScanCoupon;

  /**
   * Only stores the views; bind is the path that checks them.
   */
  public ActivityConfirmCouponBinding(@NonNull LinearLayout rootView,
      @NonNull ImageView back,
      @NonNull TextView tvUserName,
      @NonNull TextView tvCouponName,
      @NonNull TextView tvStatus,
      @NonNull TextView btConfirmCoupon,
      @NonNull TextView btScanCoupon) {
    this.rootView = rootView;
    this.back = back;
    this.tvUserName = tvUserName;
    this.tvCouponName = tvCouponName;
    this.tvStatus = tvStatus;
    this.btConfirmCoupon = btConfirmCoupon;
    this.btScanCoupon = btScanCoupon;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityConfirmCouponBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the layout's root params are not built against any container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityConfirmCouponBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated against parent for its layout params but never attached by the inflater;
    // attachToParent adds it here instead, and then needs a non-null parent.
    View root = inflater.inflate(R.layout.activity_confirm_coupon, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityConfirmCouponBinding bind(@NonNull View rootView) {
    // Holds the id being looked up, so after a break it names the missing view.
    int id;
    missingId: {
      id = R.id.back;
      // Searches the root's descendants, not the root itself.
      ImageView back = ViewBindings.findChildViewById(rootView, id);
      if (back == null) {
        break missingId;
      }

      id = R.id.tv_user_name;
      TextView tvUserName = ViewBindings.findChildViewById(rootView, id);
      if (tvUserName == null) {
        break missingId;
      }

      id = R.id.tv_coupon_name;
      TextView tvCouponName = ViewBindings.findChildViewById(rootView, id);
      if (tvCouponName == null) {
        break missingId;
      }

      id = R.id.tv_status;
      TextView tvStatus = ViewBindings.findChildViewById(rootView, id);
      if (tvStatus == null) {
        break missingId;
      }

      id = R.id.bt_confirm_coupon;
      TextView btConfirmCoupon = ViewBindings.findChildViewById(rootView, id);
      if (btConfirmCoupon == null) {
        break missingId;
      }

      id = R.id.bt_scan_coupon;
      TextView btScanCoupon = ViewBindings.findChildViewById(rootView, id);
      if (btScanCoupon == null) {
        break missingId;
      }

      // Reached only when all six lookups succeeded.
      return new ActivityConfirmCouponBinding((LinearLayout) rootView, back, tvUserName, tvCouponName, tvStatus, btConfirmCoupon, btScanCoupon);
    }
    String missingId = rootView.getResources().getResourceName(id);
    // The message carries the id's full package:id/name form, e.g. for tv_status.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
