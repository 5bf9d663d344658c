/*
 * Lets a user who signed in through a third-party account bind a phone number by SMS code, then
 * passes the third-party details on to the profile-filling screen. init reads those details, waits
 * for base settings if needed, then fetches the captcha switch and a session key, which set
 * captchaState and sessKey for later requests. The SMS button goes through the privacy check to
 * requestVerifyCode, whose SendCodeCallback starts a 90-second countdown. The next button
 * validates the number and calls bindPhoneByCode. Text watchers keep both buttons in step with the
 * inputs.
 */
package com.pelmevex.app101945.activity.login;

import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.text.Editable;
import android.text.Html;
import android.text.InputFilter;
import android.text.InputType;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.text.method.LinkMovementMethod;
import android.text.method.ScrollingMovementMethod;
import android.util.Base64;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.pelmevex.app101945.MyApplication;
import com.pelmevex.app101945.R;
import com.pelmevex.app101945.entity.login.CountryDetailEntity;
import com.pelmevex.app101945.entity.login.v5_0.ImgVerifyCodeEntity;
import com.pelmevex.app101945.util.ActivityStackManager;
import com.pelmevex.app101945.util.AgreementNavigator;
import com.pelmevex.app101945.util.LinkTextUtil;
import com.pelmevex.app101945.util.PhoneNumberUtils;
import com.pelmevex.app101945.wedgit.WarningView;
import com.pelmevex.app101945.wedgit.dialog.PrivacyConfirmDialog;
import com.pelmevex.app101945.wedgit.ScrollableMessageDialog;
import com.qianfanyun.base.base.BaseActivity;
import com.qianfanyun.base.entity.BaseEntity;
import com.qianfanyun.base.entity.user.FindPwdEntity;
import com.qianfanyun.base.util.NumericUtils;
import com.qianfanyun.base.wedgit.button.VariableStateButton;
import com.wangjing.utilslibrary.LogUtil;
import com.wangjing.utilslibrary.ResUtils;
import com.wangjing.utilslibrary.StringUtils;

import dialog.DialogFactory;

import callback.HttpCallback;

import java.util.HashMap;
import java.util.Map;

import login.LoginApi;

import user.FindPwdApi;

import account.AccountManager;
import setting.BaseSettingListener;

import http.HttpClient;

import event.LoginSuccessEvent;

import retrofit2.Call;

import storage.SpUtil;

/**
 * 第三方登录绑定手机
 */

public class ThirdLoginBindPhoneActivity extends BaseActivity implements View.OnClickListener {


