/*
 * Binds the viewpage_new_edit_pic_item layout, whose root is itself an EditCollectView. bind casts
 * the root and stores it as both rootView and editCollectView, so the two fields refer to one
 * object.
 */
package com.pelmevex.app101945.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.pelmevex.app101945.R;
import com.pelmevex.app101945.activity.photo.editpic.EditCollectView;

public final class ViewpageNewEditPicItemBinding implements ViewBinding {
  @NonNull
  public final EditCollectView rootView;

  @NonNull
  public final EditCollectView editCollectView;

  public ViewpageNewEditPicItemBinding(@NonNull EditCollectView rootView,
      @NonNull EditCollectView editCollectView) {
    this.rootView = rootView;
    this.editCollectView = editCollectView;
  }

  @Override
  @NonNull
  public EditCollectView getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewpageNewEditPicItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewpageNewEditPicItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Parent is used only for layout params; the optional attach happens below.
    View root = inflater.inflate(R.layout.viewpage_new_edit_pic_item, parent, false);
    if (attachToParent) {
      // Throws NullPointerException if attachToParent is true and parent is null.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewpageNewEditPicItemBinding bind(@NonNull View rootView) {
    // Rejects null with the parameter name before any cast.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // The root is the edit view itself, so no child lookup is done; the cast throws
    // ClassCastException for any other view type.
    EditCollectView editCollectView = (EditCollectView) rootView;

    return new ViewpageNewEditPicItemBinding((EditCollectView) rootView, editCollectView);
  }
}
