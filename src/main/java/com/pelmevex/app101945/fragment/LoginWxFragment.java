/*
 * Drives a WeChat-first login screen. It picks one of two layouts from the activity's login style,
 * and initView then adapts the main button and the privacy checkbox to whether the WeChat app is
 * installed. A single onClick handler serves every clickable view, whether it was wired by
 * ButterKnife annotations or by initView. That handler toggles the privacy flag, opens the
 * agreement pages, closes the screen or starts a WeChat login through a LoginPresenter, which is
 * kept in a field so onDestroy can release it.
 */
package com.pelmevex.app101945.fragment;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import butterknife.BindView;
import butterknife.OnClick;

import com.pelmevex.app101945.R;
import com.pelmevex.app101945.activity.LoginActivity;
import com.pelmevex.app101945.util.AgreementNavigator;
import com.pelmevex.app101945.util.BgImageHelper;
import com.pelmevex.app101945.util.LinkTextUtil;
import com.pelmevex.app101945.util.LoginPresenter;
import com.pelmevex.app101945.wedgit.dialog.PrivacyConfirmDialog;
import com.qianfanyun.base.BaseFragment;
import com.qianfanyun.base.util.DrawableUtil;
import com.qianfanyun.base.wedgit.button.VariableStateButton;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.wangjing.utilslibrary.AppUtil;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

public class LoginWxFragment extends BaseFragment implements View.OnClickListener {
    @BindView(R.id.btn_login)
    VariableStateButton btnLogin;
    @BindView(R.id.tv_read)
    TextView tvRead;
    @BindView(R.id.tv_login_more)
    TextView tvLoginMore;
    @BindView(R.id.tv_service)
    TextView tvService;
    @BindView(R.id.tv_privacy)
    TextView tvPrivacy;
    @BindView(R.id.giv_bg)
    ImageView givBg;
    @BindView(R.id.iv_select_privacy_loginwx)
    ImageView iv_privacy;//隐私政策

    /**
     * Created anew on each WeChat login attempt and null until the first one, which is why
     * onDestroy checks it before releasing.
     */
    public LoginPresenter loginHelper;
    /**
     * Starts unchecked and flips only through the iv_select_privacy_loginwx click; it decides
     * whether a WeChat login starts directly or goes through the confirm dialog.
     */
    public boolean privacyChecked = false;
    /**
     * Overwritten in getLayoutId. "1" selects the no-background layout and untinted privacy icons,
     * and any other value gets the icons tinted white.
     */
    public String loginStyle = "1";

    public static LoginWxFragment newInstance(Bundle bundle) {
        LoginWxFragment fragment = new LoginWxFragment();
        fragment.setArguments(bundle);
        return fragment;
    }

    /**
     * Hands this fragment's own arguments on, so the account login screen receives the same
     * bundle.
     */
    public final void switchToAccountLogin() {
        switchFragment(LoginFragment.newInstance(getArguments()));
    }

    @Override
    public int getLayoutId() {
        // Storing the style here is what initView and onClick later compare against; until this
        // runs the field keeps its default "1".
        loginStyle = LoginActivity.getLoginStyle(getActivity());
        if ("1".equals(loginStyle)) {
            return R.layout.fragment_login_wx_nobg;
        } else {
            return R.layout.fragment_login_wx;
        }
    }