    /**
     * Intent extra key under which the bound phone is passed to ThirdLoginFillUserInfoActivity.
     */
    public static final String KEY_PHONE = "phone";
    /**
     * States for updateSmsButtonState; IDLE and READY both leave the button clickable with the
     * same label, and only STATE_COUNTING disables it and starts the countdown.
     */
    public static final int STATE_IDLE = 1;      // 空闲
    public static final int STATE_READY = 2;     // 可发送验证码
    public static final int STATE_COUNTING = 3;  // 倒计时中
    public static final int PHONE_LENGTH = 11;
    /**
     * Countdown length in seconds; startCountdown runs for 90 * 1000 = 90000 ms with a tick every
     * 1000 ms.
     */
    public static final int COUNTDOWN_SECONDS = 90;
    @BindView(R.id.et_phone)
    EditText etPhone;
    @BindView(R.id.tv_sms_code)
    TextView tvSmsCode;
    @BindView(R.id.et_check_sms)
    EditText etChecksms;
    @BindView(R.id.tv_get_message)
    TextView tvGetMessage;
    @BindView(R.id.imv_check)
    ImageView imv_check;
    @BindView(R.id.et_check)
    EditText etCheck;
    @BindView(R.id.rl_check)
    RelativeLayout rl_check;
    @BindView(R.id.warningview)
    WarningView warningView;
    @BindView(R.id.btn_next)
    VariableStateButton btnNext;
    @BindView(R.id.rl_finish)
    RelativeLayout rlFinish;
    @BindView(R.id.tv_country_name)
    TextView tvCountryName;
    @BindView(R.id.rl_country)
    RelativeLayout rlCountry;
    @BindView(R.id.country_divider)
    View countryDivider;
    @BindView(R.id.tv_phone)
    TextView tvPhone;
    @BindView(R.id.tv_bind_account)
    TextView tvBindAccount;
    @BindView(R.id.iv_select_privacy_login)
    ImageView iv_privacy;
    @BindView(R.id.tv_read)
    TextView tvRead;
    @BindView(R.id.tv_privacy)
    TextView tvPrivacy;
    @BindView(R.id.tv_service)
    TextView tvService;
    @BindView(R.id.tv_tip)
    TextView tv_tip;
    @BindView(R.id.v_phone_divider)
    View v_phone_divider;
    @BindView(R.id.v_check_divider)
    View v_check_divider;
    @BindView(R.id.v_sms_divider)
    View v_sms_divider;
    /**
     * Shown while an SMS code request is in flight and dismissed in SendCodeCallback.onAfter.
     */
    public ProgressDialog sendingDialog;
    /**
     * One dialog reused for server messages; SendCodeCallback fills it for status 705 and sets a
     * new confirm listener each time.
     */
    public ScrollableMessageDialog messageDialog;
    /**
     * Shown during bindPhoneByCode and dismissed in that request's onAfter.
     */
    public ProgressDialog requestingDialog;
    /**
     * Third-party details copied from intent extras in init and forwarded to the next screens.
     * sessKey instead comes from each captcha reply and is sent back with the SMS and captcha
     * requests.
     */
    public String username, openId, unionId, loginType, sessKey, nickname, gender, userIcon;
    /**
     * Copied from the server's open flag in getAllowOpenImageVerify_v5. A value of 1 shows the
     * image captcha row and requires its input before sending SMS, and 0 sends directly. It stays
     * 0 until a captcha reply arrives.
     */
    public int captchaState = 0;
    /**
     * Non-null only while a countdown runs; updateSmsButtonState ignores every call while it is
     * set.
     */
    public CountDownTimer countDownTimer;
    /**
     * Kept in step with the checkbox image; the SMS paths set it when the privacy dialog is
     * accepted.
     */
    public boolean privacyChecked = false;

    @Override
    public void init(Bundle savedInstanceState) {
        setContentView(R.layout.activity_regist_identify_phone);
        setSlideBack();
        ButterKnife.bind(this);
        // Registers on the app bus only once, so the onEvent handlers below can receive
        // CountryDetailEntity and LoginSuccessEvent posts.
        if (!MyApplication.getBus().isRegistered(this)) {
            MyApplication.getBus().register(this);
        }
        // initView only builds views and listeners, so it can run before the intent extras are
        // read; the listeners read those fields only when clicked.
        initView();
        // Extras use the third_login_* keys, the same keys this screen passes on to
        // BindAccountActivity and ThirdLoginFillUserInfoActivity.
        unionId = getIntent().getStringExtra("third_login_unionId");
        LogUtil.e("ThirdLoginBindPhoneActivity", "init===>>mUnionId: " + unionId);
        username = getIntent().getStringExtra("third_login_username");
        loginType = getIntent().getStringExtra("third_login_type");
        openId = getIntent().getStringExtra("third_login_open_id");
        nickname = getIntent().getStringExtra("third_login_nickname");
        gender = getIntent().getStringExtra("third_login_gender");
        userIcon = getIntent().getStringExtra("third_login_usericon");
        LogUtil.e("ThirdLoginBindPhoneActivity", "init===>mNickname==>" + nickname +
                "\nthird_login_gender===>" + gender);

        // The captcha fetch and phone hint start only once base settings are loaded; the callback
        // continues whether or not isSuc is true.
        if (AccountManager.getInstance().isBaseSettingLoaded()) {
            loadCaptchaAndHint();
        } else {
            mLoadingView.showLoading(true);

            AccountManager.getInstance().requestBaseSetting(new BaseSettingListener() {
                @Override
                public void onBaseSettingReceived(boolean isSuc) {
                    mLoadingView.dismissLoadingView();
                    loadCaptchaAndHint();
                }
            });
        }
        // The login tip request is made regardless of the base settings state.
        getTip(this);
    }

