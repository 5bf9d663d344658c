/*
 * Binds five views of a PhotoActivity from an inflated view tree into the activity's fields, and
 * clears them again on unbind. The constructor looks up each view by resource id and checks its
 * type, so a missing or mistyped view fails at bind time.
 */
package com.pelmevex.app101945.activity.photo;

import androidx.appcompat.widget.Toolbar;
import android.view.View;
import android.widget.Button;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.pelmevex.app101945.R;

public class PhotoActivity_ViewBinding implements Unbinder {
  private PhotoActivity activity;

  public PhotoActivity_ViewBinding(PhotoActivity activity, View view) {
    this.activity = activity;

    activity.toolbar = Utils.findRequiredViewAsType(view, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    activity.btn_commit = Utils.findRequiredViewAsType(view, R.id.btn_commit, "field 'btn_commit'", Button.class);
    activity.rl_finish = Utils.findRequiredViewAsType(view, R.id.rl_finish, "field 'rl_finish'", RelativeLayout.class);
    activity.tv_yulan = Utils.findRequiredViewAsType(view, R.id.tv_yulan, "field 'tv_yulan'", TextView.class);
    activity.tv_title = Utils.findRequiredViewAsType(view, R.id.tv_title, "field 'tv_title'", TextView.class);
  }

  @Override
  public void unbind() {
    PhotoActivity activity = this.activity;
    if (activity == null) {
      throw new IllegalStateException("Bindings already cleared.");
    }
    // The stored reference is cleared before the fields, so a second unbind call reaches the
    // exception above and clears nothing more.
    this.activity = null;

    activity.toolbar = null;
    activity.btn_commit = null;
    activity.rl_finish = null;
    activity.tv_yulan = null;
    activity.tv_title = null;
  }
}
