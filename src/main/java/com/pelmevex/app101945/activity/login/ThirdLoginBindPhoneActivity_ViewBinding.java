/*
 * Attaches the phone-binding layout to a ThirdLoginBindPhoneActivity: 23 views are found by id and
 * stored on the activity, and seven of them get debounced click listeners that forward to its
 * onClick. The clickable ones are the get-message text, the next button, the country name, the
 * bind-account text, the privacy checkbox image, and the privacy and service texts. Each clickable
 * view is also held here so unbind can remove its listener after clearing the activity fields.
 * Binding requires the content view to be set first, and unbind works only once.
 */
package com.pelmevex.app101945.activity.login;

import android.view.View;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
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

public class ThirdLoginBindPhoneActivity_ViewBinding implements Unbinder {
  /**
   * Null after unbind; that null is how a second unbind is detected.
   */
  private ThirdLoginBindPhoneActivity target;
  private View view_tv_bind_account;
  private View view_btn_next;
  private View view_tv_country_name;
  private View view_tv_get_message;
  private View view_tv_service;
  private View view_tv_privacy;
  private View view_iv_select_privacy_login;

  @UiThread
  public ThirdLoginBindPhoneActivity_ViewBinding(ThirdLoginBindPhoneActivity target) {
    // Searches from the decor view, so every view in the activity's content is reachable once
    // setContentView has run.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ThirdLoginBindPhoneActivity_ViewBinding(final ThirdLoginBindPhoneActivity target, View source) {
    this.target = target;
    View view;
    // A missing id or wrong type throws IllegalStateException quoting the description, halting
    // binding before any later field is set.
    target.etPhone = Utils.findRequiredViewAsType(source, R.id.et_phone, "field 'etPhone'", EditText.class);
    target.tvSmsCode = Utils.findRequiredViewAsType(source, R.id.tv_sms_code, "field 'tvSmsCode'", TextView.class);
    target.etChecksms = Utils.findRequiredViewAsType(source, R.id.et_check_sms, "field 'etChecksms'", EditText.class);
    // Split lookup: the raw View feeds both the cast onto tvGetMessage and the listener, and is
    // saved for unbind.
    view = Utils.findRequiredView(source, R.id.tv_get_message, "field 'tvGetMessage' and method 'onClick'");
    target.tvGetMessage = Utils.castView(view, R.id.tv_get_message, "field 'tvGetMessage'", TextView.class);
    view_tv_get_message = view;
    // The shared debounce flag of DebouncingOnClickListener stays off from a click until a posted
    // reset runs, so taps on any bound view in that gap are ignored; a fast double tap on the
    // get-message text gives one onClick.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        // Every listener here calls the same onClick with the clicked View, which is how the
        // handler tells the seven controls apart.
        target.onClick(v);
      }
    });
    target.imv_check = Utils.findRequiredViewAsType(source, R.id.imv_check, "field 'imv_check'", ImageView.class);
    target.etCheck = Utils.findRequiredViewAsType(source, R.id.et_check, "field 'etCheck'", EditText.class);
    target.rl_check = Utils.findRequiredViewAsType(source, R.id.rl_check, "field 'rl_check'", RelativeLayout.class);
    target.warningView = Utils.findRequiredViewAsType(source, R.id.warningview, "field 'warningView'", WarningView.class);
    view = Utils.findRequiredView(source, R.id.btn_next, "field 'btnNext' and method 'onClick'");
    target.btnNext = Utils.castView(view, R.id.btn_next, "field 'btnNext'", VariableStateButton.class);
    view_btn_next = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    // rl_finish is stored as rlFinish, but this binder attaches no listener to it.
    target.rlFinish = Utils.findRequiredViewAsType(source, R.id.rl_finish, "field 'rlFinish'", RelativeLayout.class);
    view = Utils.findRequiredView(source, R.id.tv_country_name, "field 'tvCountryName' and method 'onClick'");
    target.tvCountryName = Utils.castView(view, R.id.tv_country_name, "field 'tvCountryName'", TextView.class);
    view_tv_country_name = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.rlCountry = Utils.findRequiredViewAsType(source, R.id.rl_country, "field 'rlCountry'", RelativeLayout.class);
    // countryDivider and the three v_*_divider views are bound as plain View, without a type
    // check.
    target.countryDivider = Utils.findRequiredView(source, R.id.country_divider, "field 'countryDivider'");
    target.tvPhone = Utils.findRequiredViewAsType(source, R.id.tv_phone, "field 'tvPhone'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tv_bind_account, "field 'tvBindAccount' and method 'onClick'");
    target.tvBindAccount = Utils.castView(view, R.id.tv_bind_account, "field 'tvBindAccount'", TextView.class);
    view_tv_bind_account = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    // The field iv_privacy comes from id iv_select_privacy_login; only the id has to match the
    // layout.
    view = Utils.findRequiredView(source, R.id.iv_select_privacy_login, "field 'iv_privacy' and method 'onClick'");
    target.iv_privacy = Utils.castView(view, R.id.iv_select_privacy_login, "field 'iv_privacy'", ImageView.class);
    view_iv_select_privacy_login = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.tvRead = Utils.findRequiredViewAsType(source, R.id.tv_read, "field 'tvRead'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tv_privacy, "field 'tvPrivacy' and method 'onClick'");
    target.tvPrivacy = Utils.castView(view, R.id.tv_privacy, "field 'tvPrivacy'", TextView.class);
    view_tv_privacy = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_service, "field 'tvService' and method 'onClick'");
    target.tvService = Utils.castView(view, R.id.tv_service, "field 'tvService'", TextView.class);
    view_tv_service = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.tv_tip = Utils.findRequiredViewAsType(source, R.id.tv_tip, "field 'tv_tip'", TextView.class);
    target.v_phone_divider = Utils.findRequiredView(source, R.id.v_phone_divider, "field 'v_phone_divider'");
    target.v_check_divider = Utils.findRequiredView(source, R.id.v_check_divider, "field 'v_check_divider'");
    target.v_sms_divider = Utils.findRequiredView(source, R.id.v_sms_divider, "field 'v_sms_divider'");
  }

  @Override
  @CallSuper
  public void unbind() {
    ThirdLoginBindPhoneActivity target = this.target;
    // Checked before clearing, so a repeated unbind throws rather than running on an
    // already-cleared binder.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.etPhone = null;
    target.tvSmsCode = null;
    target.etChecksms = null;
    target.tvGetMessage = null;
    target.imv_check = null;
    target.etCheck = null;
    target.rl_check = null;
    target.warningView = null;
    target.btnNext = null;
    target.rlFinish = null;
    target.tvCountryName = null;
    target.rlCountry = null;
    target.countryDivider = null;
    target.tvPhone = null;
    target.tvBindAccount = null;
    target.iv_privacy = null;
    target.tvRead = null;
    target.tvPrivacy = null;
    target.tvService = null;
    target.tv_tip = null;
    target.v_phone_divider = null;
    target.v_check_divider = null;
    target.v_sms_divider = null;

    // Removing the seven listeners drops their captured reference to target, so the view tree no
    // longer keeps the activity reachable; each raw field is then nulled.
    view_tv_bind_account.setOnClickListener(null);
    view_tv_bind_account = null;

    view_btn_next.setOnClickListener(null);
    view_btn_next = null;

    view_tv_country_name.setOnClickListener(null);
    view_tv_country_name = null;

    view_tv_get_message.setOnClickListener(null);
    view_tv_get_message = null;

    view_tv_service.setOnClickListener(null);
    view_tv_service = null;

    view_tv_privacy.setOnClickListener(null);
    view_tv_privacy = null;

    view_iv_select_privacy_login.setOnClickListener(null);
    view_iv_select_privacy_login = null;
  }
}
