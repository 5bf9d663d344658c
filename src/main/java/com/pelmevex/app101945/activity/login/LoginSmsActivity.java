/*
 * Runs the SMS-code login screen. The user enters a phone number and, when required, an image
 * captcha, then requests an SMS code and submits it to log in. init picks a layout from the login
 * style config, binds the views and asks AccountManager for base settings. onBaseSettingReceived
 * then lays out the country and prefix row and fetches the captcha state, which sets
 * imageVerifyOpen and sessKey for later send requests. The get-code label moves between three
 * states, and a running countDownTimer locks it until the countdown ends. A successful login saves
 * the user, runs session setup and closes the stacked activities; a privacy dialog can come first
 * when agreement is required.
 */
package com.pelmevex.app101945.activity.login;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.text.Editable;
import android.text.InputFilter;
import android.text.TextWatcher;
import android.util.Base64;
import android.view.View;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.core.content.ContextCompat;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.pelmevex.app101945.MainTabActivity;
import com.pelmevex.app101945.MyApplication;
import com.pelmevex.app101945.R;
import com.pelmevex.app101945.activity.LoginActivity;
import com.pelmevex.app101945.entity.login.CountryDetailEntity;
import com.pelmevex.app101945.entity.login.v5_0.ImgVerifyCodeEntity;
import com.pelmevex.app101945.util.AgreementNavigator;
import com.pelmevex.app101945.util.ActivityStackManager;
import com.pelmevex.app101945.util.BgImageHelper;
import com.pelmevex.app101945.util.LinkTextUtil;
import com.pelmevex.app101945.util.LoginPresenter;
import com.pelmevex.app101945.util.PhoneNumberUtils;
import com.pelmevex.app101945.util.SessionManager;
import com.pelmevex.app101945.wedgit.WarningView;
import com.pelmevex.app101945.wedgit.dialog.PrivacyConfirmDialog;
import com.qianfanyun.base.base.BaseActivity;
import com.qianfanyun.base.entity.BaseEntity;
import com.qianfanyun.base.util.AccountNavigator;
import com.qianfanyun.base.util.DrawableUtil;
import com.qianfanyun.base.util.NumericUtils;
import com.qianfanyun.base.util.UserDataSaver;
import com.qianfanyun.base.wedgit.LoadingView;
import com.qianfanyun.base.wedgit.button.VariableStateButton;
import com.qianfanyun.skinlibrary.ConfigProvider;
import com.qianfanyun.skinlibrary.bean.config.Login;
import com.qianfanyun.skinlibrary.helper.ConfigHelper;
import com.wangjing.dbhelper.model.UserDataEntity;
import com.wangjing.utilslibrary.AppStateUtils;
import com.wangjing.utilslibrary.DensityUtils;
import com.wangjing.utilslibrary.StringUtils;

import callback.HttpCallback;

import java.util.HashMap;
import java.util.Map;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

import account.AccountManager;

import http.HttpClient;

import setting.BaseSettingListener;

import retrofit2.Call;

import mediasdk.ConfigManager;

import user.UserManager;

import dialog.DialogFactory;

import login.LoginApi;

public class LoginSmsActivity extends BaseActivity implements View.OnClickListener, BaseSettingListener {

