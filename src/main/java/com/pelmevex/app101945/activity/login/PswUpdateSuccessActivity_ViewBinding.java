/*
 * Binds two views of the password-update success layout onto a PswUpdateSuccessActivity: the
 * confirm button and the finish bar. Both are found by id with type checks that throw
 * IllegalStateException if the view is missing or of the wrong type. No listeners are attached, so
 * unbind only clears the two fields, and calling it twice throws.
 */
package com.pelmevex.app101945.activity.login;

import android.view.View;
import android.widget.RelativeLayout;
import com.qianfanyun.base.wedgit.button.VariableStateButton;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.pelmevex.app101945.R;

public class PswUpdateSuccessActivity_ViewBinding implements Unbinder {
  private PswUpdateSuccessActivity target;

  @UiThread
  public PswUpdateSuccessActivity_ViewBinding(PswUpdateSuccessActivity target) {
    // Searches the whole window from the decor view, so the content view must already be set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public PswUpdateSuccessActivity_ViewBinding(final PswUpdateSuccessActivity target, View source) {
    this.target = target;
    target.btnConfirm = Utils.findRequiredViewAsType(source, R.id.btn_confirm, "field 'btnConfirm'", VariableStateButton.class);
    target.rlFinish = Utils.findRequiredViewAsType(source, R.id.rl_finish, "field 'rlFinish'", RelativeLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    PswUpdateSuccessActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.btnConfirm = null;
    target.rlFinish = null;
  }
}
