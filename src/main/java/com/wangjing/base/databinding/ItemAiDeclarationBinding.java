/*
 * Wraps the inflated item_ai_declaration layout, finding its three child views by id once so
 * callers reach them as final fields. Callers either use inflate, which inflates the layout and
 * then calls bind, or call bind on a view they already hold. bind throws as soon as any child id
 * is absent.
 */
package com.wangjing.base.databinding;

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
 * Binds item_ai_declaration: the declaration text, the extra view and the selection icon.
 */
public final class ItemAiDeclarationBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final TextView tvMark;

  @NonNull
  public final View extraView;

  @NonNull
  public final ImageView ivSelect;

  public ItemAiDeclarationBinding(@NonNull LinearLayout rootView,
      @NonNull TextView tvMark,
      @NonNull View extraView,
      @NonNull ImageView ivSelect) {
    this.rootView = rootView;
    this.tvMark = tvMark;
    this.extraView = extraView;
    this.ivSelect = ivSelect;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemAiDeclarationBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemAiDeclarationBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates with attachToRoot false and adds the view by hand, because inflating attached would
    // return the parent, and bind must receive the layout's own root.
    View root = inflater.inflate(R.layout.item_ai_declaration, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemAiDeclarationBinding bind(@NonNull View rootView) {
    int id;
    // Each lookup stores its id first, so breaking out of this block leaves id naming the first
    // view not found. For example, a missing tv_mark puts that resource name into the exception
    // message.
    missingId: {
      id = R.id.tv_mark;
      TextView tvMark = ViewBindings.findChildViewById(rootView, id);
      if (tvMark == null) {
        break missingId;
      }

      id = R.id.extra_view;
      View extraView = ViewBindings.findChildViewById(rootView, id);
      if (extraView == null) {
        break missingId;
      }

      id = R.id.iv_select;
      ImageView ivSelect = ViewBindings.findChildViewById(rootView, id);
      if (ivSelect == null) {
        break missingId;
      }

      // The root is cast to LinearLayout, so a layout whose root is another view type fails here
      // with a ClassCastException.
      return new ItemAiDeclarationBinding((LinearLayout) rootView, tvMark, extraView, ivSelect);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