    @Override
    @OnClick({R.id.tv_privacy, R.id.rl_finish, R.id.iv_select_privacy_loginwx})
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.btn_login:
                // The button's label doubles as its mode: initView sets the account-password text
                // when WeChat is missing, so a click then opens account login instead of WeChat.
                if (btnLogin.getText().equals(getString(R.string.login_account_password))) {
                    switchToAccountLogin();
                } else {
                    // With the privacy box unchecked, the login moves into the confirm dialog's
                    // listener, which runs the same presenter setup as the checked branch; the
                    // return skips the break.
                    if (!privacyChecked) {
                        PrivacyConfirmDialog privacyConfirmDialog = new PrivacyConfirmDialog(context);
                        privacyConfirmDialog.setConfirmListener(new Function0<Unit>() {
                            @Override
                            public Unit invoke() {
                                // The presenter receives the negation of the support_sso_weixin
                                // string parsed as a boolean, so "true" yields false and any other
                                // text yields true.
                                Boolean supportWeixin = !Boolean.valueOf(getString(R.string.support_sso_weixin));
                                loginHelper = new LoginPresenter(SHARE_MEDIA.WEIXIN, context, supportWeixin, getActivity());
                                loginHelper.login();
                                return null;
                            }
                        });
                        return;
                    } else {
                        Boolean supportWeixin = !Boolean.valueOf(getString(R.string.support_sso_weixin));
                        loginHelper = new LoginPresenter(SHARE_MEDIA.WEIXIN, context, supportWeixin, getActivity());
                        loginHelper.login();
                    }
                }
                break;
            case R.id.iv_select_privacy_loginwx:
                // Each tap flips the flag and swaps the icon between selected and unselected; with
                // any style other than "1", such as "2", the icon is tinted white.
                if (privacyChecked) {
                    privacyChecked = false;
                    if ("1".equals(loginStyle)) {
                        iv_privacy.setImageResource(R.mipmap.ic_privacy_noselected);
                    } else {
                        iv_privacy.setImageDrawable(DrawableUtil.tintDrawable(ContextCompat.getDrawable(context, R.mipmap.ic_privacy_noselected), ContextCompat.getColor(context, R.color.white)));
                    }
                } else {
                    privacyChecked = true;
                    if ("1".equals(loginStyle)) {
                        iv_privacy.setImageResource(R.mipmap.ic_privacy_selected);
                    } else {
                        iv_privacy.setImageDrawable(DrawableUtil.tintDrawable(ContextCompat.getDrawable(context, R.mipmap.ic_privacy_selected), ContextCompat.getColor(context, R.color.white)));
                    }
                }
                break;
            case R.id.tv_login_more:
                switchToAccountLogin();
                break;
            case R.id.rl_finish:
                // getActivity returns null once the fragment is detached, so back is forwarded
                // only while attached.
                if (getActivity() != null) {
                    getActivity().onBackPressed();
                }
                break;
            case R.id.tv_privacy:
                AgreementNavigator.openPrivacy(context);
                break;
            case R.id.tv_service:
                AgreementNavigator.openService(context);
                break;
        }
    }

    @Override
    public void onDestroy() {
        // Only the presenter from the latest login attempt is held, so only that one is released
        // here.
        if (loginHelper != null) {
            loginHelper.release();
        }
        super.onDestroy();
    }

    @Override
    public void initView() {
        // Checks for the package named by the wechat_package_name string; when it is absent the
        // screen falls back to account login and hides the more-options link and the privacy box.
        boolean isAppInstalled = AppUtil.isAppInstalled(context, getString(R.string.wechat_package_name));
        if (!isAppInstalled) {
            btnLogin.setText(getString(R.string.login_account_password));
            tvLoginMore.setVisibility(View.GONE);
            iv_privacy.setVisibility(View.GONE);
        } else {
            btnLogin.setText(getString(R.string.login_wx));
            tvLoginMore.setVisibility(View.VISIBLE);
            iv_privacy.setVisibility(View.VISIBLE);
            if ("1".equals(loginStyle)) {
                iv_privacy.setImageResource(R.mipmap.ic_privacy_noselected);
            } else {
                iv_privacy.setImageDrawable(DrawableUtil.tintDrawable(ContextCompat.getDrawable(context, R.mipmap.ic_privacy_noselected), ContextCompat.getColor(context, R.color.white)));
            }
        }
        LinkTextUtil.PrivacyLinkSetter.bind(tvRead, tvPrivacy, tvService);
        BgImageHelper.loadBackground(givBg);
        // These three views lack @OnClick entries, so they are wired to onClick here.
        btnLogin.setOnClickListener(this);
        tvLoginMore.setOnClickListener(this);
        tvService.setOnClickListener(this);
    }
}
