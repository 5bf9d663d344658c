/*
 * Runs the password login screen: it fills the form from saved accounts or from its arguments, can
 * require a privacy agreement before any login, sends account or third-party login requests, and
 * on success stores the session and closes the page. `init` waits for base settings if needed,
 * then calls `initFromArguments`, which registers on the bus and calls `setupLoginView`.
 * `setupLoginView` builds the dialogs, listeners and account drop-down. Clicks go through
 * `onClick` and `attemptLogin` to `handleLoginChoice`, or to `performLogin` and then
 * `requestLogin`. A bus event enters `thirdPartyLogin`. The privacy flags, `loginStyle`, the
 * dialogs and `dropDownPopup` are shared across these paths.
 */
package com.pelmevex.app101945.fragment;

import android.app.ProgressDialog;
import android.content.Intent;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.Base64;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.core.content.ContextCompat;

import butterknife.BindView;
import butterknife.OnClick;

import com.pelmevex.app101945.MainTabActivity;
import com.pelmevex.app101945.MyApplication;
import com.pelmevex.app101945.R;
import com.pelmevex.app101945.activity.LoginActivity;
import com.pelmevex.app101945.activity.adapter.LoginDropDownAdapter;
import com.pelmevex.app101945.activity.login.LoginSmsActivity;
import com.pelmevex.app101945.activity.login.ThirdLoginBindPhoneActivity;
import com.pelmevex.app101945.activity.login.ThirdLoginFillUserInfoActivity;
import com.pelmevex.app101945.js.system.SystemCookieUtil;
import com.pelmevex.app101945.util.AgreementNavigator;
import com.pelmevex.app101945.util.BgImageHelper;
import com.pelmevex.app101945.util.LinkTextUtil;
import com.pelmevex.app101945.util.SessionManager;
import com.pelmevex.app101945.util.ThirdLoginUtil;
import com.pelmevex.app101945.wedgit.ClearableEditText;
import com.pelmevex.app101945.wedgit.ScrollableMessageDialog;
import com.pelmevex.app101945.wedgit.WarningView;
import com.pelmevex.app101945.wedgit.dialog.AccountDialog;
import com.pelmevex.app101945.wedgit.dialog.PrivacyConfirmDialog;
import com.google.android.material.snackbar.Snackbar;
import com.qianfanyun.base.BaseFragment;
import com.qianfanyun.base.entity.BaseEntity;
import com.qianfanyun.base.entity.event.LoginEvent;
import com.qianfanyun.base.entity.event.webview.oldwebview.Webview_ThirdWebLoginEvent;
import com.qianfanyun.base.util.AccountNavigator;
import com.qianfanyun.base.util.DrawableUtil;
import com.qianfanyun.base.util.UserDataSaver;
import com.qianfanyun.base.wedgit.button.VariableStateButton;
import com.qianfanyun.base.wedgit.dialog.Custom2btnDialog;
import com.qianfanyun.skinlibrary.helper.ConfigHelper;
import com.wangjing.dbhelper.model.UserDataEntity;
import com.wangjing.dbhelper.model.UserLoginEntity;
import com.wangjing.utilslibrary.AppStateUtils;
import com.wangjing.utilslibrary.DensityUtils;
import com.wangjing.utilslibrary.StringUtils;
import com.wangjing.utilslibrary.LogUtil;
import com.wangjing.utilslibrary.ResUtils;

import dialog.DialogFactory;
import dialog.TipDialog;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

import login.LoginApi;

import tongdun.BlackBoxHelper;

import account.AccountManager;
import setting.BaseSettingListener;

import user.UserManager;

import callback.HttpCallback;

import tracker.TrackerHelper;

import storage.SpUtil;


import http.HttpClient;

import event.UserNameDeleteEvent;

import retrofit2.Call;

public class LoginFragment extends BaseFragment implements View.OnClickListener {

