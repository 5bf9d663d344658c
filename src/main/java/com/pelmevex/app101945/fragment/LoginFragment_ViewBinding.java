/*
 * Wires a LoginFragment to its layout. The constructor finds each required view in source by id,
 * casts it to the field's type and assigns it. For the privacy checkbox, the privacy and service
 * buttons and the finish area, it also attaches debounced listeners that forward clicks to the
 * fragment's onClick. unbind undoes all of this, clearing the fragment's fields and those
 * listeners so the fragment holds no views. It must run after the constructor and only once, since
 * a second call throws.
 */
package com.pelmevex.app101945.fragment;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import com.pelmevex.app101945.wedgit.ClearableEditText;
import com.pelmevex.app101945.wedgit.WarningView;
import com.qianfanyun.base.wedgit.button.VariableStateButton;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.pelmevex.app101945.R;

public class LoginFragment_ViewBinding implements Unbinder {
  private LoginFragment target;
  /**
   * These four views are kept only so unbind can remove the click listeners set on them in the
   * constructor.
   */
  private View view_tv_privacy;
  private View view_tv_service;
  private View view_rl_finish;
  private View view_iv_select_privacy_login;

  @UiThread
  public LoginFragment_ViewBinding(final LoginFragment target, View source) {
    this.target = target;
    // Reused for each view that needs both a field and a listener: it is found once, then cast,
    // stored and given its listener.
    View view;
    // findRequiredViewAsType throws if source lacks the id or the view is not of the given class;
    // the quoted text names the field in that error.
    target.imageDropdown = Utils.findRequiredViewAsType(source, R.id.image_dropdown, "field 'imageDropdown'", ImageView.class);
    target.etUserName = Utils.findRequiredViewAsType(source, R.id.username, "field 'etUserName'", ClearableEditText.class);
    target.etPassword = Utils.findRequiredViewAsType(source, R.id.password, "field 'etPassword'", ClearableEditText.class);
    target.btnQq = Utils.findRequiredViewAsType(source, R.id.btn_qq, "field 'btnQq'", ImageView.class);
    target.btnWeixin = Utils.findRequiredViewAsType(source, R.id.btn_weixin, "field 'btnWeixin'", ImageView.class);
    target.btnWeibo = Utils.findRequiredViewAsType(source, R.id.btn_weibo, "field 'btnWeibo'", ImageView.class);
    target.btnLogin = Utils.findRequiredViewAsType(source, R.id.btn_login, "field 'btnLogin'", VariableStateButton.class);
    target.warningView = Utils.findRequiredViewAsType(source, R.id.warningview, "field 'warningView'", WarningView.class);
    target.tvDescPrivacy = Utils.findRequiredViewAsType(source, R.id.tv_des_privacy, "field 'tvDescPrivacy'", TextView.class);
    // The description names both the field and onClick because this one view supplies both.
    view = Utils.findRequiredView(source, R.id.iv_select_privacy_login, "field 'iv_privacy' and method 'onClick'");
    target.iv_privacy = Utils.castView(view, R.id.iv_select_privacy_login, "field 'iv_privacy'", ImageView.class);
    view_iv_select_privacy_login = view;
    // DebouncingOnClickListener drops a click that comes right after one it has just handled, so a
    // quick double tap reaches onClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_privacy, "field 'tvPrivacy' and method 'onClick'");
    target.tvPrivacy = Utils.castView(view, R.id.tv_privacy, "field 'tvPrivacy'", VariableStateButton.class);
    view_tv_privacy = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_service, "field 'tvService' and method 'onClick'");
    target.tvService = Utils.castView(view, R.id.tv_service, "field 'tvService'", VariableStateButton.class);
    view_tv_service = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.tvRegister = Utils.findRequiredViewAsType(source, R.id.regist, "field 'tvRegister'", TextView.class);
    target.tvForget = Utils.findRequiredViewAsType(source, R.id.forget, "field 'tvForget'", TextView.class);
    target.llThird = Utils.findRequiredViewAsType(source, R.id.ll_third, "field 'llThird'", LinearLayout.class);
    // The field rlThirdloginTip is bound to the id con, so the field and id names differ here.
    target.rlThirdloginTip = Utils.findRequiredViewAsType(source, R.id.con, "field 'rlThirdloginTip'", RelativeLayout.class);
    target.tvSmsLogin = Utils.findRequiredViewAsType(source, R.id.tv_sms_login, "field 'tvSmsLogin'", TextView.class);
    target.rlDrop = Utils.findRequiredViewAsType(source, R.id.rl_drop, "field 'rlDrop'", RelativeLayout.class);
    target.llInputPassword = Utils.findRequiredViewAsType(source, R.id.ll_input_password, "field 'llInputPassword'", LinearLayout.class);
    target.linearName = Utils.findRequiredViewAsType(source, R.id.linear_name, "field 'linearName'", LinearLayout.class);
    target.givBg = Utils.findRequiredViewAsType(source, R.id.giv_bg, "field 'givBg'", ImageView.class);
    // rl_finish has no field; its reference is kept only so unbind can clear its listener.
    view = Utils.findRequiredView(source, R.id.rl_finish, "method 'onClick'");
    view_rl_finish = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    LoginFragment target = this.target;
    // A second unbind fails here instead of reaching views that were already cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // target is cleared first, so this binding stops holding the fragment even though the fields
    // are cleared next.
    this.target = null;

    // Nulling every bound field stops the fragment from holding views after its view is gone.
    target.imageDropdown = null;
    target.etUserName = null;
    target.etPassword = null;
    target.btnQq = null;
    target.btnWeixin = null;
    target.btnWeibo = null;
    target.btnLogin = null;
    target.warningView = null;
    target.tvDescPrivacy = null;
    target.iv_privacy = null;
    target.tvPrivacy = null;
    target.tvService = null;
    target.tvRegister = null;
    target.tvForget = null;
    target.llThird = null;
    target.rlThirdloginTip = null;
    target.tvSmsLogin = null;
    target.rlDrop = null;
    target.llInputPassword = null;
    target.linearName = null;
    target.givBg = null;

    // Removing the listeners releases the anonymous classes, which hold the fragment through the
    // captured target.
    view_tv_privacy.setOnClickListener(null);
    view_tv_privacy = null;

    view_tv_service.setOnClickListener(null);
    view_tv_service = null;

    view_rl_finish.setOnClickListener(null);
    view_rl_finish = null;

    view_iv_select_privacy_login.setOnClickListener(null);
    view_iv_select_privacy_login = null;
  }
}
