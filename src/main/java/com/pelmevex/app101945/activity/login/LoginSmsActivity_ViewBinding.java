/*
 * Connects the SMS login layout to a LoginSmsActivity. The two-argument constructor finds each
 * view by resource id under a root view and stores it on the activity. Three of those views (the
 * privacy checkbox image and the service and privacy texts) also get debounced click listeners
 * that call the activity's onClick. Each clickable view is also kept in a field of this binder so
 * unbind can detach its listener. The binder must be built after the activity's content view is
 * set, and unbind can run only once; a second call throws.
 */
package com.pelmevex.app101945.activity.login;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import com.pelmevex.app101945.wedgit.WarningView;
import com.qianfanyun.base.wedgit.button.VariableStateButton;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.pelmevex.app101945.R;

public class LoginSmsActivity_ViewBinding implements Unbinder {
  /**
   * Activity receiving the views; unbind sets it to null, and that null is how a repeated unbind
   * is detected.
   */
  private LoginSmsActivity target;
  /**
   * Raw references to the three clickable views, kept only so unbind can remove their listeners;
   * the same views are also stored on the activity under their field names.
   */
  private View view_tv_service;
  private View view_tv_privacy;
  private View view_iv_select_privacy_login;

  @UiThread
  public LoginSmsActivity_ViewBinding(LoginSmsActivity target) {
    // Uses the window's decor view as the search root, so any view in the activity's content can
    // be found; if the content view is not set yet, the required lookups fail with
    // IllegalStateException.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public LoginSmsActivity_ViewBinding(final LoginSmsActivity target, View source) {
    this.target = target;
    View view;
    // findRequiredViewAsType throws IllegalStateException quoting the description when the id is
    // absent or the view is not the stated type, so a layout without imv_check stops binding here,
    // before later fields are assigned.
    target.imv_check = Utils.findRequiredViewAsType(source, R.id.imv_check, "field 'imv_check'", ImageView.class);
    // For clickable views the lookup and the cast are split, because the raw View is needed both
    // for the cast onto iv_privacy and for the listener below.
    view = Utils.findRequiredView(source, R.id.iv_select_privacy_login, "field 'iv_privacy' and method 'onClick'");
    target.iv_privacy = Utils.castView(view, R.id.iv_select_privacy_login, "field 'iv_privacy'", ImageView.class);
    view_iv_select_privacy_login = view;
    // Butter Knife's DebouncingOnClickListener shares one enabled flag across all its instances
    // and re-enables it with a posted task, so a second tap on any of these views before that task
    // runs is dropped.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        // The clicked View is passed on so the single onClick handler can tell the three clickable
        // views apart.
        target.onClick(v);
      }
    });
    target.tv_regist = Utils.findRequiredViewAsType(source, R.id.tv_regist, "field 'tv_regist'", TextView.class);
    target.tv_country = Utils.findRequiredViewAsType(source, R.id.tv_country, "field 'tv_country'", TextView.class);
    target.tv_password_login = Utils.findRequiredViewAsType(source, R.id.tv_password_login, "field 'tv_password_login'", TextView.class);
    target.tv_forget = Utils.findRequiredViewAsType(source, R.id.tv_forget, "field 'tv_forget'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tv_service, "field 'tvService' and method 'onClick'");
    target.tvService = Utils.castView(view, R.id.tv_service, "field 'tvService'", TextView.class);
    view_tv_service = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_privacy, "field 'tvPrivacy' and method 'onClick'");
    target.tvPrivacy = Utils.castView(view, R.id.tv_privacy, "field 'tvPrivacy'", TextView.class);
    view_tv_privacy = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    // The field tvDescPrivacy is bound from id tv_des_privacy; only the id has to match the
    // layout.
    target.tvDescPrivacy = Utils.findRequiredViewAsType(source, R.id.tv_des_privacy, "field 'tvDescPrivacy'", TextView.class);
    target.et_phone = Utils.findRequiredViewAsType(source, R.id.et_phone, "field 'et_phone'", EditText.class);
    target.et_check = Utils.findRequiredViewAsType(source, R.id.et_check, "field 'et_check'", EditText.class);
    target.et_check_sms = Utils.findRequiredViewAsType(source, R.id.et_check_sms, "field 'et_check_sms'", EditText.class);
    target.rl_country = Utils.findRequiredViewAsType(source, R.id.rl_country, "field 'rl_country'", RelativeLayout.class);
    target.rl_finish = Utils.findRequiredViewAsType(source, R.id.rl_finish, "field 'rl_finish'", RelativeLayout.class);
    target.rlCheckSms = Utils.findRequiredViewAsType(source, R.id.rl_check_sms, "field 'rlCheckSms'", RelativeLayout.class);
    target.tv_phone = Utils.findRequiredViewAsType(source, R.id.tv_phone, "field 'tv_phone'", TextView.class);
    target.warningView = Utils.findRequiredViewAsType(source, R.id.warningview, "field 'warningView'", WarningView.class);
    target.rl_check = Utils.findRequiredViewAsType(source, R.id.rl_check, "field 'rl_check'", RelativeLayout.class);
    target.tv_get_message = Utils.findRequiredViewAsType(source, R.id.tv_get_message, "field 'tv_get_message'", TextView.class);
    target.registTv = Utils.findRequiredViewAsType(source, R.id.tv_regist_login, "field 'registTv'", TextView.class);
    // btn_login is typed as VariableStateButton, so the layout element must be that class or a
    // subclass, or the type check throws.
    target.btn_login = Utils.findRequiredViewAsType(source, R.id.btn_login, "field 'btn_login'", VariableStateButton.class);
    target.givBg = Utils.findRequiredViewAsType(source, R.id.giv_bg, "field 'givBg'", ImageView.class);
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.llPhone = Utils.findRequiredViewAsType(source, R.id.ll_phone, "field 'llPhone'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    LoginSmsActivity target = this.target;
    // Checking before clearing makes unbind one-shot: the first call nulls target, so any later
    // call lands here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling each view field lets the activity drop its references to the view tree; the activity
    // must not use these fields after unbind.
    target.imv_check = null;
    target.iv_privacy = null;
    target.tv_regist = null;
    target.tv_country = null;
    target.tv_password_login = null;
    target.tv_forget = null;
    target.tvService = null;
    target.tvPrivacy = null;
    target.tvDescPrivacy = null;
    target.et_phone = null;
    target.et_check = null;
    target.et_check_sms = null;
    target.rl_country = null;
    target.rl_finish = null;
    target.rlCheckSms = null;
    target.tv_phone = null;
    target.warningView = null;
    target.rl_check = null;
    target.tv_get_message = null;
    target.registTv = null;
    target.btn_login = null;
    target.givBg = null;
    target.tvTitle = null;
    target.llPhone = null;

    // Each anonymous listener captures target, so removing it stops the view from keeping the
    // activity reachable; the raw field is then cleared too.
    view_tv_service.setOnClickListener(null);
    view_tv_service = null;

    view_tv_privacy.setOnClickListener(null);
    view_tv_privacy = null;

    view_iv_select_privacy_login.setOnClickListener(null);
    view_iv_select_privacy_login = null;
  }
}