    /**
     * The first captcha request sends an empty sessKey, and the reply supplies the key stored for
     * later calls; showContentLoading stays until that reply or a failure updates the loading
     * view.
     */
    private void loadCaptchaAndHint() {
        mLoadingView.showContentLoading();
        // 请求图片验证码开关及验证码
        getAllowOpenImageVerify_v5("");
        setupPhoneHint();
    }

    @Override
    public void onBackPressed() {
        finish();
    }

    @Override
    @OnClick({R.id.tv_bind_account, R.id.btn_next, R.id.tv_country_name,
            R.id.tv_get_message, R.id.tv_service, R.id.tv_privacy, R.id.iv_select_privacy_login})
    public void onClick(View v) {
        // rl_finish is not in the @OnClick list; it reaches here through
        // rlFinish.setOnClickListener in initView.
        switch (v.getId()) {
            case R.id.rl_finish:
                finish();
                break;
            case R.id.btn_next:
                submitBindPhone();
                break;
            // Toggles the flag and swaps the checkbox image so the two stay in step.
            case R.id.iv_select_privacy_login:
                if (privacyChecked) {
                    privacyChecked = false;
                    iv_privacy.setImageResource(R.mipmap.ic_privacy_noselected);
                } else {
                    privacyChecked = true;
                    iv_privacy.setImageResource(R.mipmap.ic_privacy_selected);
                }
                break;
            case R.id.tv_service:
                AgreementNavigator.openServiceAgreement(mContext);
                break;
            case R.id.tv_privacy:
                AgreementNavigator.openPrivacyPolicy(mContext);
                break;
            // Hands the third-party details to BindAccountActivity; userIcon is not among these
            // extras.
            case R.id.tv_bind_account:
                Intent intent = new Intent(mContext, BindAccountActivity.class);
                intent.putExtra("third_login_username", username);
                intent.putExtra("third_login_unionId", unionId);
                intent.putExtra("third_login_open_id", openId);
                intent.putExtra("third_login_type", loginType);
                intent.putExtra("third_login_nickname", nickname);
                intent.putExtra("third_login_gender", gender);
                mContext.startActivity(intent);
                break;
            case R.id.tv_country_name:
                startActivity(new Intent(this, SelectCountryActivity.class));
                break;
            // The phone must be filled first, and in captcha mode the image code is also required.
            // Accepting the privacy dialog ticks the box and continues to the matching send, while
            // a captchaState other than 0 or 1 sends nothing.
            case R.id.tv_get_message:
                if (StringUtils.isEmpty(etPhone.getText().toString())) {
                    Toast.makeText(mContext, "请填写手机号", Toast.LENGTH_SHORT).show();
                    return;
                }
                if (captchaState == 1) {
                    if (StringUtils.isEmpty(etCheck.getText().toString())) {
                        Toast.makeText(mContext, "请先输入图片验证码", Toast.LENGTH_SHORT).show();
                        return;
                    }
                    if (!privacyChecked) {
                        new PrivacyConfirmDialog(mContext).showWithCallback(() -> {
                            privacyChecked = true;
                            iv_privacy.setImageResource(R.mipmap.ic_privacy_selected);
                            sendSmsWithCaptcha();
                            return null;
                        });
                    } else {
                        sendSmsWithCaptcha();
                    }
                } else if (captchaState == 0) {
                    if (!privacyChecked) {
                        new PrivacyConfirmDialog(mContext).showWithCallback(() -> {
                            privacyChecked = true;
                            iv_privacy.setImageResource(R.mipmap.ic_privacy_selected);
                            sendPhoneCode();
                            return null;
                        });
                    } else {
                        sendPhoneCode();
                    }
                }
                break;
            default:
                break;
        }
    }

