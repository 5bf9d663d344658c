/*
 * Holds typed references to thirteen views of the activity_edit_pic layout, including the custom
 * IMGView and ColorGroup. Inflation goes through inflate, which hands the root to bind. bind
 * checks thirteen IDs in a fixed order and builds the binding only when every one is found.
 * Several field names differ from their layout IDs, so a renamed ID has to be changed in bind, not
 * in the field.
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
import com.pelmevex.app101945.activity.photo.editpic.core.ColorGroup;
import com.pelmevex.app101945.activity.photo.editpic.core.IMGView;

/**
 * Binds activity_edit_pic. Field names follow EditPicActivity, ids follow its onClick branches; the other onClick ids are wired by android:onClick in the layout.
 */
public final class ActivityEditPicBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Found under R.id.img_view and cast to IMGView on assignment, so the view with that ID must be
   * an IMGView or bind throws ClassCastException.
   */
  @NonNull
  public final IMGView imgView;

  @NonNull
  public final LinearLayout doodleOptions;

  /**
   * The same rule holds for R.id.color_group, which must be a ColorGroup.
   */
  @NonNull
  public final ColorGroup colorGroup;

  @NonNull
  public final LinearLayout mosaicOptions;

  @NonNull
  public final TextView mskStyleOne;

  @NonNull
  public final TextView mskStyleTwo;

  /**
   * Bound from R.id.tv_msk_back even though it is held as an ImageView, so that view must be an
   * ImageView despite its ID's prefix.
   */
  @NonNull
  public final ImageView mskBackButton;

  @NonNull
  public final LinearLayout clipOptions;

  @NonNull
  public final LinearLayout bottomBar;

  /**
   * Taken from R.id.tuya; the field name does not follow the ID.
   */
  @NonNull
  public final TextView doodleTab;

  /**
   * Taken from R.id.tv_club.
   */
  @NonNull
  public final TextView clipTab;

  /**
   * Taken from R.id.tv_mask.
   */
  @NonNull
  public final TextView mosaicTab;

  @NonNull
  public final ImageView undoButton;

  /**
   * Private and called only from bind, once all thirteen views are found, so no field is null.
   */
  private ActivityEditPicBinding(@NonNull LinearLayout rootView, @NonNull IMGView imgView, @NonNull LinearLayout doodleOptions, @NonNull ColorGroup colorGroup, @NonNull LinearLayout mosaicOptions, @NonNull TextView mskStyleOne, @NonNull TextView mskStyleTwo, @NonNull ImageView mskBackButton, @NonNull LinearLayout clipOptions, @NonNull LinearLayout bottomBar, @NonNull TextView doodleTab, @NonNull TextView clipTab, @NonNull TextView mosaicTab, @NonNull ImageView undoButton) {
    this.rootView = rootView;
    this.imgView = imgView;
    this.doodleOptions = doodleOptions;
    this.colorGroup = colorGroup;
    this.mosaicOptions = mosaicOptions;
    this.mskStyleOne = mskStyleOne;
    this.mskStyleTwo = mskStyleTwo;
    this.mskBackButton = mskBackButton;
    this.clipOptions = clipOptions;
    this.bottomBar = bottomBar;
    this.doodleTab = doodleTab;
    this.clipTab = clipTab;
    this.mosaicTab = mosaicTab;
    this.undoButton = undoButton;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityEditPicBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityEditPicBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent lets the root receive layout params of parent's type; the manual addView
    // keeps the return value the layout root rather than parent.
    View root = inflater.inflate(R.layout.activity_edit_pic, parent, false);
    // If attachToParent is true and parent is null, addView throws a NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityEditPicBinding bind(@NonNull View rootView) {
    int id;
    // Each step sets id before its lookup; a null result breaks to the error path with id naming
    // the missing view, so the first absent ID in this order is the one reported.
    missingId: {
      id = R.id.img_view;
      IMGView imgView = ViewBindings.findChildViewById(rootView, id);
      if (imgView == null) {
        break missingId;
      }

      id = R.id.layout_doodle_options;
      LinearLayout doodleOptions = ViewBindings.findChildViewById(rootView, id);
      if (doodleOptions == null) {
        break missingId;
      }

      id = R.id.color_group;
      ColorGroup colorGroup = ViewBindings.findChildViewById(rootView, id);
      if (colorGroup == null) {
        break missingId;
      }

      id = R.id.layout_mosaic_options;
      LinearLayout mosaicOptions = ViewBindings.findChildViewById(rootView, id);
      if (mosaicOptions == null) {
        break missingId;
      }

      id = R.id.tv_msk_style_one;
      TextView mskStyleOne = ViewBindings.findChildViewById(rootView, id);
      if (mskStyleOne == null) {
        break missingId;
      }

      id = R.id.tv_msk_style_two;
      TextView mskStyleTwo = ViewBindings.findChildViewById(rootView, id);
      if (mskStyleTwo == null) {
        break missingId;
      }

      id = R.id.tv_msk_back;
      ImageView mskBackButton = ViewBindings.findChildViewById(rootView, id);
      if (mskBackButton == null) {
        break missingId;
      }

      id = R.id.layout_clip_options;
      LinearLayout clipOptions = ViewBindings.findChildViewById(rootView, id);
      if (clipOptions == null) {
        break missingId;
      }

      id = R.id.bottom_bar;
      LinearLayout bottomBar = ViewBindings.findChildViewById(rootView, id);
      if (bottomBar == null) {
        break missingId;
      }

      id = R.id.tuya;
      TextView doodleTab = ViewBindings.findChildViewById(rootView, id);
      if (doodleTab == null) {
        break missingId;
      }

      id = R.id.tv_club;
      TextView clipTab = ViewBindings.findChildViewById(rootView, id);
      if (clipTab == null) {
        break missingId;
      }

      id = R.id.tv_mask;
      TextView mosaicTab = ViewBindings.findChildViewById(rootView, id);
      if (mosaicTab == null) {
        break missingId;
      }

      id = R.id.btn_undo;
      ImageView undoButton = ViewBindings.findChildViewById(rootView, id);
      if (undoButton == null) {
        break missingId;
      }

      // The root must be a LinearLayout, or this cast throws ClassCastException.
      return new ActivityEditPicBinding((LinearLayout) rootView, imgView, doodleOptions, colorGroup, mosaicOptions, mskStyleOne, mskStyleTwo, mskBackButton, clipOptions, bottomBar, doodleTab, clipTab, mosaicTab, undoButton);
    }
    // A layout without btn_undo passes the twelve earlier checks, leaves id at R.id.btn_undo, and
    // the exception names that resource.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