    /**
     * ButterKnife binds these views from whichever layout `getLayoutId` returned, so each id here
     * has to exist in both login layouts.
     */
    @BindView(R.id.image_dropdown)
    ImageView imageDropdown;
    @BindView(R.id.username)
    ClearableEditText etUserName;
    @BindView(R.id.password)
    ClearableEditText etPassword;
    @BindView(R.id.btn_qq)
    ImageView btnQq;
    @BindView(R.id.btn_weixin)
    ImageView btnWeixin;
    @BindView(R.id.btn_weibo)
    ImageView btnWeibo;
    @BindView(R.id.btn_login)
    VariableStateButton btnLogin;
    @BindView(R.id.warningview)
    WarningView warningView;
    @BindView(R.id.tv_des_privacy)
    TextView tvDescPrivacy;
    @BindView(R.id.iv_select_privacy_login)
    ImageView iv_privacy;
    @BindView(R.id.tv_privacy)
    VariableStateButton tvPrivacy;
    @BindView(R.id.tv_service)
    VariableStateButton tvService;
    @BindView(R.id.regist)
    TextView tvRegister;
    @BindView(R.id.forget)
    TextView tvForget;
    @BindView(R.id.ll_third)
    LinearLayout llThird;
    @BindView(R.id.con)
    RelativeLayout rlThirdloginTip;
    @BindView(R.id.tv_sms_login)
    TextView tvSmsLogin;
    @BindView(R.id.rl_drop)
    RelativeLayout rlDrop;
    @BindView(R.id.ll_input_password)
    LinearLayout llInputPassword;
    @BindView(R.id.linear_name)
    LinearLayout linearName;
    @BindView(R.id.giv_bg)
    ImageView givBg;
    /**
     * These two underlines are only looked up when `loginStyle` is "1", and only the focus
     * listeners added for that same style use them.
     */
    public View usernameUnderline;
    public View passwordUnderline;
    /**
     * Created in `setupLoginView`. This dialog covers the account login in `performLogin` and
     * `requestLogin`, while `authProgressDialog` covers the third-party request in
     * `thirdPartyLogin`.
     */
    public ProgressDialog loginProgressDialog;
    public ProgressDialog authProgressDialog;
    public TipDialog helper;
    /**
     * Created lazily by `onEvent` and reused after that; `thirdPartyLogin`'s `onAfter` cancels it.
     */
    public Toast toast;
    /**
     * Created on the first `showLoginFailDialog` call and reused for every later failure.
     */
    public ScrollableMessageDialog loginFailDialog;
    /**
     * Rebuilt by each `showAccountDropDown` call. It stays null when there are no saved accounts,
     * and the `rl_drop` click checks for that.
     */
    public PopupWindow dropDownPopup;
    /**
     * False until the first ordinary login failure. The first failure shows a snackbar and sets
     * this flag; every later failure shows the dialog that offers SMS login.
     */
    public boolean failDialogShown = false;
    /**
     * Read from the "fill_account" argument, default true. It decides whether the first saved
     * account is written into the form.
     */
    public boolean fillAccount = true;
    /**
     * `privacyRequired` comes from the "canStPrivacy" argument, default true. `privacyAgreed` is
     * toggled by the checkbox image. Each login path checks that both are true before going on; if
     * the agreement is required but missing, it asks first.
     */
    public boolean privacyRequired = false;
    public boolean privacyAgreed = false;
    /**
     * Assigned in `getLayoutId`. The value "1" picks the no-background layout and the plain,
     * untinted icons in the click and popup handlers.
     */
    public String loginStyle;

    /**
     * The bundle becomes the fragment arguments that `initFromArguments` reads. The `tv_sms_login`
     * branch in `onClick` also writes into this same bundle.
     */
    public static LoginFragment newInstance(Bundle args) {
        LoginFragment fragment = new LoginFragment();
        fragment.setArguments(args);
        return fragment;
    }

