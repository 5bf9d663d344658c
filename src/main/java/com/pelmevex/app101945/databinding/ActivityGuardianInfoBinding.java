/*
 * Holds typed references to six views of the activity_guardian_info layout. Callers obtain it
 * through inflate, which inflates the layout and passes the root to bind, or through bind on a
 * root they already have. bind finds the views in a fixed order and throws a NullPointerException
 * naming the first ID it cannot find.
 */
package com.pelmevex.app101945.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;
import androidx.appcompat.widget.Toolbar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.pelmevex.app101945.R;


/**
 * Binds activity_guardian_info: the back button, the toolbar, the guardian name and ID fields, the ID warning and submit.
 */
public final class ActivityGuardianInfoBinding implements ViewBinding {
  /**
   * Public, so the root can be reached directly as well as through getRoot.
   */
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final ImageView ibBack;

  @NonNull
  public final Toolbar toolBar;

  @NonNull
  public final EditText etName;

  @NonNull
  public final EditText etIdCard;

  @NonNull
  public final TextView tvIdcardWarning;

  @NonNull
  public final TextView tvSubmit;

  /**
   * Public, so a binding can also be built from views obtained elsewhere; only the bind path
   * checks that each view exists.
   */
  public ActivityGuardianInfoBinding(@NonNull LinearLayout rootView,
      @NonNull ImageView ibBack,
      @NonNull Toolbar toolBar,
      @NonNull EditText etName,
      @NonNull EditText etIdCard,
      @NonNull TextView tvIdcardWarning,
      @NonNull TextView tvSubmit) {
    this.rootView = rootView;
    this.ibBack = ibBack;
    this.toolBar = toolBar;
    this.etName = etName;
    this.etIdCard = etIdCard;
    this.tvIdcardWarning = tvIdcardWarning;
    this.tvSubmit = tvSubmit;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityGuardianInfoBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityGuardianInfoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Parent is given only for layout params; attaching is done by addView below, so the layout
    // root is returned.
    View root = inflater.inflate(R.layout.activity_guardian_info, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityGuardianInfoBinding bind(@NonNull View rootView) {
    int id;
    // id is updated before each lookup so the error path can report which ID was missing.
    missingId: {
      id = R.id.ib_back;
      ImageView ibBack = ViewBindings.findChildViewById(rootView, id);
      if (ibBack == null) {
        break missingId;
      }

      id = R.id.tool_bar;
      // Held as an androidx.appcompat Toolbar, so the view under R.id.tool_bar must be that class
      // or a subclass.
      Toolbar toolBar = ViewBindings.findChildViewById(rootView, id);
      if (toolBar == null) {
        break missingId;
      }

      id = R.id.et_name;
      EditText etName = ViewBindings.findChildViewById(rootView, id);
      if (etName == null) {
        break missingId;
      }

      id = R.id.et_id_card;
      EditText etIdCard = ViewBindings.findChildViewById(rootView, id);
      if (etIdCard == null) {
        break missingId;
      }

      id = R.id.tv_idcard_warning;
      TextView tvIdcardWarning = ViewBindings.findChildViewById(rootView, id);
      if (tvIdcardWarning == null) {
        break missingId;
      }

      id = R.id.tv_submit;
      TextView tvSubmit = ViewBindings.findChildViewById(rootView, id);
      if (tvSubmit == null) {
        break missingId;
      }

      // Runs only when all six lookups succeed; the root must be a LinearLayout for the cast.
      return new ActivityGuardianInfoBinding((LinearLayout) rootView, ibBack, toolBar, etName, etIdCard, tvIdcardWarning, tvSubmit);
    }
    // If et_id_card is missing, ib_back, tool_bar and et_name are found first, id stays at
    // R.id.et_id_card, and that name goes into the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
