/*
 * Holds typed references to the back button, copy label, name suggestion list, name text and save
 * button of activity_edit_datingname. Both inflate overloads inflate the layout and pass its root
 * to bind. bind resolves the five views in declaration order before calling the private
 * constructor, and a missing view stops construction with a NullPointerException naming its ID.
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
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.pelmevex.app101945.R;

/**
 * Binds activity_edit_datingname (the dating nickname editor with its suggestion list).
 */
public final class ActivityEditDatingnameBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView back;

  @NonNull
  public final TextView copy;

  @NonNull
  public final RecyclerView rvName;

  @NonNull
  public final TextView tvName;

  @NonNull
  public final TextView tvSave;

  /**
   * Only bind calls this, and only after confirming that each view exists, so every field is
   * non-null for the binding's lifetime.
   */
  private ActivityEditDatingnameBinding(@NonNull LinearLayout rootView, @NonNull ImageView back, @NonNull TextView copy, @NonNull RecyclerView rvName, @NonNull TextView tvName, @NonNull TextView tvSave) {
    this.rootView = rootView;
    this.back = back;
    this.copy = copy;
    this.rvName = rvName;
    this.tvName = tvName;
    this.tvSave = tvSave;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityEditDatingnameBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityEditDatingnameBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent supplies layout params for the root, but attaching is left to the explicit
    // addView, so the returned view is the layout root.
    View root = inflater.inflate(R.layout.activity_edit_datingname, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityEditDatingnameBinding bind(@NonNull View rootView) {
    int id;
    // Labeled block: a failed lookup breaks out to the error path below with id set to the failing
    // ID.
    missingId: {
      id = R.id.back;
      ImageView back = ViewBindings.findChildViewById(rootView, id);
      if (back == null) {
        break missingId;
      }

      id = R.id.copy;
      TextView copy = ViewBindings.findChildViewById(rootView, id);
      if (copy == null) {
        break missingId;
      }

      id = R.id.rv_name;
      RecyclerView rvName = ViewBindings.findChildViewById(rootView, id);
      if (rvName == null) {
        break missingId;
      }

      id = R.id.tv_name;
      TextView tvName = ViewBindings.findChildViewById(rootView, id);
      if (tvName == null) {
        break missingId;
      }

      id = R.id.tv_save;
      TextView tvSave = ViewBindings.findChildViewById(rootView, id);
      if (tvSave == null) {
        break missingId;
      }

      return new ActivityEditDatingnameBinding((LinearLayout) rootView, back, copy, rvName, tvName, tvSave);
    }
    // With the copy view absent, back is found, id becomes R.id.copy, the break skips the
    // remaining three lookups, and this line resolves that ID's name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