    /**
     * Sends the platform type, openId, unionId and nickname to the server. The parameter
     * `etUserName` shadows the field, so inside this method it is a plain nickname string. The
     * form stays disabled and the auth dialog stays up until `onAfter` runs.
     */
    public final void thirdPartyLogin(String thirdLoginPlatType, String thirdLoginOpenId, String thirdLoginUnionId, String etUserName) {
        setFormEnabled(false);
        // The null check covers calls made before `setupLoginView` has created the dialog. The
        // `isShowing` check keeps it from being shown twice.
        if (authProgressDialog != null && !authProgressDialog.isShowing()) {
            authProgressDialog.show();
        }
        Map<String, Object> params = new HashMap<>();
        params.put("thirdPartyType", thirdLoginPlatType);
        params.put("openId", thirdLoginOpenId);
        params.put("unionId", thirdLoginUnionId);
        params.put("nickname", etUserName);

        HttpClient.getInstance().create(LoginApi.class).thirdLogin(params).enqueue(new HttpCallback<BaseEntity<UserDataEntity>>() {
            @Override
            public void onOtherRet(BaseEntity<UserDataEntity> baseEntity, int failureTime) {
                // Of the non-success codes, only 1008 is handled here. It opens the phone-binding
                // screen when `getThirdBindPhoneType()` is 1, and the fill-info screen otherwise.
                // Both receive the ids and the nickname that the server returned.
                if (baseEntity.getRet() == 1008) {
                    UserDataEntity data = baseEntity.getData();
                    String userName = data.getNickname();
                    Intent intent;
                    if (AccountManager.getInstance().getThirdBindPhoneType() == 1) {
                        intent = new Intent(context, ThirdLoginBindPhoneActivity.class);
                    } else {
                        intent = new Intent(context, ThirdLoginFillUserInfoActivity.class);
                        intent.putExtra("comeType", "phone");
                    }
                    intent.putExtra("third_login_open_id", thirdLoginOpenId);
                    intent.putExtra("third_login_type", thirdLoginPlatType);
                    intent.putExtra("third_login_username", userName);
                    intent.putExtra("third_login_unionId", thirdLoginUnionId);
                    // This local toast shadows the field. `"" + baseEntity.getText()` turns a null
                    // text into the string "null" instead of throwing.
                    Toast toast = Toast.makeText(context, "" + baseEntity.getText(), Toast.LENGTH_SHORT);
                    toast.show();
                    context.startActivity(intent);
                }
            }

            @Override
            public void onSuc(BaseEntity<UserDataEntity> baseEntity) {
                try {
                    // Account cache, cookies, forum list and the current user are all cleared
                    // before `saveUser`. Clearing them after `saveUser` would wipe the user just
                    // logged in.
                    if (baseEntity.getRet() == 0) {
                        AccountManager.getInstance().clearCache();
                        SystemCookieUtil.removeCookie();
                        MyApplication.getParentForumsList().clear();
                        UserManager.getInstance().clear();
                        UserDataEntity data = baseEntity.getData();
                        //第三方登录存入三方类型
                        SessionManager.saveLoginType(thirdLoginPlatType, data.getUser_id());
                        UserManager.getInstance().saveUser(data);

                        // The page is closed first, and then `LoginEvent` is posted on the bus so
                        // that other listeners pick up the new user.
                        closeLoginPage();

                        LoginEvent loginEvent = new LoginEvent();
                        MyApplication.getBus().post(loginEvent);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onFail(Call<BaseEntity<UserDataEntity>> call, Throwable t, int failureTime) {
            }

            @Override
            public void onAfter() {
                try {
                    // Re-enables the form and hides the auth dialog whatever the result was. The
                    // `try` keeps a failure in this cleanup from propagating.
                    setFormEnabled(true);
                    if (authProgressDialog != null && authProgressDialog.isShowing()) {
                        authProgressDialog.dismiss();
                    }
                    toast.cancel();
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });
    }

    /**
     * Starts `MainTabActivity` first when `AppStateUtils.needStartMain()` is true, so that
     * something remains after the login page goes. It then finishes the host, and only while the
     * fragment is still added. A `LoginActivity` host closes through its own `finishActivity`; any
     * other host uses `finish()`.
     */
    private void closeLoginPage() {
        try {
            if (AppStateUtils.needStartMain()) {
                Intent intent = new Intent(context, MainTabActivity.class);
                startActivity(intent);
            }
            if (isAdded()) {
                if (getActivity() != null && getActivity() instanceof LoginActivity) {
                    ((LoginActivity) getActivity()).finishActivity();
                } else {
                    getActivity().finish();
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    /**
     * 弹出隐私协议确认框，用户同意后继续所选的登录方式。
     *
     * @param typeName 登录方式：qq、weibo、wechat 或账号登录
     */
    public final void handleLoginChoice(final String typeName) {
        // The chosen login runs only inside the agree callback. Agreeing here does not set
        // `privacyAgreed`, so this dialog appears again on the next attempt until the checkbox is
        // ticked.
        new PrivacyConfirmDialog(context).showWithAgree(new Function0<Unit>() {
            @Override
            public Unit invoke() {
                if (typeName.equals("qq")) {
                    //qq登录
                    ThirdLoginUtil.loginQq(context, getActivity(), true);
                } else if (typeName.equals("weibo")) {
                    //微博登录
                    ThirdLoginUtil.loginWeibo(context, getActivity(), true);
                } else if (typeName.equals("wechat")) {
                    //微信登录
                    ThirdLoginUtil.loginWechat(context, getActivity(), true);
                } else {  //自有登录
                    // Any `typeName` other than the three platforms takes this account-login
                    // branch. The block check uses the trimmed name, while `performLogin` gets the
                    // raw field text, the same as in `attemptLogin`.
                    if (!SessionManager.isLoginBlocked(context, etUserName.getText().toString().trim())) {
                        setFormEnabled(false);
                        performLogin(etUserName.getText().toString(), etPassword.getText().toString());
                    }
                }
                return null;
            }
        });
    }

    /**
     * Needs `loginProgressDialog`, which `setupLoginView` creates. The blackBox string from
     * `BlackBoxHelper` is sent along as "black_box". The dialog is shown before the request so
     * that the user sees progress during the delayed callbacks.
     */
    private void performLogin(String username, String password) {
        String blackBox = BlackBoxHelper.getBlackBox(getContext());
        LogUtil.e("LoginFragment", blackBox);
        loginProgressDialog.show();
        requestLogin(username, password, blackBox);
    }

    /**
     * Builds both progress dialogs and keeps the soft keyboard hidden. It shows the forget link
     * when `AccountNavigator` enables it. It then decides the third-party row and fills the form
     * from the saved accounts.
     */
    private void setupLoginView() {
        authProgressDialog = DialogFactory.createProgressDialog(context);
        authProgressDialog.setProgressStyle(ProgressDialog.STYLE_SPINNER);
        authProgressDialog.setMessage("授权成功，正在登录...");
        loginProgressDialog = DialogFactory.createProgressDialog(context);
        loginProgressDialog.setProgressStyle(ProgressDialog.STYLE_SPINNER);
        loginProgressDialog.setMessage("登录中...");
        if (getActivity() != null)
            getActivity().getWindow().setSoftInputMode(
                    WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN);
        if (AccountNavigator.isForgetPasswordEnabled(context)) {
            tvForget.setVisibility(View.VISIBLE);
        } else {
            tvForget.setVisibility(View.GONE);
        }
        boolean hasQQ = ResUtils.getBoolean(R.string.has_qq);
        boolean hasWx = ResUtils.getBoolean(R.string.has_weixin);
        boolean hasWb = ResUtils.getBoolean(R.string.has_weibo);
        // When all three flags are false, the tip and the button row are both hidden. Otherwise
        // each of the three buttons is shown or hidden by its own flag.
        if (!hasQQ && !hasWx && !hasWb) {
            rlThirdloginTip.setVisibility(View.GONE);
            llThird.setVisibility(View.GONE);
        } else {
            rlThirdloginTip.setVisibility(View.VISIBLE);
            llThird.setVisibility(View.VISIBLE);
            if (!hasWx) {
                btnWeixin.setVisibility(View.GONE);
            } else {
                btnWeixin.setVisibility(View.VISIBLE);
            }
            if (!hasQQ) {
                btnQq.setVisibility(View.GONE);
            } else {
                btnQq.setVisibility(View.VISIBLE);
            }
            if (!hasWb) {
                btnWeibo.setVisibility(View.GONE);
            } else {
                btnWeibo.setVisibility(View.VISIBLE);
            }
        }
        btnLogin.setBgColor(ConfigHelper.getColorMainInt(context));
        // `setOnClickListener` makes a view clickable, so `updateLoginButton` has to run after
        // `setupListeners` to turn `btnLogin` back off for an empty form. The text watchers added
        // there also recompute the button state when the prefill below calls `setText`.
        setupListeners();
        updateLoginButton();

        List<UserLoginEntity> accounts = SessionManager.getSavedAccounts();
        // Removes the currently logged-in account so that the drop-down does not offer it. The
        // loop keeps the last match, so only one entry goes. For example, uids [7, 9, 7] with
        // current uid 7 give position 2, and the list becomes [7, 9].
        if (UserManager.getInstance().isLogin()) {
            int position = -1;
            for (int i = 0; i < accounts.size(); i++) {
                if (accounts.get(i).getUid() == UserManager.getInstance().getUid()) {
                    position = i;
                }
            }
            if (position >= 0) {
                accounts.remove(position);
            }

        }

        //判断本地是否有保存的账号，有则显示出来
        if (accounts != null && accounts.size() > 0) {
            // With `fillAccount` false the fields stay as they are, but the drop-down is still
            // built below.
            if (fillAccount) {
                UserLoginEntity account = accounts.get(0);
                etUserName.setText(account.getUserName());
                etUserName.setSelection(account.getUserName().length());
                //判断是否是第三方用户，第三方用户不需要填充密码
                if (SessionManager.isThirdPartyUser(account.getUid())) {
                    //是第三方用户
                    etPassword.setText("");
                } else {
                    // `setText(null)` gives an empty field. `setSelection` is guarded because its
                    // length call would fail on null.
                    etPassword.setText(account.getDecodeUserPassword());
                    if (account.getDecodeUserPassword() != null) {
                        etPassword.setSelection(account.getDecodeUserPassword().length());
                    }
                }
            }
            showAccountDropDown(accounts);
        } else {
            // Without saved accounts there is no popup, so the drop-down toggle is hidden.
            rlDrop.setVisibility(View.GONE);
        }
    }

    /**
     * Toggles the two inputs, the register and forget links and the three third-party buttons.
     * `btnLogin` and `tvSmsLogin` are not touched here.
     */
    private void setFormEnabled(boolean enabled) {
        try {
            if (enabled) {
                etUserName.setEnabled(true);
                etPassword.setEnabled(true);
                tvRegister.setEnabled(true);
                tvForget.setEnabled(true);
                btnQq.setEnabled(true);
                btnWeibo.setEnabled(true);
                btnWeixin.setEnabled(true);
            } else {
                etUserName.setEnabled(false);
                etPassword.setEnabled(false);
                tvRegister.setEnabled(false);
                tvForget.setEnabled(false);
                btnQq.setEnabled(false);
                btnWeibo.setEnabled(false);
                btnWeixin.setEnabled(false);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    /**
     * Hint type 0 uses the account hint; any other value uses the no-phone hint. The SMS login
     * link is made visible in both cases.
     */
    private void updateAccountHint() {
        int accountMode = AccountManager.getInstance().getAccountHintType();
        if (accountMode == 0) {
            etUserName.setHint(R.string.login_account_hint);
        } else {
            etUserName.setHint(R.string.login_account_no_phone_hint);
        }
        tvSmsLogin.setVisibility(View.VISIBLE);
    }

    @OnClick({R.id.tv_privacy, R.id.tv_service, R.id.rl_finish, R.id.iv_select_privacy_login})
    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.btn_login:
                attemptLogin();
                break;
            case R.id.btn_qq:
                // Each third-party button checks the same privacy gate. It goes through
                // `handleLoginChoice` when agreement is required but not yet given, and logs in
                // directly otherwise.
                if (privacyRequired && !privacyAgreed) {//需要同意隐私协议但尚未同意
                    handleLoginChoice("qq");
                } else {
                    ThirdLoginUtil.loginQq(context, getActivity(), true);
                }
                break;
            case R.id.btn_weibo:
                if (privacyRequired && !privacyAgreed) {
                    handleLoginChoice("weibo");
                } else {
                    ThirdLoginUtil.loginWeibo(context, getActivity(), true);
                }
                break;
            case R.id.btn_weixin:
                if (privacyRequired && !privacyAgreed) {
                    handleLoginChoice("wechat");
                } else {
                    ThirdLoginUtil.loginWechat(context, getActivity(), true);
                }
                break;
            case R.id.iv_select_privacy_login:
                // Flips `privacyAgreed` and swaps the checkbox icon. Style "1" uses the plain
                // image; other styles tint it white to suit the background layout.
                if (privacyAgreed) {
                    privacyAgreed = false;
                    if ("1".equals(loginStyle)) {
                        iv_privacy.setImageResource(R.mipmap.ic_privacy_noselected);
                    } else {
                        iv_privacy.setImageDrawable(DrawableUtil.tintDrawable(ContextCompat.getDrawable(context, R.mipmap.ic_privacy_noselected), ContextCompat.getColor(context, R.color.white)));
                    }
                } else {
                    privacyAgreed = true;
                    if ("1".equals(loginStyle)) {
                        iv_privacy.setImageResource(R.mipmap.ic_privacy_selected);
                    } else {
                        iv_privacy.setImageDrawable(DrawableUtil.tintDrawable(ContextCompat.getDrawable(context, R.mipmap.ic_privacy_selected), ContextCompat.getColor(context, R.color.white)));
                    }

                }
                break;
            case R.id.tv_privacy:
                AgreementNavigator.toPrivacyPolicy(context);
                break;
            case R.id.tv_service:
                AgreementNavigator.toServiceAgreement(context);
                break;
            case R.id.rl_finish:
                if (getActivity() != null) {
                    getActivity().onBackPressed();
                }
                break;
            case R.id.regist:
                if (!SessionManager.isRegisterBlocked(context)) {
                    AgreementNavigator.toRegister(context);
                }
                break;
            case R.id.forget:
                AccountNavigator.toForgetPassword(context);
                break;
            // When one-click login is enabled, "comeType"="pwd" is written into this fragment's
            // own argument bundle, and that same bundle is handed to `OneClickLoginFragment`.
            // Otherwise the SMS activity opens and the host closes the same way as in
            // `closeLoginPage`.
            case R.id.tv_sms_login:
                if (AccountNavigator.isOneClickLoginEnabled(context)) {
                    getArguments().putString("comeType", "pwd");
                    OneClickLoginFragment oneClickLoginFragment = OneClickLoginFragment.newInstance(getArguments());
                    switchFragment(oneClickLoginFragment);
                } else {
                    Intent intent = new Intent(context, LoginSmsActivity.class);
                    startActivity(intent);
                    if (getActivity() != null && getActivity() instanceof LoginActivity) {
                        ((LoginActivity) getActivity()).finishActivity();
                    } else {
                        getActivity().finish();
                    }
                }
                break;
            case R.id.rl_drop:
                LogUtil.e("linear_dropdown", "linear_dropdown");
                // Opens the popup 15dp below the username field and turns the arrow up. A second
                // tap dismisses it, and the popup's dismiss listener puts the arrow back down.
                if (dropDownPopup != null) {
                    if (!dropDownPopup.isShowing()) {
                        dropDownPopup.showAsDropDown(etUserName, 0, DensityUtils.dp2px(context, 15));
                        if ("1".equals(loginStyle)) {
                            imageDropdown.setImageResource(R.mipmap.icon_topic_collapse);
                        } else {
                            imageDropdown.setImageResource(R.mipmap.icon_login_arrow_up);
                        }
                    } else
                        dropDownPopup.dismiss();
                }
                break;
        }
    }

    /**
     * The checks run in order: empty username, empty password, privacy gate, block check. Each
     * returns early. Both fields are checked after trimming, so a password of "  " shows the
     * empty-password warning. The untrimmed text is what gets sent.
     */
    public final void attemptLogin() {
        // Store values at the time of the login attempt.
        String email = etUserName.getText().toString().trim();
        String password = etPassword.getText().toString().trim();
        if (StringUtils.isEmpty(email)) {
            warningView.showWarning("用户名不能为空！");
            return;
        }
        if (StringUtils.isEmpty(password)) {
            warningView.showWarning("密码不能为空！");
            return;
        }
        if (privacyRequired && !privacyAgreed) {
            handleLoginChoice("account");
            return;
        }
        if (!SessionManager.isLoginBlocked(context, email)) {
            setFormEnabled(false);
            performLogin(etUserName.getText().toString(), etPassword.getText().toString());
        }
    }

    /**
     * The click and delete callbacks index into this `accounts` list by adapter position, so the
     * list has to stay in the adapter's order.
     */
    public final void showAccountDropDown(final List<UserLoginEntity> accounts) {
        LoginDropDownAdapter adapter = new LoginDropDownAdapter(context, accounts);
        View popupView = LayoutInflater.from(context).inflate(R.layout.pop_loginlist, null, false);
        ListView listView = (ListView) popupView.findViewById(R.id.id_list_dir);

        listView.setAdapter(adapter);
        adapter.setOnItemClickListener(new LoginDropDownAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(int position) {
                final UserLoginEntity account = accounts.get(position);
                etUserName.setText(account.getUserName());
                etUserName.setSelection(account.getUserName().length());
                // Picking a third-party account leaves the password empty and shows a notice
                // dialog. A password account gets its stored password filled in.
                if (SessionManager.isThirdPartyUser(account.getUid())) {
                    etPassword.setText("");

                    AccountDialog dialog = AccountDialog.create(context);
                    dialog.setTitleText("安全提示")
                            .setContentText("账号信息已失效，请重新登录")
                            .setContentColor(ContextCompat.getColor(context, R.color.color_account_dialog_content))
                            .setConfirmText("确定")
                            .setConfirmColor(ContextCompat.getColor(context, R.color.color_account_dialog_confirm));
                    dialog.show();
                    dialog.setOnConfirmListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            dialog.dismiss();
                        }
                    });
                } else {
                    etPassword.setText(account.getDecodeUserPassword());
                    if (account.getDecodeUserPassword() != null) {
                        etPassword.setSelection(account.getDecodeUserPassword().length());
                    }
                }
                // The popup is dismissed after every pick, and the dismiss listener resets the
                // arrow icon.
                dropDownPopup.dismiss();
            }
        });

        adapter.setOnItemDeleteListener(new LoginDropDownAdapter.OnItemDeleteListener() {

            @Override
            public void onItemDelete(final int position) {
                // The name is captured when the dialog opens. The confirm handler compares it with
                // the username field and clears both fields only on an exact match.
                final String userName = accounts.get(position).getUserName();
                Custom2btnDialog dialog = new Custom2btnDialog(context);
                dialog.showInfo("确定删除账号" + userName + "?", "确定", "取消");
                dialog.getMessageView().setTextColor(ContextCompat.getColor(context, R.color.color_account_dialog_content));
                dialog.getCancelButton().setTextColor(ContextCompat.getColor(context, R.color.color_account_dialog_confirm));
                dialog.getCancelButton().setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        dialog.dismiss();
                    }
                });
                dialog.getConfirmButton().setTextColor(ContextCompat.getColor(context, R.color.color_account_dialog_confirm));
                dialog.getConfirmButton().setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        if (userName.equals(etUserName.getText().toString())) {
                            etUserName.setText("");
                            etPassword.setText("");
                        }

                        // The uid is read from `accounts.get(position)` for the event and for
                        // `deleteAccount` before `accounts.remove(position)` runs. Reading it
                        // after the remove would pick up the next account's uid.
                        UserNameDeleteEvent userNameDeleteEvent = new UserNameDeleteEvent();
                        userNameDeleteEvent.setUid(accounts.get(position).getUid());
                        MyApplication.getBus().post(userNameDeleteEvent);

                        SessionManager.deleteAccount(accounts.get(position).getUid());
                        accounts.remove(position);

                        dropDownPopup.dismiss();
                        // When the last saved account is deleted, the drop-down toggle is hidden,
                        // because there is nothing left to show.
                        if (accounts.size() == 0) {
                            rlDrop.setVisibility(View.GONE);
                        }
                        dialog.dismiss();
                    }
                });
            }

        });

        // More than four accounts get a fixed 200dp popup; fewer are wrapped to their content. For
        // example, 5 accounts give a 200dp list, and 3 accounts give one exactly as tall as its
        // three rows.
        if (accounts.size() > 4) {
            dropDownPopup = new PopupWindow(popupView, ViewGroup.LayoutParams.MATCH_PARENT, DensityUtils.dp2px(context, 200), true);
        } else {
            dropDownPopup = new PopupWindow(popupView, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT, true);
        }
        dropDownPopup.setTouchable(true);
        // Outside touches dismiss the popup, which triggers the dismiss listener below to reset
        // the arrow.
        dropDownPopup.setOutsideTouchable(true);//设置外面可单击
        dropDownPopup.setBackgroundDrawable(new BitmapDrawable());
        ColorDrawable dw = new ColorDrawable(0xC6C2C2);
        dropDownPopup.setBackgroundDrawable(dw);
        dropDownPopup.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                if ("1".equals(loginStyle)) {
                    imageDropdown.setImageResource(R.mipmap.icon_topic_expand);
                } else {
                    imageDropdown.setImageResource(R.mipmap.icon_login_arrow_down);
                }
            }
        });
    }

    /**
     * Here `etUserName` and `etPassword` are the string parameters, not the fields. The password
     * is sent in Base64 with flag 0, which is `Base64.DEFAULT`. That flag wraps lines and adds a
     * trailing newline, so "abc" is sent as "YWJj\n". "encode" is set to 1 alongside it.
     */
    public final void requestLogin(final String etUserName, final String etPassword, final String blackBox) {
        Map<String, Object> params = new HashMap<>();
        params.put("username", etUserName);
        params.put("password", Base64.encodeToString(etPassword.getBytes(), 0));
        params.put("black_box", blackBox);
        params.put("encode", 1);

        HttpClient.getInstance().create(LoginApi.class).login(params).enqueue(new HttpCallback<BaseEntity<UserDataEntity>>() {
            @Override
            public void onOtherRet(final BaseEntity<UserDataEntity> baseEntity, int failureTime) {
                // Results are handled 1000 ms later on the UI thread through
                // `btnLogin.postDelayed`. Codes 4 and 5 only re-enable the form and hide the
                // dialog. Any other code shows the server text, as a centred snackbar the first
                // time and as the SMS-offer dialog after that.
                btnLogin.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        try {
                            if (baseEntity.getRet() == 4) {
                                setFormEnabled(true);
                                loginProgressDialog.dismiss();
                            } else if (baseEntity.getRet() == 5) {
                                setFormEnabled(true);
                                loginProgressDialog.dismiss();
                            } else {
                                if (failDialogShown) {
                                    showLoginFailDialog(baseEntity.getText());
                                } else {
                                    final Snackbar snackbar = Snackbar.make(btnLogin, "" + baseEntity.getText(), Snackbar.LENGTH_LONG);
                                    setSnackbarGravity(snackbar, Gravity.CENTER);
                                    snackbar.show();
                                    failDialogShown = true;
                                }
                                setFormEnabled(true);
                                loginProgressDialog.dismiss();
                            }
                        } catch (Exception ex) {
                            ex.printStackTrace();
                        }
                    }
                }, 1000);
            }

            @Override
            public void onSuc(BaseEntity<UserDataEntity> baseEntity) {
                // The "is_logined" flag is written at once; everything else waits 1000 ms. The
                // user data and tracker id are saved before the caches and cookies are cleared.
                SpUtil.getInstance().putBoolean("is_logined", true);
                btnLogin.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        try {
                            final UserDataEntity data = baseEntity.getData();
                            UserDataSaver.saveUserData(context, data, "password");
                            TrackerHelper.getInstance().setUserId("" + data.getUser_id());
                            AccountManager.getInstance().clearCache();
                            SystemCookieUtil.removeCookie();
                            // When a user is already logged in, the old session is logged out
                            // first. Success and failure of that logout both go on to save the new
                            // account, login type and current user. Both fetch the IM account,
                            // hide the dialog and close the page, so a failed logout still
                            // completes the login.
                            if (UserManager.getInstance().isLogin()) {
                                SessionManager.logout(new SessionManager.SessionCallback() {
                                    @Override
                                    public void onStart() {

                                    }

                                    @Override
                                    public void onSuccess() {
                                        SessionManager.saveLoginType(null, data.getUser_id());
                                        // `etPassword` here is the raw password string passed to
                                        // `requestLogin`. It is stored with the account, and
                                        // `setupLoginView` and the drop-down fill it back in
                                        // later.
                                        SessionManager.saveAccount(data, etPassword);
                                        SessionManager.updateCurrentUser(data);
                                        LoginActivity.getImAccount(false, data.getUser_id());

                                        loginProgressDialog.dismiss();
                                        closeLoginPage();
                                    }

                                    @Override
                                    public void onFailure(String message) {
                                        SessionManager.saveAccount(data, etPassword);
                                        SessionManager.saveLoginType(null, data.getUser_id());
                                        SessionManager.updateCurrentUser(data);
                                        LoginActivity.getImAccount(false, data.getUser_id());

                                        loginProgressDialog.dismiss();
                                        closeLoginPage();
                                    }
                                });
                            } else {
                                SessionManager.saveAccount(data, etPassword);
                                SessionManager.saveLoginType(null, data.getUser_id());
                                SessionManager.updateCurrentUser(data);
                                LoginActivity.getImAccount(false, data.getUser_id());

                                loginProgressDialog.dismiss();
                                closeLoginPage();
                            }

                        } catch (Exception e) {
                            e.printStackTrace();
                        }

                    }
                }, 1000);

            }

            @Override
            public void onFail(Call<BaseEntity<UserDataEntity>> call, Throwable t, int failureTime) {
                setFormEnabled(true);
                loginProgressDialog.dismiss();
            }

            @Override
            public void onAfter() {
            }
        });

    }

    /**
     * Hands the event values straight to `thirdPartyLogin`.
     */
    public final void loginWithThirdParty(String type, String openid, String unionId, String userName) {
        thirdPartyLogin(type, openid, unionId, userName);
    }

    /**
     * 为snackbar设置对齐方式
     */
    public final void setSnackbarGravity(Snackbar snackbar, int gravity) {
        View view = snackbar.getView();
        TextView textView = (TextView) view.findViewById(R.id.snackbar_text);
        textView.setGravity(gravity);
    }

    /**
     * The dialog is reused, but both button listeners are set again on each call and replace the
     * earlier ones. Confirm opens the SMS login screen and leaves this page open.
     */
    public final void showLoginFailDialog(String message) {
        if (loginFailDialog == null) {
            loginFailDialog = new ScrollableMessageDialog(context);
        }
        loginFailDialog.showWithButtons("登录失败，尝试短信快捷登录\n" + message, "确定", "取消");
        loginFailDialog.getCancelButton().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                loginFailDialog.dismiss();
            }
        });
        loginFailDialog.getConfirmButton().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(context, LoginSmsActivity.class);
                startActivity(intent);
                loginFailDialog.dismiss();
            }
        });
    }

    /**
     * Called through the bus registration made in `initFromArguments`. Only events whose fromType
     * is "from_login" are handled. The success toast is shown before the request, and
     * `thirdPartyLogin` cancels it when that request finishes.
     */
    public void onEvent(Webview_ThirdWebLoginEvent event) {
        if ("from_login".equals(event.getFromType())) {
            String thirdLoginPlatType = event.getThirdLoginPlatType();
            String thirdLoginOpenId = event.getThirdLoginOpenId();
            String thirdLoginUnionId = event.getThirdLoginUnionId();
            String etUserName = event.getUsername();
            LogUtil.e("Webview_ThirdWebLoginEvent", "type: " + thirdLoginPlatType + "; openid: " + thirdLoginOpenId
                    + "; unionId: " + thirdLoginUnionId + "; etUserName: " + etUserName);
            if (toast == null) {
                toast = Toast.makeText(context, "授权成功", Toast.LENGTH_SHORT);
            }
            toast.show();
            loginWithThirdParty(thirdLoginPlatType, thirdLoginOpenId, thirdLoginUnionId, etUserName);
        }
    }

    /**
     * Besides choosing the layout, this assigns the `loginStyle` field that `onClick` and the
     * popup listener read. Other methods look the style up again from `LoginActivity`.
     */
    @Override
    public int getLayoutId() {
        loginStyle = LoginActivity.getLoginStyle(getActivity());
        if ("1".equals(loginStyle)) {
            return R.layout.fragment_login_nobg;
        }
        return R.layout.fragment_login;
    }

    /**
     * When base settings are not loaded yet, a loading view with a back button that closes the
     * page is shown and the settings are requested. The callback ignores `isRequestSuccess`, so
     * the form is built after a failed request too, unless the fragment is no longer added.
     */
    @Override
    public void init() {
        if (AccountManager.getInstance().isBaseSettingLoaded()) {
            initFromArguments();
        } else {
            loadingView.setBackListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    closeLoginPage();
                }
            }, 0);
            loadingView.showLoading(false);
            AccountManager.getInstance().requestBaseSetting(new BaseSettingListener() {
                @Override
                public void onBaseSettingReceived(boolean isRequestSuccess) {
                    if (!isAdded()) {
                        return;
                    }
                    loadingView.hide();
                    loadingView.reset();
                    initFromArguments();
                }
            });
        }
    }

    /**
     * Looks up the underlines for style "1", then registers on the bus. `onDestroy` removes that
     * registration.
     */
    private void initFromArguments() {
        String loginStyle = LoginActivity.getLoginStyle(getActivity());
        if ("1".equals(loginStyle)) {
            usernameUnderline = rootView.findViewById(R.id.v_edit_username);
            passwordUnderline = rootView.findViewById(R.id.v_edit_pwd);
        }
        MyApplication.getBus().register(this);
        if ("1".equals(loginStyle)) {
            iv_privacy.setImageResource(R.mipmap.ic_privacy_noselected);
        } else {
            iv_privacy.setImageDrawable(DrawableUtil.tintDrawable(ContextCompat.getDrawable(context, R.mipmap.ic_privacy_noselected), ContextCompat.getColor(context, R.color.white)));
        }
        // All form setup, including `setupLoginView`, happens only when arguments exist. Without
        // them the dialogs stay null, so the fragment should be created through `newInstance` with
        // a non-null bundle.
        if (getArguments() != null) {
            fillAccount = getArguments().getBoolean("fill_account", true);
            String userName = getArguments().getString("username", "");
            privacyRequired = getArguments().getBoolean("canStPrivacy", true);
            if (AccountNavigator.isOneClickLoginEnabled(context)) {
                tvSmsLogin.setText("通过手机号码登录");
            } else {
                tvSmsLogin.setText("短信验证码登录");
            }
            setupLoginView();
            BgImageHelper.loadBackground(givBg);
            // This runs after `setupLoginView`, so a "username" argument replaces any saved
            // account that was prefilled and clears the password.
            if (!StringUtils.isEmpty(userName)) {
                etUserName.setText(userName);
                etUserName.setSelection(userName.length());
                etPassword.setText("");
            }
            // The checkbox is shown only when agreement is required. Without it, `privacyRequired`
            // false already lets every path skip the gate.
            if (privacyRequired) {
                tvDescPrivacy.setText("我已阅读并同意");
                iv_privacy.setVisibility(View.VISIBLE);
            } else {
                iv_privacy.setVisibility(View.GONE);
            }

            updateAccountHint();
            LinkTextUtil.PrivacyLinkSetter.bind(tvDescPrivacy, tvPrivacy, tvService);
        }
    }

    /**
     * Only clickability changes, with no visual state. The check is not trimmed, so "  " counts as
     * filled here while `attemptLogin` still rejects it.
     */
    private void updateLoginButton() {
        String etUserNameStr = etUserName.getText().toString();
        String etPasswordStr = etPassword.getText().toString();

        if (StringUtils.isEmpty(etUserNameStr) || StringUtils.isEmpty(etPasswordStr)) {
            btnLogin.setClickable(false);
        } else {
            btnLogin.setClickable(true);
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
    }

    /**
     * Undoes the bus registration made in `initFromArguments`, so bus events no longer reach this
     * fragment.
     */
    @Override
    public void onDestroy() {
        super.onDestroy();
        MyApplication.getBus().unregister(this);
    }

    /**
     * Routes the buttons, links and drop-down toggle into `onClick`. `btnLogin` is included so
     * that `updateLoginButton` can set its clickability afterwards.
     */
    private void setupListeners() {
        btnQq.setOnClickListener(this);
        btnWeibo.setOnClickListener(this);
        btnWeixin.setOnClickListener(this);
        rlDrop.setOnClickListener(this);
        btnLogin.setOnClickListener(this);
        tvRegister.setOnClickListener(this);
        tvForget.setOnClickListener(this);
        tvSmsLogin.setOnClickListener(this);
        // Any editor action on the password field starts a login attempt. Returning false lets the
        // default IME handling go on as well.
        etPassword.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView textView, int id, KeyEvent keyEvent) {
                attemptLogin();
                return false;
            }
        });
        // Clearing the username also clears the password, so a stored password is never left
        // beside another name.
        etUserName.setOnClickClearListener(new ClearableEditText.OnClearClickListener() {
            @Override
            public void onClick() {
                etUserName.setText("");
                etPassword.setText("");
            }
        });
        etPassword.setOnClickClearListener(new ClearableEditText.OnClearClickListener() {
            @Override
            public void onClick() {
                etPassword.setText("");
            }
        });
        etUserName.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {
            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
            }

            @Override
            public void afterTextChanged(Editable editable) {
                // When the username becomes empty, by typing or by `setText("")`, the password is
                // emptied too. Either way the button state is recomputed.
                if (StringUtils.isEmpty(editable.toString())) {
                    etPassword.setText("");
                }
                updateLoginButton();
            }
        });
        etPassword.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                updateLoginButton();
            }
        });
        String loginStyle = LoginActivity.getLoginStyle(getActivity());
        // Focus colours the underline of the focused field. This is only set up for style "1", the
        // only style in which the underline views were looked up.
        if ("1".equals(loginStyle)) {
            etUserName.setOnFocusChangeListener(new View.OnFocusChangeListener() {
                @Override
                public void onFocusChange(View v, boolean hasFocus) {
                    if (hasFocus) {
                        usernameUnderline.setBackgroundColor(getResources().getColor(R.color.color_4c9ee8));
                    } else {
                        usernameUnderline.setBackgroundColor(getResources().getColor(R.color.color_divider_unselected));
                    }
                }
            });
            etPassword.setOnFocusChangeListener(new View.OnFocusChangeListener() {
                @Override
                public void onFocusChange(View v, boolean hasFocus) {
                    if (hasFocus) {
                        passwordUnderline.setBackgroundColor(getResources().getColor(R.color.color_4c9ee8));
                    } else {
                        passwordUnderline.setBackgroundColor(getResources().getColor(R.color.color_divider_unselected));
                    }
                }
            });
        }
    }
}