    private void initView() {

        iv_privacy.setImageResource(R.mipmap.ic_privacy_noselected);
        LinkTextUtil.PrivacyLinkSetter.bind(tvRead, tvPrivacy, tvService);

        messageDialog = new ScrollableMessageDialog(mContext);
        // The next button starts unclickable; updateNextButtonState enables it once the phone and
        // the SMS code are both filled.
        btnNext.setClickable(false);
        // The captcha row stays hidden until a captcha reply sets captchaState to 1.
        rl_check.setVisibility(View.GONE);
        sendingDialog = DialogFactory.createProgressDialog(mContext);
        // 发送验证码 设置为转圈
        sendingDialog.setProgressStyle(ProgressDialog.STYLE_SPINNER);
        // 设置ProgressDialog 提示信息
        sendingDialog.setMessage(getString(R.string.sending));

        requestingDialog = DialogFactory.createProgressDialog(mContext);
        // 设置为转圈
        requestingDialog.setProgressStyle(ProgressDialog.STYLE_SPINNER);
        // 设置ProgressDialog 提示信息
        requestingDialog.setMessage("请求中...");
        // Set before any watcher fires, so the SMS button starts clickable with its default label.
        updateSmsButtonState(STATE_IDLE);
        initCountryView();
        rlFinish.setOnClickListener(this);
        etPhone.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {


            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

                // Warns on each edit whose text is not all digits, but leaves the text unchanged.
                if (!NumericUtils.isNumeric(s.toString())) {
                    Toast.makeText(mContext, "手机号码必须为纯数字", Toast.LENGTH_SHORT).show();
                }
            }

            @Override
            public void afterTextChanged(Editable s) {

                // Both branches give the same result: a non-empty phone makes the button READY and
                // an empty one IDLE. While the countdown runs, either call is ignored.
                if (captchaState == 0) {
                    if (!StringUtils.isEmpty(s.toString())) {
                        updateSmsButtonState(STATE_READY);
                    } else {
                        updateSmsButtonState(STATE_IDLE);
                    }
                } else if (!StringUtils.isEmpty(s.toString())) {
                    updateSmsButtonState(STATE_READY);
                } else {
                    updateSmsButtonState(STATE_IDLE);
                }

                updateNextButtonState();
            }
        });
        etCheck.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {


            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {

                // With a phone entered the button becomes READY. With no phone it becomes IDLE in
                // captcha mode and READY otherwise; for example, captchaState 1 with an empty
                // phone gives IDLE.
                if (!StringUtils.isEmpty(etPhone.getText().toString())) {
                    updateSmsButtonState(STATE_READY);
                } else if (captchaState != 0) {
                    updateSmsButtonState(STATE_IDLE);
                } else {
                    updateSmsButtonState(STATE_READY);
                }

                updateNextButtonState();
            }
        });

        etChecksms.addTextChangedListener(new TextWatcher() {

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {


            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                // Only the next button depends on the SMS code box.
                updateNextButtonState();
            }
        });

        // Each field's divider switches colour with focus to show which input is active; the same
        // pattern repeats for the image and SMS code boxes.
        etPhone.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                if (hasFocus) {
                    v_phone_divider.setBackgroundColor(getResources().getColor(R.color.color_divider_selected));
                } else {
                    v_phone_divider.setBackgroundColor(getResources().getColor(R.color.color_divider_unselected));

                }
            }
        });

        etCheck.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                if (hasFocus) {
                    v_check_divider.setBackgroundColor(getResources().getColor(R.color.color_divider_selected));
                } else {
                    v_check_divider.setBackgroundColor(getResources().getColor(R.color.color_divider_unselected));

                }
            }
        });
        etChecksms.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                if (hasFocus) {
                    v_sms_divider.setBackgroundColor(getResources().getColor(R.color.color_divider_selected));
                } else {
                    v_sms_divider.setBackgroundColor(getResources().getColor(R.color.color_divider_unselected));

                }
            }
        });
    }

    /**
     * Both captchaState branches apply one rule: the button is clickable only when the phone and
     * the SMS code are both non-empty, and the image code is not checked here. For example, a
     * filled phone with an empty SMS box gives unclickable.
     */
    private void updateNextButtonState() {
        String phone = "" + etPhone.getText().toString();
        String imgCode = etCheck.getText().toString();
        String code = "" + etChecksms.getText().toString();

        if (captchaState == 0) {
            if (StringUtils.isEmpty(phone) || StringUtils.isEmpty(code)) {
                btnNext.setClickable(false);
            } else {
                btnNext.setClickable(true);
            }
        } else {
            if (StringUtils.isEmpty(phone) || StringUtils.isEmpty(code)) {
                btnNext.setClickable(false);
            } else {
                btnNext.setClickable(true);
            }
        }
    }

    /**
     * In international mode (value 1) the country row shows the default country and tvPhone holds
     * the default mobile prefix, which later becomes part of the sent number. The phone length
     * limit comes from PhoneNumberUtils.getMaxLength for that prefix, or for DEFAULT_PREFIX
     * otherwise.
     */
    private void initCountryView(){
        if(AccountManager.getInstance().getInternationalMode() == 1){
            rlCountry.setVisibility(View.VISIBLE);
            countryDivider.setVisibility(View.VISIBLE);
            tvCountryName.setText(AccountManager.getInstance().getDefaultCountry());
            tvPhone.setText(AccountManager.getInstance().getDefaultMobilePrefix());
            tvCountryName.setOnClickListener(this);
            InputFilter[] et = {new InputFilter.LengthFilter(PhoneNumberUtils.getMaxLength(AccountManager.getInstance().getDefaultMobilePrefix()))};
            etPhone.setFilters(et);
        } else {
            rlCountry.setVisibility(View.GONE);
            countryDivider.setVisibility(View.GONE);
            // setupPhoneHint replaces this label once base settings are ready.
            tvPhone.setText(ResUtils.getString(R.string.login_sms_account));
            InputFilter[] et = {new InputFilter.LengthFilter(PhoneNumberUtils.getMaxLength(PhoneNumberUtils.DEFAULT_PREFIX))};
            etPhone.setFilters(et);
        }
    }

    // 根据状态更新按钮文字样式
    private void updateSmsButtonState(int state) {
        // Keeps watchers and callbacks from overwriting the countdown text; it also means a second
        // STATE_COUNTING during a countdown starts no new timer.
        if (countDownTimer != null) return;
        switch (state) {
            case STATE_IDLE:
                tvGetMessage.setClickable(true);
                tvGetMessage.setTextColor(Color.parseColor("#507daf"));
                tvGetMessage.setText(R.string.get_sms_code_with_space);
                break;
            case STATE_READY:
                tvGetMessage.setClickable(true);
                tvGetMessage.setTextColor(Color.parseColor("#507DAF"));
                tvGetMessage.setText(R.string.get_sms_code_with_space);
                break;
            case STATE_COUNTING:
                tvGetMessage.setClickable(false);
                tvGetMessage.setTextColor(Color.parseColor("#507daf"));
                tvGetMessage.setText(COUNTDOWN_SECONDS + "秒后重获");
                startCountdown();
                break;
        }
    }

    private void startCountdown() {
        countDownTimer = new CountDownTimer(COUNTDOWN_SECONDS * 1000, 1000) {
            @Override
            public void onTick(long millisUntilFinished) {
                // Integer division floors the remaining time; for example, 89600 ms shows 89.
                tvGetMessage.setText((millisUntilFinished / 1000) + "秒后重获");
            }

            @Override
            public void onFinish() {
                // Cleared before the state change, because otherwise the guard in
                // updateSmsButtonState would discard the READY update.
                countDownTimer = null;
                updateSmsButtonState(STATE_READY);
            }
        };
        countDownTimer.start();
    }

    // 提交绑定手机
    private void submitBindPhone() {
        String phone;
        // In international mode the sent number is the prefix, a space and the typed digits, so
        // prefix P and digits D give "P D"; otherwise only the trimmed digits are sent.
        if(AccountManager.getInstance().getInternationalMode() == 1){
            phone = tvPhone.getText().toString().trim() + " " + etPhone.getText().toString().trim();
        } else {
            phone = etPhone.getText().toString().trim();
        }
        final String smsCode = etChecksms.getText().toString();
        // Validation uses the untrimmed digits with the shown prefix or DEFAULT_PREFIX. An invalid
        // number stops here with a warning, before the empty checks below run.
        if (AccountManager.getInstance().getInternationalMode() == 1) {
            if (!PhoneNumberUtils.isValid(tvPhone.getText().toString().trim(), etPhone.getText().toString())) {
                warningView.showWarning(getResources().getString(R.string.mobile_num_no_full));
                return;
            }
        } else {
            if (!PhoneNumberUtils.isValid(PhoneNumberUtils.DEFAULT_PREFIX, etPhone.getText().toString())) {
                warningView.showWarning(getResources().getString(R.string.mobile_num_no_full));
                return;
            }
        }
        if (StringUtils.isEmpty(phone)) {
            warningView.showWarning("手机号不能为空！");
            return;
        }
        if (StringUtils.isEmpty(smsCode)) {
            warningView.showWarning("验证码不能为空！");
            return;
        }
        // Accepting the privacy dialog binds right away but leaves privacyChecked and the checkbox
        // unchanged, so a later submit shows the dialog again.
        if (!privacyChecked) {
            final String phoneNumber = phone;
            new PrivacyConfirmDialog(mContext).showWithCallback(() -> {
                bindPhoneByCode(phoneNumber, smsCode);
                return null;
            });
            return;
        }
        bindPhoneByCode(phone, smsCode);
    }

    private void setupPhoneHint() {
        // Outside international mode this overwrites tvPhone's label; in that mode tvPhone keeps
        // the mobile prefix that sent numbers are built from.
        if(AccountManager.getInstance().getInternationalMode() != 1){
            tvPhone.setText(getString(R.string.verify_phone));
        }
        etPhone.setHint("输入" + getString(R.string.verify_phone));
        tvSmsCode.setText("短信验证码");
        // The phone input type brings up the phone keypad.
        etPhone.setInputType(InputType.TYPE_CLASS_PHONE);
    }

    // 发送短信验证码
    public final void sendSmsWithCaptcha() {
        // 带图形验证码发送
        String phone;
        if(AccountManager.getInstance().getInternationalMode() == 1){
            phone = tvPhone.getText().toString().trim() + " " + etPhone.getText().toString().trim();
        } else {
            phone = etPhone.getText().toString().trim();
        }
        final String imgCode = etCheck.getText().toString();
        // An empty image code stops here with a warning and sends no request.
        if (StringUtils.isEmpty(imgCode)) {
            warningView.showWarning("请先填写图片验证码");
            return;
        }
        // Empties the SMS code box before asking for a new code; the image captcha text goes as
        // code, with directSend false.
        etChecksms.setText("");
        sendingDialog.show();
        requestVerifyCode(phone, imgCode, false);
    }

    // 发送短信验证码
    public final void sendPhoneCode() {
        String phone;
        if(AccountManager.getInstance().getInternationalMode() == 1){
            phone = tvPhone.getText().toString().trim() + " " + etPhone.getText().toString().trim();
        } else {
            phone = etPhone.getText().toString().trim();
        }
        // Without a captcha, the code parameter carries the current SMS box text, and directSend
        // is true so SendCodeCallback skips the captcha refreshes.
        final String check = etChecksms.getText().toString();
        sendingDialog.show();
        requestVerifyCode(phone, check, true);
    }

    /**
     * Posts the phone, code, type 0 and the sessKey from the latest captcha reply.
     * SendCodeCallback handles the reply, driving the countdown, the sending dialog and the 705
     * dialog.
     */
    public final void requestVerifyCode(final String phone, String imgCode, final boolean directSend) {
        Map<String, Object> paras = new HashMap<>();
        paras.put("phone", phone);
        paras.put("code", imgCode);
        paras.put("type", 0);
        paras.put("sessKey", sessKey);
        HttpClient.getInstance().create(LoginApi.class).sendSmsCode(paras).enqueue(new SendCodeCallback(this, directSend));
    }

    // 根据验证码绑定手机号
    public final void bindPhoneByCode(final String phone, String code) {
        // On ret 0 the stored is_logined flag is set, and the profile screen starts with the phone
        // under KEY_PHONE plus every third-party extra. Other statuses refresh the captcha and
        // clear the image code, while a failure only closes the dialog through onAfter.
        requestingDialog.show();
        Map<String, Object> paras = new HashMap<>();
        paras.put("phone", phone);
        paras.put("verifyCode", code);
        HttpClient.getInstance().create(LoginApi.class).verifyPhoneCode(paras).enqueue(new HttpCallback<BaseEntity<String>>() {
            @Override
            public void onFail(Call<BaseEntity<String>> call, Throwable t, int code) {
            }

            @Override
            public void onSuc(BaseEntity<String> data) {
                if (data.getRet() == 0) {
                    SpUtil.getInstance().putBoolean("is_logined", true);

                    Intent intent = new Intent(mContext, ThirdLoginFillUserInfoActivity.class);
                    intent.putExtra("comeType", "phone");
                    intent.putExtra(KEY_PHONE, phone);
                    intent.putExtra("third_login_unionId", unionId);
                    intent.putExtra("third_login_open_id", openId);
                    intent.putExtra("third_login_type", loginType);
                    intent.putExtra("third_login_username", username);
                    intent.putExtra("third_login_nickname", nickname);
                    intent.putExtra("third_login_gender", gender);
                    intent.putExtra("third_login_usericon", userIcon);
                    startActivity(intent);
                }
            }

            @Override
            public void onAfter() {
                requestingDialog.dismiss();
            }

            @Override
            public void onOtherRet(BaseEntity<String> data, int statuscode) {
                getAllowOpenImageVerify_v5(sessKey);
                etCheck.setText("");
            }
        });
    }

    /**
     * Fetches the captcha switch, the captcha image and a new sessKey for the given key. Each
     * successful reply replaces sessKey and captchaState, so every later SMS request uses the
     * latest pair.
     */
    public void getAllowOpenImageVerify_v5(String sessKey) {
        Map<String, Object> paras = new HashMap<>();
        paras.put("sessKey", sessKey);
        HttpClient.getInstance().create(LoginApi.class).getImageVerifyCode(paras).enqueue(new HttpCallback<BaseEntity<ImgVerifyCodeEntity>>() {
            @Override
            public void onFail(Call<BaseEntity<ImgVerifyCodeEntity>> call, Throwable t, int code) {
                // A failed request puts the loading view into a retry state that calls this method
                // again with the stored sessKey.
                try {
                    if (mLoadingView != null) {
                        mLoadingView.showFailed(code);
                        mLoadingView.setOnFailedClickListener(v -> getAllowOpenImageVerify_v5(ThirdLoginBindPhoneActivity.this.sessKey));
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onSuc(BaseEntity<ImgVerifyCodeEntity> data) {
                // Any exception while reading the reply, such as missing data, is caught and
                // printed, keeping whatever fields were already set before it.
                try {
                    ThirdLoginBindPhoneActivity.this.sessKey = data.getData().getSessKey();
                    captchaState = data.getData().getOpen();
                    if (captchaState == 1) {
                        rl_check.setVisibility(View.VISIBLE);
                        // Strips the JPEG data-URI prefix so that only Base64 text is decoded into
                        // the bitmap.
                        String imgBase64 = data.getData().getCaptcha().replace("data:image/jpeg;base64,", "");
                        byte[] decodedString = Base64.decode(imgBase64, Base64.DEFAULT);
                        Bitmap bitmap = BitmapFactory.decodeByteArray(decodedString, 0, decodedString.length);
                        imv_check.setImageBitmap(bitmap);
                        // Tapping the image requests a new captcha with the current sessKey.
                        imv_check.setOnClickListener(v -> getAllowOpenImageVerify_v5(ThirdLoginBindPhoneActivity.this.sessKey));
                    } else {
                        rl_check.setVisibility(View.GONE);
                    }
                    mLoadingView.dismissLoadingView();

                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onOtherRet(BaseEntity<ImgVerifyCodeEntity> data, int statuscode) {
                // Other statuses only close the loading view, leaving captchaState and the captcha
                // row as they were.
                mLoadingView.dismissLoadingView();
            }

            @Override
            public void onAfter() {
            }
        });
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        MyApplication.getBus().unregister(this);
        // Cancelling the timer stops onTick from updating views after destroy; the bus and stack
        // entries made in init and onCreate are also removed here.
        if (countDownTimer != null) {
            countDownTimer.cancel();
        }
        ActivityStackManager.getInstance().removeActivity(this);
    }

    /**
     * Fetches the login tip and shows it as HTML when present; otherwise the tip view is hidden
     * but keeps its space.
     */
    public void getTip(Context context) {

        HttpClient.getInstance().create(FindPwdApi.class).getLoginTip()
                .enqueue(new HttpCallback<BaseEntity<FindPwdEntity>>() {

                    @Override
                    public void onFail(Call<BaseEntity<FindPwdEntity>> call, Throwable t, int errcode) {

                    }

                    @Override
                    public void onOtherRet(BaseEntity<FindPwdEntity> data, int statuscode) {

                    }

                    @Override
                    public void onSuc(BaseEntity<FindPwdEntity> data) {

                        if (!TextUtils.isEmpty(data.getData().getLogin_tip())) {

                            tv_tip.setVisibility(View.VISIBLE);
                            tv_tip.setMovementMethod(ScrollingMovementMethod.getInstance());
                            // This call replaces the scrolling method set just before, so links in
                            // the tip are clickable.
                            tv_tip.setMovementMethod(LinkMovementMethod.getInstance());
                            tv_tip.setText(Html.fromHtml(data.getData().getLogin_tip()));
                        } else {
                            tv_tip.setVisibility(View.INVISIBLE);
                        }
                    }

                    @Override
                    public void onAfter() {

                    }

                });

    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Adds this screen to ActivityStackManager, paired with the removal in onDestroy.
        ActivityStackManager.getInstance().addActivity(this);
    }

    /**
     * Applies a selected country: its name, its mobile prefix as tvPhone text, and a length limit
     * for that prefix, so later sends and validation use the new prefix.
     */
    public void onEvent(CountryDetailEntity event) {
        if (event != null) {
            tvCountryName.setText(event.getCountry());
            String code = event.getMobile_prefix();
            tvPhone.setText(code);
            InputFilter[] et = {new InputFilter.LengthFilter(PhoneNumberUtils.getMaxLength(code))};
            etPhone.setFilters(et);
        }
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    @Override
    public void setAppTheme() {
    }

    public void onEvent(LoginSuccessEvent loginSuccessEvent) {
        // Refreshes the captcha and empties both code boxes, the same reset used after failed
        // requests.
        getAllowOpenImageVerify_v5(sessKey);
        etCheck.setText("");
        etChecksms.setText("");
    }

    /**
     * These static accessors let SendCodeCallback and DialogConfirmListener reach this activity's
     * dialogs, sessKey and SMS button state.
     */
    public static ProgressDialog getSendingDialog(ThirdLoginBindPhoneActivity activity) {
        return activity.sendingDialog;
    }

    public static ScrollableMessageDialog getMessageDialog(ThirdLoginBindPhoneActivity activity) {
        return activity.messageDialog;
    }

    public static String getSessKey5(ThirdLoginBindPhoneActivity activity) {
        return activity.sessKey;
    }

    public static void setSmsButtonState(ThirdLoginBindPhoneActivity activity, int state) {
        activity.updateSmsButtonState(state);
    }
}