    @BindView(R.id.imv_check)
    ImageView imv_check;
    @BindView(R.id.iv_select_privacy_login)
    ImageView iv_privacy;
    @BindView(R.id.tv_regist)
    TextView tv_regist;
    @BindView(R.id.tv_country)
    TextView tv_country;
    @BindView(R.id.tv_password_login)
    TextView tv_password_login;
    @BindView(R.id.tv_forget)
    TextView tv_forget;
    @BindView(R.id.tv_service)
    TextView tvService;
    @BindView(R.id.tv_privacy)
    TextView tvPrivacy;
    @BindView(R.id.tv_des_privacy)
    TextView tvDescPrivacy;
    @BindView(R.id.et_phone)
    EditText et_phone;
    @BindView(R.id.et_check)
    EditText et_check;
    @BindView(R.id.et_check_sms)
    EditText et_check_sms;
    @BindView(R.id.rl_country)
    RelativeLayout rl_country;
    @BindView(R.id.rl_finish)
    RelativeLayout rl_finish;
    @BindView(R.id.rl_check_sms)
    RelativeLayout rlCheckSms;
    @BindView(R.id.tv_phone)
    TextView tv_phone;
    @BindView(R.id.warningview)
    WarningView warningView;
    @BindView(R.id.rl_check)
    RelativeLayout rl_check;
    @BindView(R.id.tv_get_message)
    TextView tv_get_message;
    @BindView(R.id.tv_regist_login)
    TextView registTv;
    /**
     * The three underline views are looked up only for the style "1" layout and stay null
     * otherwise. The focus listeners that recolor them are registered only for that style, so they
     * are never touched while null.
     */
    public View phoneLineView;
    public View checkLineView;
    public View smsLineView;
    @BindView(R.id.btn_login)
    VariableStateButton btn_login;
    /**
     * loginDialog is shown while a login request runs and is dismissed on each result path.
     * sendingDialog is shown before an SMS request and dismissed in that request's onAfter.
     */
    public ProgressDialog loginDialog;
    public ProgressDialog sendingDialog;
    // 验证码倒数读秒的计时器
    public CountDownTimer countDownTimer;
    // 获取验证码按钮的状态
    public final static int STATE_ENABLED = 1;
    /**
     * STATE_ENABLED and STATE_IDLE both make the get-code label clickable and differ only in text
     * color. STATE_COUNTDOWN disables the label and starts the timer.
     */
    public static final int STATE_IDLE = 2;
    public static final int STATE_COUNTDOWN = 3;
    /**
     * Countdown length in seconds; multiplied by 1000 for the timer, so 90 gives 90000 ms with a
     * 1000 ms tick.
     */
    public static final int COUNTDOWN_SECONDS = 90;
    public Activity activity;
    public Context context;
    /**
     * Set to 1 when the captcha response reports the image captcha as open, 0 otherwise. It
     * decides whether the image code is required by updateLoginButtonState, checkAndSendSms and
     * the get-code click.
     */
    public int imageVerifyOpen = 0 ;
    /**
     * Session key from the last captcha response. It is sent with each SMS request and reused to
     * reload the captcha; the first captcha request sends an empty key.
     */
    public String sessKey = "";
    @BindView(R.id.giv_bg)
    ImageView givBg;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.ll_phone)
    LinearLayout llPhone;
    public LoginPresenter presenter;
    /**
     * Login style read from config in init. Style "1" selects the no-background layout and its
     * accent colors, and every other value uses the default layout. The value stays "2" when the
     * config or its style is missing.
     */
    public String style = "2";
    /**
     * needPrivacy comes from the canStPrivacy intent extra and defaults to true. privacyAgreed is
     * toggled by the privacy icon and by confirming the get-code privacy dialog.
     */
    public boolean needPrivacy = false;
    public boolean privacyAgreed = false;
    /**
     * Static accessors and setters let the anonymous callbacks below read and change instance
     * state through LoginSmsActivity.this.
     */
    public static LoadingView getLoadingView(LoginSmsActivity loginSmsActivity) {
        return loginSmsActivity.mLoadingView;
    }

    public static ProgressDialog getLoginDialog(LoginSmsActivity loginSmsActivity) {
        return loginSmsActivity.loginDialog;
    }

    public static Context getContext(LoginSmsActivity loginSmsActivity) {
        return loginSmsActivity.context;
    }

    public static int getImageVerifyOpen(LoginSmsActivity loginSmsActivity) {
        return loginSmsActivity.imageVerifyOpen;
    }

    public static String getSessKey2(LoginSmsActivity loginSmsActivity) {
        return loginSmsActivity.sessKey;
    }
    public static ProgressDialog getSendingDialog(LoginSmsActivity loginSmsActivity) {
        return loginSmsActivity.sendingDialog;
    }

    public static void setCountDownTimer(LoginSmsActivity loginSmsActivity, CountDownTimer countDownTimer) {
        loginSmsActivity.countDownTimer = countDownTimer;
    }

    public static void setImageVerifyOpen(LoginSmsActivity loginSmsActivity, int open) {
        loginSmsActivity.imageVerifyOpen = open;
    }

    public static void setSessKey(LoginSmsActivity loginSmsActivity, String sesskey) {
        loginSmsActivity.sessKey = sesskey;
    }

    /**
     * Called by all three text watchers after each edit, so the login button tracks the field
     * contents.
     */
    public static void refreshLoginButtonState(LoginSmsActivity loginSmsActivity) {
        loginSmsActivity.updateLoginButtonState();
    }

    /**
     * Only changes clickability, not appearance. With captcha off, a phone of "123" and an empty
     * SMS code leave the button unclickable. With captcha on, the image code must also be
     * non-empty.
     */
    private void updateLoginButtonState() {
        String phoneNum = "" + et_phone.getText().toString();
        String imgCode = "" + et_check.getText().toString();
        String smsCode = "" + et_check_sms.getText().toString();

        // imageVerifyOpen is 0 until the captcha response arrives, so only phone and SMS code are
        // checked before then.
        if (imageVerifyOpen == 0) {
            if (StringUtils.isEmpty(phoneNum) || StringUtils.isEmpty(smsCode)) {
                btn_login.setClickable(false);
            } else {
                btn_login.setClickable(true);
            }
        } else {
            if (StringUtils.isEmpty(phoneNum) || StringUtils.isEmpty(smsCode) || StringUtils.isEmpty(imgCode)) {
                btn_login.setClickable(false);
            } else {
                btn_login.setClickable(true);
            }
        }
    }

    /**
     * Runs after base settings arrive. In international mode it shows the country row with the
     * default country and prefix, makes the row clickable, adjusts the top margins of the login
     * button and title, and caps the phone length for that prefix. Otherwise it hides the row,
     * caps input at 11 characters, and shows the fixed phone label in tv_phone only for style "1".
     */
    private void applyCountryLayout() {
        if (AccountManager.getInstance().getInternationalMode() == 1) {
            //是否开启了国际码注册
            rl_country.setVisibility(View.VISIBLE);
            tv_country.setText(AccountManager.getInstance().getDefaultCountry());
            tv_phone.setText(AccountManager.getInstance().getDefaultMobilePrefix());
            rl_country.setOnClickListener(this);
            // 手机登录按钮
            LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) btn_login.getLayoutParams();
            // The margin is converted from dp so that spacing scales with screen density.
            int margin = DensityUtils.dp2px(this, 25.0F);
            layoutParams.setMargins(0, margin, 0, 0);
            btn_login.setLayoutParams(layoutParams);
            // The same prefix-based length cap is applied again in onEvent when another country is
            // picked.
            InputFilter[] filters = {new InputFilter.LengthFilter(PhoneNumberUtils.getMaxLength(AccountManager.getInstance().getDefaultMobilePrefix()))};
            et_phone.setFilters(filters);
            LinearLayout.LayoutParams layoutParams2 = (LinearLayout.LayoutParams) tvTitle.getLayoutParams();
            layoutParams2.setMargins(0, DensityUtils.dp2px(this, 35.0F), 0, 0);
            tvTitle.setLayoutParams(layoutParams2);
        } else {
            rl_country.setVisibility(View.GONE);
            if (style.equals("1")) {
                tv_phone.setVisibility(View.VISIBLE);
                tv_phone.setText("手机号");
            } else {
                tv_phone.setVisibility(View.GONE);
            }
            // Fixed 11-character cap used when no country prefix is shown; validation then uses
            // PhoneNumberUtils.DEFAULT_PREFIX.
            InputFilter[] filters = {new InputFilter.LengthFilter(11)};
            et_phone.setFilters(filters);
        }
    }

    /**
     * Creates and starts the timer. While this reference is non-null, setGetMessageState ignores
     * every state change.
     */
    private void startCountdown() {
        countDownTimer = new CountDownTimer(COUNTDOWN_SECONDS * 1000, 1000) {
            public void onTick(long millisUntilFinished) {
                // Integer division of the remaining milliseconds gives whole seconds; a tick with
                // 45600 ms left shows 45.
                tv_get_message.setText((millisUntilFinished / 1000) + "秒后重获");
            }

            public void onFinish() {
                // The field must be cleared first. setGetMessageState returns early while
                // countDownTimer is non-null, so STATE_IDLE would otherwise be ignored and the
                // label would stay disabled.
                setCountDownTimer(LoginSmsActivity.this, null);
                setGetMessageState(STATE_IDLE);
            }
        }.start();
    }

    /**
     * Posts the phone, image code, session key and the fixed type value 2 to the SMS endpoint.
     * Only ret 0 in onSuc starts the countdown. The sending dialog is closed in onAfter.
     */
    private void sendSmsCode(String phoneNum, String imgCode) {
        Map<String, Object> map = new HashMap<String, Object>();
        map.put("phone", phoneNum);
        map.put("code", imgCode);
        map.put("type", 2);
        map.put("sessKey", sessKey);
        HttpClient.getInstance().create(LoginApi.class).sendSmsCode(map).enqueue(new HttpCallback<BaseEntity<String>>() {
            @Override
            public void onOtherRet(BaseEntity<String> bean, int ret) {
                // On 709 the register page opens with the phone prefilled. On other codes the
                // captcha is reloaded when active, and the old image code is cleared so the user
                // must enter the new one.
                if (ret == 709) { // 要求注册
                    openRegisterPage(true);
                } else {
                    // The captcha is reloaded with the stored session key so that the server and
                    // the shown image stay paired.
                    if(getImageVerifyOpen(LoginSmsActivity.this)==1){
                        isAllowOpenImageVerify_v5(getSessKey2(LoginSmsActivity.this));
                    }
                    et_check.setText("");
                }
            }

            @Override
            public void onSuc(BaseEntity<String> msgEntity) {
                try {
                    if (msgEntity.getRet() == 0) {
                        // STATE_COUNTDOWN disables the label and starts the 90-second timer.
                        setGetMessageState(STATE_COUNTDOWN);
                    }
                } catch (Resources.NotFoundException e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onFail(Call<BaseEntity<String>> call, Throwable t, int code) {

            }

            @Override
            public void onAfter() {
                // The null and isShowing checks let this run even when the dialog is already gone.
                if (getSendingDialog(LoginSmsActivity.this) != null && getSendingDialog(LoginSmsActivity.this).isShowing()) {
                    getSendingDialog(LoginSmsActivity.this).dismiss();
                }
            }
        });
    }

    /**
     * Validates the input, then sends. In international mode the number is the prefix, a space and
     * the trimmed digits: prefix "+1" with "5550100" becomes "+1 5550100".
     * PhoneNumberUtils.isValid receives the prefix and the untrimmed input. Any failure shows a
     * warning and returns before the sending dialog appears.
     */
    private void checkAndSendSms() {
        String phoneNum;
        if (AccountManager.getInstance().getInternationalMode() == 1) {
            phoneNum = tv_phone.getText().toString().trim() + " " + et_phone.getText().toString().trim();
            if (!PhoneNumberUtils.isValid(tv_phone.getText().toString().trim(), et_phone.getText().toString())) {
                warningView.showWarning(getResources().getString(R.string.mobile_num_no_full));
                return;
            }
        } else {
            phoneNum = et_phone.getText().toString().trim();
            if (!PhoneNumberUtils.isValid(PhoneNumberUtils.DEFAULT_PREFIX, et_phone.getText().toString())) {
                warningView.showWarning(getResources().getString(R.string.mobile_num_no_full));
                return;
            }
        }
        // Stays empty when captcha is off (a null field value would make the request fail).
        String imgCode = "";
        // The image code is required only when the captcha is open; otherwise the empty string is
        // sent.
        if (imageVerifyOpen == 1) {
            imgCode = et_check.getText().toString();
            if (StringUtils.isEmpty(imgCode)) {
                warningView.showWarning(getResources().getString(R.string.check_verify_code));
                return;
            }
        }

        // The SMS code field is cleared so that an old code is not submitted after a new one is
        // requested.
        sendingDialog.show();
        et_check_sms.setText("");
        sendSmsCode(phoneNum, imgCode);
    }

    /**
     * Starts the login button unclickable until the watchers see the fields filled, and builds the
     * two spinner dialogs. STATE_ENABLED takes effect here because no timer exists yet.
     */
    private void initState() {
        btn_login.setClickable(false);
        sendingDialog = DialogFactory.createProgressDialog(this);
        sendingDialog.setProgressStyle(ProgressDialog.STYLE_SPINNER);
        sendingDialog.setMessage(getString(R.string.sending));
        loginDialog = DialogFactory.createProgressDialog(this);
        loginDialog.setProgressStyle(ProgressDialog.STYLE_SPINNER);
        loginDialog.setMessage("正在登录");
        setGetMessageState(STATE_ENABLED);
    }

    /**
     * Disables the phone and captcha fields and the register and forgot links while a login
     * request is pending. They are re-enabled when the request fails or returns an error code.
     * Exceptions are caught and printed.
     */
    private void setInputsEnabled(boolean enabled) {
        try {
            if (enabled) {
                et_phone.setEnabled(true);
                tv_regist.setEnabled(true);
                tv_forget.setEnabled(true);
                et_check.setEnabled(true);
            } else {
                et_phone.setEnabled(false);
                et_check.setEnabled(false);
                tv_regist.setEnabled(false);
                tv_forget.setEnabled(false);
            }

        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    /**
     * Returns at once while a countdown runs, so the text watchers cannot re-enable the label
     * mid-countdown. A state value outside the three constants matches no case and changes
     * nothing. STATE_COUNTDOWN writes the initial 90-second label before the timer's first tick.
     */
    private void setGetMessageState(int state) {
        if (countDownTimer != null) {
            return;
        }
        switch (state) {
            case STATE_ENABLED:
                tv_get_message.setClickable(true);
                if (style.equals("1")) {
                    tv_get_message.setTextColor(Color.parseColor("#4c9ee8"));
                } else {
                    tv_get_message.setTextColor(Color.parseColor("#99ffffff"));
                }
                tv_get_message.setText(R.string.get_sms_code);
                break;
            case STATE_IDLE:
                tv_get_message.setClickable(true);
                tv_get_message.setTextColor(Color.parseColor("#507daf"));
                tv_get_message.setText(R.string.get_sms_code);
                break;
            case STATE_COUNTDOWN:
                tv_get_message.setClickable(false);
                if (style.equals("1")) {
                    tv_get_message.setTextColor(Color.parseColor("#554c9ee8"));
                } else {
                    tv_get_message.setTextColor(Color.WHITE);
                }
                tv_get_message.setText(COUNTDOWN_SECONDS + "秒后重获");
                startCountdown();
                break;

        }
    }

    private void setListener() {
        tv_regist.setOnClickListener(this);
        tv_forget.setOnClickListener(this);
        rl_finish.setOnClickListener(this);
        btn_login.setOnClickListener(this);
        tv_password_login.setOnClickListener(this);
        registTv.setOnClickListener(this);
        tv_get_message.setOnClickListener(this);
        et_phone.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Only shows a toast; the text is still accepted, and afterTextChanged still runs.
                if (!NumericUtils.isNumeric(s.toString())) {
                    Toast.makeText(getContext(LoginSmsActivity.this), "手机号码必须为纯数字", Toast.LENGTH_SHORT).show();
                    return;
                }
            }

            @Override
            public void afterTextChanged(Editable s) {
                // A non-empty phone selects STATE_IDLE and an empty one selects STATE_ENABLED;
                // both are ignored during a countdown.
                if (!StringUtils.isEmpty(s.toString())) {
                    setGetMessageState(STATE_IDLE);
                } else {
                    setGetMessageState(STATE_ENABLED);
                }
                refreshLoginButtonState(LoginSmsActivity.this);
            }
        });
        et_check.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                // Captcha edits choose the label state from the phone field, not from the captcha
                // text.
                if (!StringUtils.isEmpty(et_phone.getText().toString())) {
                    setGetMessageState(STATE_IDLE);
                } else {
                    setGetMessageState(STATE_ENABLED);
                }
                refreshLoginButtonState(LoginSmsActivity.this);
            }
        });
        et_check_sms.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                refreshLoginButtonState(LoginSmsActivity.this);
            }
        });
        // Only style "1" has the underline views; the focus color switches between the accent
        // color and the unselected divider color.
        if (style.equals("1")) {
            et_phone.setOnFocusChangeListener(new View.OnFocusChangeListener() {
                @Override
                public void onFocusChange(View v, boolean hasFocus) {
                    if (hasFocus)
                        phoneLineView.setBackgroundColor(getResources().getColor(R.color.color_4c9ee8));
                    else
                        phoneLineView.setBackgroundColor(getResources().getColor(R.color.color_divider_unselected));
                }
            });
            et_check.setOnFocusChangeListener(new View.OnFocusChangeListener() {
                @Override
                public void onFocusChange(View v, boolean hasFocus) {
                    if (hasFocus)
                        checkLineView.setBackgroundColor(getResources().getColor(R.color.color_4c9ee8));
                    else
                        checkLineView.setBackgroundColor(getResources().getColor(R.color.color_divider_unselected));
                }
            });

            et_check_sms.setOnFocusChangeListener(new View.OnFocusChangeListener() {
                @Override
                public void onFocusChange(View v, boolean hasFocus) {
                    if (hasFocus)
                        smsLineView.setBackgroundColor(getResources().getColor(R.color.color_4c9ee8));
                    else
                        smsLineView.setBackgroundColor(getResources().getColor(R.color.color_divider_unselected));
                }
            });
        }
    }

    /**
     * Starts the main tab screen when AppStateUtils reports it is needed, sets result code 1001
     * and finishes through the activity field set in init.
     */
    private void finishActivity() {
        if (AppStateUtils.needStartMain()) {
            startActivity(new Intent(this, MainTabActivity.class));
        }
        setResult(1001);
        activity.finish();
    }

    /**
     * Builds the phone string the same way checkAndSendSms does and validates it. It then requires
     * a non-empty phone and SMS code and lets SessionManager.interceptLogin stop the flow. When
     * privacy agreement is needed but not given, a confirm dialog starts the login; otherwise the
     * login starts at once. The prefix is passed to loginWithSmsCode as intelCode and is empty
     * outside international mode.
     */
    public final void submitLogin() {
        String phoneNum;
        String country ="";
        if (AccountManager.getInstance().getInternationalMode() == 1) {
            country = tv_phone.getText().toString().trim();
            phoneNum = country + " " + et_phone.getText().toString().trim();
        } else {
            phoneNum = et_phone.getText().toString().trim();
        }

        if (AccountManager.getInstance().getInternationalMode() == 1) {
            if (!PhoneNumberUtils.isValid(tv_phone.getText().toString().trim(), et_phone.getText().toString())) {
                warningView.showWarning(getResources().getString(R.string.mobile_num_no_full));
                return;
            }
        } else {
            if (!PhoneNumberUtils.isValid(PhoneNumberUtils.DEFAULT_PREFIX, et_phone.getText().toString())) {
                warningView.showWarning(getResources().getString(R.string.mobile_num_no_full));
                return;
            }
        }

        final String smsCode = et_check_sms.getText().toString();

        if (StringUtils.isEmpty(phoneNum)) {
            warningView.showWarning("手机号不能为空！");
            return;
        }
        if (StringUtils.isEmpty(smsCode)) {
            warningView.showWarning("验证码不能为空！");
            return;
        }

        // A true result stops the login before the inputs are disabled or any request is sent.
        if (SessionManager.interceptLogin(context, phoneNum)) {
            return;
        }
        // This confirmation starts the login but does not set privacyAgreed, unlike the get-code
        // path in onClick.
        if (needPrivacy && !privacyAgreed) {
            // country is reassigned above, so it is not effectively final and must be copied
            // before the anonymous callback can capture it. The country name is read only when the
            // user confirms.
            String phoneForDialog = phoneNum;
            String prefixForDialog = country;
            new PrivacyConfirmDialog(mContext).showConfirm(new Function0<Unit>() {
                @Override
                public Unit invoke() {
                    setInputsEnabled(false);
                    getLoginDialog(LoginSmsActivity.this).show();
                    String countryName = tv_country.getText().toString();
                    loginWithSmsCode(phoneForDialog, smsCode, prefixForDialog, countryName);
                    return null;
                }
            });
            return;
        }
        setInputsEnabled(false);
        loginDialog.show();
        String countryName = tv_country.getText().toString();
        loginWithSmsCode(phoneNum, smsCode, country, countryName);
    }

    /**
     * Register modes 1 and 2 lead to the one-click page when AccountNavigator allows it, and to
     * phone verification otherwise. The phone is prefilled only when isRegister is true, as after
     * code 709. Any other mode opens the user info page with canStPrivacy set to true.
     */
    public final void openRegisterPage(boolean isRegister) {
        if (AccountManager.getInstance().getRegisterMode() == 1 || AccountManager.getInstance().getRegisterMode() == 2) {
            Intent intent;
            if (AccountNavigator.canOneClickRegister(activity)) {
                intent = new Intent(activity, OneClickRegisterActivity.class);
            } else {
                intent = new Intent(activity, RegistIdentifyPhoneActivity.class);
            }
            if (isRegister)
                intent.putExtra("phone", et_phone.getText().toString());
            startActivity(intent);
        } else {
            startActivity(new Intent(context, RegistUserInfoActivity.class).putExtra("canStPrivacy", true));
        }
    }

    /**
     * Sends the phone and code to the SMS login endpoint. On ret 0 it waits 1000 ms on the
     * button's handler and stores country and prefix only in international mode, empty strings
     * otherwise. It then saves the user and finishes through one of three paths with the same
     * steps: save the account, mark the SMS login, notify success, fetch the IM account, close
     * stacked activities, finish and dismiss the dialog.
     */
    public final void loginWithSmsCode(final String phone, String smsCode, final String intelCode, final String country) {
        Map<String, Object> map = new HashMap<String, Object>();
        map.put("phone", phone);
        map.put("verifyCode", smsCode);
        HttpClient.getInstance().create(LoginApi.class).loginBySmsCode(map).enqueue(new HttpCallback<BaseEntity<UserDataEntity>>() {
            @Override
            public void onOtherRet(BaseEntity<UserDataEntity> bean, int ret) {
                // An error code dismisses the dialog and re-enables the inputs so the user can try
                // again.
                getLoginDialog(LoginSmsActivity.this).dismiss();
                setInputsEnabled(true);
            }

            @Override
            public void onSuc(final BaseEntity<UserDataEntity> entity) {
                if (entity.getRet() == 0) {
                    btn_login.postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            final UserDataEntity data = entity.getData();
                            if (AccountManager.getInstance().getInternationalMode() == 1){
                                // Concatenating with an empty string always yields a non-null
                                // String.
                                data.setCountry(country+"");
                                data.setIntelcode(intelCode+"");
                            }else {
                                data.setCountry("");
                                data.setIntelcode("");
                            }
                              UserDataSaver.saveUser(context, data, "phone");
                                // The user id is passed to ConfigManager as text.
                                ConfigManager.getInstance().setUserId(data.getUser_id() + "");
                            // When UserManager is enabled, session setup runs first. Both its
                            // success and failure callbacks complete the login, so a failed
                            // session setup does not block it.
                            if (UserManager.getInstance().isEnabled()) {
                                SessionManager.initSession(new SessionManager.SessionCallback() {
                                    @Override
                                    public void onStart() {
                                    }

                                    @Override
                                    public void onSuccess() {
                                        // The success path marks the login before saving the
                                        // account; the other two paths save first.
                                        SessionManager.markLogin("SMS", data.getUser_id());
                                        SessionManager.saveAccount(data, phone);
                                        SessionManager.onLoginSuccess(data);
                                        LoginActivity.getImAccount(false, data.getUser_id());
                                        // The activity stack is closed before finishActivity,
                                        // which may still start the main tab screen and always
                                        // sets the result.
                                        ActivityStackManager.getInstance().finishAll();
                                        finishActivity();
                                        getLoginDialog(LoginSmsActivity.this).dismiss();
                                    }

                                    @Override
                                    public void onFailure(String ret) {
                                        SessionManager.saveAccount(data, phone);
                                        SessionManager.markLogin("SMS", data.getUser_id());
                                        SessionManager.onLoginSuccess(data);
                                        LoginActivity.getImAccount(false, data.getUser_id());
                                        ActivityStackManager.getInstance().finishAll();
                                        finishActivity();
                                        getLoginDialog(LoginSmsActivity.this).dismiss();
                                    }
                                });
                            } else {
                                SessionManager.saveAccount(data, phone);
                                SessionManager.markLogin("SMS", data.getUser_id());
                                SessionManager.onLoginSuccess(data);
                                LoginActivity.getImAccount(false, data.getUser_id());
                                ActivityStackManager.getInstance().finishAll();
                                finishActivity();
                                getLoginDialog(LoginSmsActivity.this).dismiss();
                            }
                        }
                    }, 1000);
                }
            }

            @Override
            public void onFail(Call<BaseEntity<UserDataEntity>> call, Throwable t, int code) {
                setInputsEnabled(true);
                getLoginDialog(LoginSmsActivity.this).dismiss();
            }

            @Override
            public void onAfter() {
            }
        });
    }

    /**
     * Stores the flag and swaps the checkbox icon. Style "1" shows the plain icon; other styles
     * tint it white for the background layout.
     */
    public final void setPrivacyChecked(Boolean checked) {
        privacyAgreed = checked;
        if (checked) {
            privacyAgreed = true;
            if ("1".equals(style)) {
                iv_privacy.setImageResource(R.mipmap.ic_privacy_selected);
            } else {
                iv_privacy.setImageDrawable(DrawableUtil.tint(ContextCompat.getDrawable(context, R.mipmap.ic_privacy_selected),
                        ContextCompat.getColor(context, R.color.white)));
            }
        } else {
            if ("1".equals(style)) {
                iv_privacy.setImageResource(R.mipmap.ic_privacy_noselected);
            } else {
                iv_privacy.setImageDrawable(DrawableUtil.tint(ContextCompat.getDrawable(context, R.mipmap.ic_privacy_noselected),
                        ContextCompat.getColor(context, R.color.white)));
            }

        }
    }

    /**
     * The layout must be set before ButterKnife.bind and findViewById, and context must be
     * assigned before the icon tint uses it. Any exception while reading the config falls back to
     * the default layout. The loading view shown here stays until the first captcha request
     * finishes.
     */
    @Override
    public void init(Bundle savedInstanceState) {
        try {
            Login login = ConfigProvider.getInstance(this).getConfig().getBase_setting().getLogin();
            if (login != null) {
                if (login.getStyle() != null) style = login.getStyle();
                if (style.equals("1")) {
                    setContentView(R.layout.activity_sms_login_nobg);
                    phoneLineView = findViewById(R.id.v_edit_num);
                    checkLineView = findViewById(R.id.v_edit_codeIv);
                    smsLineView = findViewById(R.id.v_edit_codeSms);
                } else {
                    setContentView(R.layout.activity_sms_login);
                }
            } else {
                setContentView(R.layout.activity_sms_login);
            }
        } catch (Exception e) {
            e.printStackTrace();
            setContentView(R.layout.activity_sms_login);
                  }

        ButterKnife.bind(this);
        MyApplication.getBus().register(this);
        setSlideBack();
        activity = this;
        context = this;
        this.getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN);

        if ("1".equals(style)) {
            iv_privacy.setImageResource(R.mipmap.ic_privacy_noselected);
        } else {
            iv_privacy.setImageDrawable(DrawableUtil.tint(ContextCompat.getDrawable(context, R.mipmap.ic_privacy_noselected),
                    ContextCompat.getColor(context, R.color.white)));
        }

        // The phone extra is written before setListener runs, so no watcher fires for this text.
        if (null != getIntent()) {
            String phoneNum = getIntent().getStringExtra("phone");
            if (!StringUtils.isEmpty(phoneNum)) {
                et_phone.setText(phoneNum);
            }
            // Privacy confirmation is required unless the caller passes canStPrivacy as false.
            needPrivacy = getIntent().getBooleanExtra("canStPrivacy", true);
            if (needPrivacy) {
                tvDescPrivacy.setText("我已阅读并同意");
                iv_privacy.setVisibility(View.VISIBLE);
              } else {
                iv_privacy.setVisibility(View.GONE);
            }
        }

        LinkTextUtil.PrivacyLinkSetter.bind(tvDescPrivacy, tvPrivacy, tvService);

        setListener();
        initState();
        mLoadingView.showLoading(false);
        BgImageHelper.loadBackground(givBg);
        // Starts the base-settings request; the result arrives in onBaseSettingReceived.
        AccountManager.getInstance().requestBaseSetting(this);
    }
    /**
     * Fetches the captcha state for sessid. On success it stores the returned session key and open
     * flag, then either shows the captcha row with the decoded image or hides the row. Tapping the
     * image repeats the request with the stored key to get a new image. onAfter hides the loading
     * view shown in init.
     */
    public void isAllowOpenImageVerify_v5(String sessid) {
        Map<String, Object> map = new HashMap<String, Object>();
        map.put("sessKey", sessid);
        HttpClient.getInstance().create(LoginApi.class).getImageVerifyCode(map).enqueue(new HttpCallback<BaseEntity<ImgVerifyCodeEntity>>() {
            @Override
            public void onOtherRet(BaseEntity<ImgVerifyCodeEntity> baseEntity, int ret) {

            }

            @Override
            public void onSuc(BaseEntity<ImgVerifyCodeEntity> baseEntity) {
                try {
                    setSessKey(LoginSmsActivity.this, baseEntity.getData().getSessKey());
                    LoginSmsActivity.setImageVerifyOpen(LoginSmsActivity.this, baseEntity.getData().getOpen());
                    if (LoginSmsActivity.getImageVerifyOpen(LoginSmsActivity.this) == 1) {
                        rl_check.setVisibility(View.VISIBLE);
                        // The data-URI prefix is removed so that only the Base64 payload is
                        // decoded into the JPEG bytes.
                        byte[] decode = Base64.decode(baseEntity.getData().getCaptcha().replace("data:image/jpeg;base64,",""), Base64.DEFAULT);
                          //将base64转bitmap设置ImageView图片方法
                        Bitmap img = BitmapFactory.decodeByteArray(decode, 0, decode.length);
                        imv_check.setImageBitmap(img);
                        imv_check.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                isAllowOpenImageVerify_v5(getSessKey2(LoginSmsActivity.this));
                            }
                        });
                    } else {
                        rl_check.setVisibility(View.GONE);
                    }
                } catch (Exception e) {
                    // Any error, such as a missing data object, is printed and not shown to the
                    // user.
                    e.printStackTrace();
                }

            }

            @Override
            public void onFail(Call<BaseEntity<ImgVerifyCodeEntity>> call, Throwable t, int code) {
            }

            @Override
            public void onAfter() {
                getLoadingView(LoginSmsActivity.this).dismissLoading();
            }
        });
    }

    @Override
    public void onBackPressed() {
        // Finishes directly instead of using the default back handling.
        finish();
    }

    /**
     * On success, lays out the country row and makes the first captcha request with an empty
     * session key. On failure, shows a failed state whose tap retries requestBaseSetting.
     */
    @Override
    public void onBaseSettingReceived(boolean isSuccess) {
        if (isSuccess) {
            // 初始化登录页面国家/电话号码布局
            applyCountryLayout();
            isAllowOpenImageVerify_v5("");
        } else {
            mLoadingView.showFailed(false, "数据请求失败");
            mLoadingView.setOnFailedClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    AccountManager.getInstance().requestBaseSetting(LoginSmsActivity.this);
                }
            });
        }
    }

    /**
     * Single dispatcher for every clickable view on the screen. The get-code label needs a phone
     * and, when the captcha is open, an image code before checkAndSendSms runs. If privacy
     * agreement is needed but not given, confirming the dialog marks it agreed and then sends.
     */
    @OnClick({R.id.tv_service, R.id.tv_privacy, R.id.iv_select_privacy_login})
    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.iv_select_privacy_login:
                if (privacyAgreed) {
                    setPrivacyChecked(false);
                } else {
                    setPrivacyChecked(true);
                }
                break;
            case R.id.tv_privacy:
                AgreementNavigator.openPrivacyPolicy(mContext);
                break;
            case R.id.tv_service:
                AgreementNavigator.openServiceAgreement(mContext);
                break;
            case R.id.tv_get_message:
                if (StringUtils.isEmpty(et_phone.getText().toString())) {
                    Toast.makeText(activity, "请填写手机号", Toast.LENGTH_SHORT).show();
                    return;
                } else if (imageVerifyOpen == 1 && StringUtils.isEmpty(et_check.getText().toString())) {
                    Toast.makeText(activity, "请先输入图片验证码", Toast.LENGTH_SHORT).show();
                    return;
                } else {
                    if (needPrivacy && !privacyAgreed) {
                        new PrivacyConfirmDialog(mContext).showConfirm(new Function0<Unit>() {
                            @Override
                            public Unit invoke() {
                                setPrivacyChecked(true);
                                checkAndSendSms();
                                return null;
                            }
                        });
                    } else {
                        checkAndSendSms();
                    }
                }
                break;

            case R.id.rl_country: // 点击选择国家
                startActivity(new Intent(this, SelectCountryActivity.class));
                break;

            case R.id.rl_finish: // 点击退出登录页面
                this.finish();
                break;

            case R.id.tv_regist_login:
            case R.id.tv_regist: // 注册新账号
                openRegisterPage(false);
                break;

            case R.id.tv_password_login: // 密码登录跳转
                // Switches to password login, forwarding fill_account (default true) with
                // check_login false and isPwd true, then finishes this screen.
                Intent intent = new Intent(this, LoginActivity.class);
                if (null != getIntent()) {
                    boolean fill_account = getIntent().getBooleanExtra("fill_account", true);
                    intent.putExtra("fill_account",fill_account);
                }
                intent.putExtra("check_login",false);
                intent.putExtra("isPwd",true);
                    startActivity(intent);
                    finish();
                break;

            case R.id.tv_forget: // 跳转到忘记密码
                AccountNavigator.openForgetPassword(this);
                break;

            case R.id.btn_login:     // 正常手机号和验证码登录
                submitLogin();
                break;
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // Registers the activity with ActivityStackManager so that finishAll on login success can
        // close it; onDestroy removes it again.
        super.onCreate(savedInstanceState);
        ActivityStackManager.getInstance().addActivity(this);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Unregisters from the bus registered in init, and cancels a running countdown so that its
        // callbacks stop updating views after destruction.
        MyApplication.getBus().unregister(this);
        if (presenter != null)
            presenter.cancel();
        if (countDownTimer != null) {
            countDownTimer.cancel();
            countDownTimer = null;
        }
        ActivityStackManager.getInstance().removeActivity(this);
    }

    /**
     * 选择国家
     */
    public void onEvent(CountryDetailEntity entity) {
        // Receives the chosen country through the bus registered in init. It updates the country
        // name and prefix and applies the phone length cap for the new prefix.
        if (entity != null) {
            tv_country.setText(entity.getCountry());
            String code = entity.getMobile_prefix();
            tv_phone.setText(code);
            InputFilter[] filters = {new InputFilter.LengthFilter(PhoneNumberUtils.getMaxLength(code))};
            et_phone.setFilters(filters);
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        if (presenter != null)
            presenter.cancel();
    }

    @Override
    public void setAppTheme() {
        // Changes the status bar icons only when the config marks the login status bar as white:
        // dark icons for login style "1", light icons otherwise.
        if (ConfigHelper.isLoginStatusWhite(this)) {
            if ("1".equals(LoginActivity.getLoginStyle(this))) {
                setStatusBarIconDark(true);
            } else {
                setStatusBarIconDark(false);
            }
        }
    }
    /**
     * These static wrappers let code outside this class call the private finish, send, register,
     * login, input, privacy and label-state methods.
     */
    public static void exitAfterLogin(LoginSmsActivity loginSmsActivity) {
        loginSmsActivity.finishActivity();
    }

    public static void triggerSendSms(LoginSmsActivity loginSmsActivity) {
        loginSmsActivity.checkAndSendSms();
    }

    public static void triggerOpenRegisterPage(LoginSmsActivity loginSmsActivity, boolean isRegister) {
        loginSmsActivity.openRegisterPage(isRegister);
    }

    public static void triggerLoginWithSmsCode(LoginSmsActivity loginSmsActivity, String phone, String smsCode, String intelCode, String country) {
        loginSmsActivity.loginWithSmsCode(phone, smsCode, intelCode, country);
    }

    public static void triggerSetInputsEnabled(LoginSmsActivity loginSmsActivity, boolean enabled) {
        loginSmsActivity.setInputsEnabled(enabled);
    }

    public static void triggerSetPrivacyChecked(LoginSmsActivity loginSmsActivity, Boolean checked) {
        loginSmsActivity.setPrivacyChecked(checked);
    }

    public static void triggerSetGetMessageState(LoginSmsActivity loginSmsActivity, int state) {
        loginSmsActivity.setGetMessageState(state);
    }
}
