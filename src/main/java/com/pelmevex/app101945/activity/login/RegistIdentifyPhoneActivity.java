/*
 * Registration screen that collects a phone number and, when the server asks for it, an image
 * captcha, then requests an SMS code. init picks a layout from the login config style and waits
 * for the base settings, because phoneMode and the default country come from them. After that,
 * loadContent builds the views, attaches the input watchers and loads the captcha state. Tapping
 * next goes through the privacy check, then validateAndSend, then sendCode; a ret of 0 opens
 * RegistFillCodeActivity. sessKey, imageVerifyState, countryCode and privacyChecked are shared by
 * these steps, and bus events can change the country or reload the captcha at any time.
 */
package com.pelmevex.app101945.activity.login;

import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.res.Resources;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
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
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.pelmevex.app101945.MyApplication;
import com.pelmevex.app101945.R;
import com.pelmevex.app101945.activity.LoginActivity;
import com.pelmevex.app101945.entity.login.CountryDetailEntity;
import com.pelmevex.app101945.entity.login.v5_0.ImgVerifyCodeEntity;
import com.pelmevex.app101945.util.PhoneNumberUtils;
import com.pelmevex.app101945.util.AgreementNavigator;
import com.pelmevex.app101945.util.BgImageHelper;
import com.pelmevex.app101945.util.LinkTextUtil;
import com.pelmevex.app101945.util.ActivityStackManager;
import com.pelmevex.app101945.wedgit.WarningView;
import com.pelmevex.app101945.wedgit.dialog.PrivacyConfirmDialog;
import com.pelmevex.app101945.wedgit.ScrollableMessageDialog;
import com.qianfanyun.base.base.BaseActivity;
import com.qianfanyun.base.entity.BaseEntity;
import com.qianfanyun.base.entity.user.FindPwdEntity;
import com.qianfanyun.base.util.DrawableUtil;
import com.qianfanyun.base.util.NumericUtils;
import com.qianfanyun.base.wedgit.button.VariableStateButton;
import com.qianfanyun.skinlibrary.ConfigProvider;
import com.qianfanyun.skinlibrary.bean.config.Login;
import com.qianfanyun.skinlibrary.helper.ConfigHelper;
import com.wangjing.utilslibrary.StringUtils;

import callback.HttpCallback;

import java.util.HashMap;
import java.util.Map;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

import user.FindPwdApi;

import login.LoginApi;

import account.AccountManager;
import setting.BaseSettingListener;

import dialog.DialogFactory;

import http.HttpClient;

import event.LoginSuccessEvent;

import retrofit2.Call;

public class RegistIdentifyPhoneActivity extends BaseActivity {

    /**
     * Default value for countryCode, stored without a plus sign. It stays in use unless phoneMode
     * 1 supplies a default country code or a country is picked over the bus.
     */
    public static final String CN_CODE = "86";
    public static final int MOBILE_LENGTH = 11;
    public static final int CODE_LENGTH = 6;
    public static final int COUNTDOWN_SECONDS = 60;

    public static final String KEY_UNIONID ="unionid";
    public static final String KEY_TYPE ="type";
    public static final String KEY_NAME ="name";
    public static final String KEY_ID ="id";

    // 是否开启图片验证码，1 为开启
    public int imageVerifyState = 0;
    /**
     * Set only by the checkbox image. When it is false, tapping next opens PrivacyConfirmDialog,
     * and agreeing there sends the code without setting this flag.
     */
    public boolean privacyChecked = false;

   /**
    * The country row and the national phone row are shown only when phoneMode is 1. Otherwise
    * etPhone is used for input.
    */
   @BindView(R.id.rl_select_country)
   RelativeLayout rl_select_country;
   @BindView(R.id.rl_national_phone)
   RelativeLayout rl_national_phone;

    /**
     * Holds the captcha image and its input field. It is visible only while imageVerifyState is 1.
     */
    @BindView(R.id.rl_check)
    RelativeLayout rl_check;
    @BindView(R.id.imv_check)
    ImageView imv_check;
    @BindView(R.id.et_check)
    EditText et_check;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    /**
     * Phone input for every mode except 1. It gets the same length filter as mPhoneEditText, even
     * when it is hidden.
     */
    @BindView(R.id.et_phone)
    EditText etPhone;
    /**
     * Its clickable state is driven by the three text watchers and by a phone passed in the
     * intent. validateAndSend repeats the real checks, so the button state is only a first gate.
     */
    @BindView(R.id.next)
    VariableStateButton next;
    @BindView(R.id.tv_privacy)
    TextView tvPrivacy;

    @BindView(R.id.giv_bg)
    ImageView givBg;

    /**
     * When this text is non-empty, validateAndSend puts it in front of the number sent to the
     * server, separated by a space.
     */
    @BindView(R.id.tv_country_code)
    TextView tv_country_code;

    @BindView(R.id.tv_country)
    TextView tv_country;
    @BindView(R.id.tv_des_privacy)
    TextView tv_des_privacy;
    @BindView(R.id.tv_service)
    TextView tv_service;
    @BindView(R.id.iv_isselect_privacy_register)
    ImageView iv_isselect_privacy;

    @BindView(R.id.warningview)
    WarningView mWarningView;

    @BindView(R.id.et_national_phone)
    EditText mPhoneEditText;

    @BindView(R.id.tv_tip)
    TextView tv_tip;

    /**
     * Created in initView and reused for every "already registered" reply in sendCode.
     */
    public ScrollableMessageDialog tipDialog;

    /**
     * Country code without a plus sign, passed to PhoneNumberUtils.isValid. For example, "+852"
     * from the config or a country pick is stored as "852".
     */
    public String countryCode = CN_CODE;
    /**
     * Read from AccountManager in initView. The value 1 selects the country-prefixed input; any
     * other value selects the plain etPhone input.
     */
    public int phoneMode;
    public ProgressDialog progressDialog;
    /**
     * Trimmed number without its prefix, written by validateAndSend. Inside sendCode's callback
     * the name refers to the sendCode parameter instead, which may include the prefix.
     */
    public String phone;

    // 图片验证码会话标识
    public String sessKey = "";

    /**
     * Kept in a field so that the delayed handler message can dismiss the error dialog opened in
     * sendCode.
     */
    public AlertDialog alertDialog;

    /**
     * Message 1 dismisses alertDialog. sendCode posts it 2000 ms after showing a server error, and
     * any other message is ignored.
     */
    public Handler handler = new Handler() {
        @Override
        public void handleMessage(@NonNull Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                case 1:
                    if (alertDialog != null) {
                        alertDialog.dismiss();
                    }
                    break;
                default:
                    break;
            }
        }
    };

    /**
     * These views exist only in the style "1" layout and stay null otherwise, which is why every
     * use of them is wrapped in a style check.
     */
    public TextView tvPhone;
    public LinearLayout llPhone;

    public View phoneDivider;
    public View codeLine;
    public View codeDivider;
    public View nationalPhoneDivider;

    /**
     * "2" is the default. "1" selects activity_regist_nobg and turns on the focus-coloured
     * dividers and the untinted privacy icons.
     */
    public String style = "2";

    @Override
    public void init(Bundle savedInstanceState) {
        // check style
        try {
            // Any exception while reading the config chain falls back to the default layout. style
            // keeps whatever value was set before the exception.
            Login login = ConfigProvider.getInstance(RegistIdentifyPhoneActivity.this).getConfig().getBase_setting().getLogin();
            if (login != null) {
                style = login.getStyle() != null ? login.getStyle() : style;
                if (style.equals("1")) {
                    setContentView(R.layout.activity_regist_nobg);
                    llPhone = findViewById(R.id.ll_phone);
                    tvPhone = findViewById(R.id.tv_phone);
                    phoneDivider = findViewById(R.id.v_edit_num);
                    codeLine = findViewById(R.id.line_edit_code);
                    nationalPhoneDivider = findViewById(R.id.v_edit_nnum);
                    codeDivider = findViewById(R.id.v_edit_code);
                } else {
                    setContentView(R.layout.activity_regist);
                }
            } else {
                setContentView(R.layout.activity_regist);
            }
        } catch (Exception e) {
            e.printStackTrace();
            setContentView(R.layout.activity_regist);
        }
        // ButterKnife.bind has to run after setContentView so that the @BindView fields are
        // resolved in whichever layout was chosen.
        setSlideBack();
        ButterKnife.bind(this);
        // The guard prevents a second registration. The matching unregister call is in onDestroy,
        // and events arrive at the two onEvent methods.
        if (!MyApplication.getBus().isRegistered(this)) {
            MyApplication.getBus().register(this);
        }

        // loadContent reads phoneMode and the default country, so it waits for the base settings.
        // The callback ignores isSuccess and loads the content either way.
        if (AccountManager.getInstance().isBaseSettingLoaded()) {
            loadContent();
        } else {
            mLoadingView.setBackListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    finish();
                }
            }, 0);
            mLoadingView.showLoading(false);
            AccountManager.getInstance().loadBaseSetting(new BaseSettingListener() {
                @Override
                public void onBaseSettingReceived(boolean isSuccess) {
                    mLoadingView.dismissLoadingView();
                    mLoadingView.hideBackButton();
                    loadContent();
                }
            });
        }
        // The tip request runs at once and does not depend on the base settings.
        getTip(this);
    }

    @Override
    public void onBackPressed() {
        finish();
    }

    /**
     * initView has to run before setListener so that the intent prefill does not pass through the
     * watchers. The loading view stays up until the captcha request dismisses it or replaces it
     * with the failure view. An empty sessKey asks for a new captcha session.
     */
    private void loadContent() {
        initView();
        setListener();
        mLoadingView.showLoading(false);
        getAllowOpenImageVerify_v5("");
        initTexts();
    }


    private void initView() {
        tv_des_privacy.setText("我已阅读并同意");
        BgImageHelper.loadBackground(givBg);
        // Starts out unclickable. Only the intent prefill below or the watchers make it clickable.
        next.setClickable(false);
        tipDialog = new ScrollableMessageDialog(mContext);

        phoneMode = AccountManager.getInstance().getPhoneMode();
        if (phoneMode == 1) {
            etPhone.setVisibility(View.GONE);
            if (style.equals("1")) {
                llPhone.setVisibility(View.GONE);
                phoneDivider.setVisibility(View.GONE);
            }
            rl_select_country.setVisibility(View.VISIBLE);
            rl_national_phone.setVisibility(View.VISIBLE);
            tv_country.setText(AccountManager.getInstance().getDefaultCountry());
            tv_country_code.setText(AccountManager.getInstance().getDefaultCountryCode());
            if (!StringUtils.isEmpty(AccountManager.getInstance().getDefaultCountryCode())) {
                // Removes the plus sign, so "+86" becomes "86" for PhoneNumberUtils.isValid. The
                // filter below uses the unstripped code.
                countryCode = AccountManager.getInstance().getDefaultCountryCode().replace("+", "");
            }
            InputFilter[] filters={new InputFilter.LengthFilter(PhoneNumberUtils.getMaxLength(AccountManager.getInstance().getDefaultCountryCode()))};
            etPhone.setFilters(filters);
            mPhoneEditText.setFilters(filters);
        } else {
            etPhone.setVisibility(View.VISIBLE);
            rl_select_country.setVisibility(View.GONE);
            rl_national_phone.setVisibility(View.GONE);
            if (style.equals("1")) {
                tvPhone.setVisibility(View.VISIBLE);
                codeLine.setVisibility(View.GONE);
                nationalPhoneDivider.setVisibility(View.GONE);
            }
            // Outside phoneMode 1, the length limit comes from
            // PhoneNumberUtils.DEFAULT_COUNTRY_CODE and not from countryCode.
            InputFilter[] filters={new InputFilter.LengthFilter(PhoneNumberUtils.getMaxLength(PhoneNumberUtils.DEFAULT_COUNTRY_CODE))};
            etPhone.setFilters(filters);
            mPhoneEditText.setFilters(filters);
        }

        // Style "1" uses the icon as it is. Other styles tint it white, and the toggle in onClick
        // repeats the same split.
        if ("1".equals(style)) {
            iv_isselect_privacy.setImageResource(R.mipmap.ic_privacy_noselected);
        } else {
            iv_isselect_privacy.setImageDrawable(
                    DrawableUtil.tintDrawable(
                            ContextCompat.getDrawable(mContext, R.mipmap.ic_privacy_noselected),
                            ContextCompat.getColor(mContext, R.color.white)));
        }

        // The watchers are not attached yet, so setText does not change next. That is why the
        // button is made clickable directly here.
        Intent intent = getIntent();
        if (intent != null ){
            String phoneTemp = intent.getStringExtra("phone");
            if (!TextUtils.isEmpty(phoneTemp)){
                etPhone.setText(phoneTemp);
                next.setClickable(true);
            }
        }


        LinkTextUtil.PrivacyLinkSetter.bind(tv_des_privacy, tvPrivacy, tv_service);
    }

    /**
     * The hint wording depends on style. The phone input type is applied to etPhone only.
     */
    private void initTexts() {
        tvTitle.setText(String.format("输入%s", getString(R.string.verify_phone)));
        if (style.equals("1")) {
            etPhone.setHint(getString(R.string.input_phone));
        } else {
            etPhone.setHint(getString(R.string.verify_phone));
        }
        next.setText(String.format("获取%s验证码", getString(R.string.sms)));
        etPhone.setInputType(InputType.TYPE_CLASS_PHONE);
    }


    /**
     * 获取是否需要开启图片验证接口
     *
     * @param sessKey 图片验证码会话标识
     */
    private void getAllowOpenImageVerify_v5(String sessKey) {
        Map<String, Object> map = new HashMap<>();
        map.put("sessKey", sessKey);
        HttpClient.getInstance()
                .create(LoginApi.class)
                .getImageVerifyCode(map)
                .enqueue(new HttpCallback<BaseEntity<ImgVerifyCodeEntity>>() {

                    @Override
                    public void onOtherRet(BaseEntity<ImgVerifyCodeEntity> baseEntity, int errCode) {
                        mLoadingView.dismissLoadingView();
                    }

                    @Override
                    public void onSuc(BaseEntity<ImgVerifyCodeEntity> baseEntity) {
                        // 加载成功
                        try {
                            // Replaces the session key with the one from the server. sendCode
                            // later sends it together with the typed code, so the two always come
                            // from the same response.
                            RegistIdentifyPhoneActivity.this.sessKey = baseEntity.getData().getSessKey();
                            imageVerifyState = baseEntity.getData().getOpen();
                            if (1 == imageVerifyState) {
                                rl_check.setVisibility(View.VISIBLE);
                                // Removes the JPEG data-URI prefix before decoding. Flag 0 is
                                // Base64.DEFAULT.
                                byte[] bytes_tel = Base64.decode(baseEntity.getData().getCaptcha().replace("data:image/jpeg;base64,", ""), 0);
                                imv_check.setImageBitmap(BitmapFactory.decodeByteArray(bytes_tel, 0, bytes_tel.length));
                                // Tapping the image asks for a new captcha in the same session.
                                imv_check.setOnClickListener(new View.OnClickListener() {
                                    @Override
                                    public void onClick(View view) {
                                        getAllowOpenImageVerify_v5(RegistIdentifyPhoneActivity.this.sessKey);
                                    }
                                });
                            } else {
                                // When the server reports open as anything other than 1, the
                                // captcha row is hidden and the watchers stop requiring a code.
                                rl_check.setVisibility(View.GONE);
                            }
                            mLoadingView.dismissLoadingView();

                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }

                    @Override
                    public void onFail(Call<BaseEntity<ImgVerifyCodeEntity>> call, Throwable t, final int errCode) {
                        try {

                        if (mLoadingView != null) {
                            mLoadingView.showFailed(false, errCode);
                            mLoadingView.setOnFailedClickListener(new View.OnClickListener() {

                                @Override
                                public void onClick(View arg0) {
                                    getAllowOpenImageVerify_v5(RegistIdentifyPhoneActivity.this.sessKey);
                                }
                            });
                        }

                        } catch (Exception e){
                            e.printStackTrace();
                        }
                    }

                    @Override
                    public void onAfter() {

                    }
                });
    }

    /**
     * Attaches the text watchers for the two phone inputs and the captcha input. In style "1" it
     * also attaches the focus listeners that colour the dividers.
     */
    private void setListener() {
        mPhoneEditText.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
                // Only warns on each change that is not numeric. It does not block or remove the
                // character.
                if (!NumericUtils.isNumeric(charSequence.toString())) {
                    Toast.makeText(mContext, "手机号码必须为纯数字", Toast.LENGTH_SHORT).show();
                }
            }

            @Override
            public void afterTextChanged(Editable editable) {
                // Makes the button clickable when this field has text and either no captcha is
                // needed or a captcha code has been typed. It does not look at etPhone.
                if (editable.toString().trim().length() > 0) {
                    if (1 == imageVerifyState) {
                        if (et_check.getText().toString().length() > 0) {
                            next.setClickable(true);
                        } else {
                            next.setClickable(false);
                        }
                    } else {
                        next.setClickable(true);
                    }

                } else {
                    next.setClickable(false);
                }
            }
        });

        et_check.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
            }

            @Override
            public void afterTextChanged(Editable editable) {
                // The lengths of both phone fields are read here because only one of them is in
                // use, depending on phoneMode.
                int checkCodeLegth = editable.toString().trim().length();
                int phoneNumLegth = mPhoneEditText.getText().toString().length();
                int phoneNumberLegth = etPhone.getText().toString().length();
                // Read as (code and national phone), or (code and etPhone), or captcha off. For
                // example, with imageVerifyState 0 an empty phone still makes the button
                // clickable, and validateAndSend then rejects it.
                if (checkCodeLegth > 0 && phoneNumLegth > 0 || (checkCodeLegth > 0 && phoneNumberLegth > 0) || (imageVerifyState == 0)) {
                    next.setClickable(true);
                } else {
                    next.setClickable(false);
                }
            }
        });

        etPhone.addTextChangedListener(new TextWatcher() {

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                if (!NumericUtils.isNumeric(s.toString())) {
                    Toast.makeText(mContext, "手机号码必须为纯数字", Toast.LENGTH_SHORT).show();
                }
            }

            @Override
            public void afterTextChanged(Editable s) {
                // Same rule as the mPhoneEditText watcher, applied to etPhone.
                if (s.toString().trim().length() > 0) {
                    if (1 == imageVerifyState) {
                        if (et_check.getText().toString().length() > 0) {
                            next.setClickable(true);
                        } else {
                            next.setClickable(false);
                        }
                    } else {
                        next.setClickable(true);
                    }

                } else {
                    next.setClickable(false);
                }
            }
        });

        // Focus colouring applies only in style "1", because the divider views exist only in that
        // layout.
        if (style.equals("1")) {
            mPhoneEditText.setOnFocusChangeListener(new View.OnFocusChangeListener() {
                @Override
                public void onFocusChange(View view, boolean hasFocus) {

                    if (hasFocus) {
                        nationalPhoneDivider.setBackgroundColor(getResources().getColor(R.color.color_4c9ee8));
                    } else {
                        nationalPhoneDivider.setBackgroundColor(getResources().getColor(R.color.color_divider_unselected));
                    }

                }
            });

            et_check.setOnFocusChangeListener(new View.OnFocusChangeListener() {
                @Override
                public void onFocusChange(View view, boolean hasFocus) {
                    if (hasFocus) {
                        codeDivider.setBackgroundColor(getResources().getColor(R.color.color_4c9ee8));
                    } else {
                        codeDivider.setBackgroundColor(getResources().getColor(R.color.color_divider_unselected));
                    }
                }
            });

            etPhone.setOnFocusChangeListener(new View.OnFocusChangeListener() {
                @Override
                public void onFocusChange(View view, boolean hasFocus) {
                    if (hasFocus) {
                        phoneDivider.setBackgroundColor(getResources().getColor(R.color.color_4c9ee8));
                    } else {
                        phoneDivider.setBackgroundColor(getResources().getColor(R.color.color_divider_unselected));
                    }
                }
            });
        }
    }

    @OnClick({R.id.rl_finish, R.id.next, R.id.rl_select_country, R.id.tv_privacy, R.id.tv_service, R.id.iv_isselect_privacy_register})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.rl_finish: {
                finish();
            }
            break;
            case R.id.next: {
                // Both paths end in validateAndSend. The dialog path runs only after the user
                // agrees in PrivacyConfirmDialog.
                if (privacyChecked) {
                    validateAndSend();
                } else {
                    PrivacyConfirmDialog privacyConfirmDialog = new PrivacyConfirmDialog(mContext);
                    privacyConfirmDialog.showWithAgreeCallback(new Function0<Unit>() {
                        @Override
                        public Unit invoke() {
                            validateAndSend();
                            // Returns null for the Kotlin Unit result, which the Java side has no
                            // other way to produce here.
                            return null;
                        }
                    });
                }
            }
            break;
            case R.id.rl_select_country: {
                // The chosen country is expected back through onEvent(CountryDetailEntity) on the
                // bus, not as an activity result.
                startActivity(new Intent(this, SelectCountryActivity.class));
            }
            break;
            case R.id.tv_privacy: {
                AgreementNavigator.openPrivacyPolicy(mContext);
            }
            break;
            case R.id.tv_service: {
                AgreementNavigator.openUserAgreement(mContext);
            }
            break;
            // Flips privacyChecked and swaps the icon between selected and unselected, tinting it
            // white in non-"1" styles.
            case R.id.iv_isselect_privacy_register:
                if (privacyChecked) {
                    privacyChecked = false;
                    if ("1".equals(style)) {
                        iv_isselect_privacy.setImageResource(R.mipmap.ic_privacy_noselected);
                    } else {
                        iv_isselect_privacy.setImageDrawable(
                                DrawableUtil.tintDrawable(
                                        ContextCompat.getDrawable(mContext, R.mipmap.ic_privacy_noselected),
                                        ContextCompat.getColor(mContext, R.color.white)));
                    }
                } else {
                    privacyChecked = true;
                    if ("1".equals(style)) {
                        iv_isselect_privacy.setImageResource(R.mipmap.ic_privacy_selected);
                    } else {
                        iv_isselect_privacy.setImageDrawable(
                                DrawableUtil.tintDrawable(
                                        ContextCompat.getDrawable(mContext, R.mipmap.ic_privacy_selected),
                                        ContextCompat.getColor(mContext, R.color.white)));
                    }
                }
                break;

            default:
                break;
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Pairs with the removeActivity call in onDestroy.
        ActivityStackManager.getInstance().addActivity(this);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Ends the bus registration made in init.
        MyApplication.getBus().unregister(this);
        ActivityStackManager.getInstance().removeActivity(this);
    }

    /**
     * Reads the number from the input that matches phoneMode, then checks in order: empty number,
     * validity for countryCode, and a captcha code when one is required. Each failure shows a
     * warning and returns before anything is sent.
     */
    private void validateAndSend() {
        if (phoneMode == 1) {
            phone = mPhoneEditText.getText().toString().trim();
        } else {
            phone = etPhone.getText().toString().trim();
        }

        if (StringUtils.isEmpty(phone)) {
            mWarningView.showWarning(getResources().getString(R.string.input_phone));
            return;
        }

        if (!PhoneNumberUtils.isValid(countryCode, phone)) {
            mWarningView.showWarning(getString(R.string.mobile_num_no_full));
            return;
        }

        if (imageVerifyState == 1) {
            if (StringUtils.isEmpty(et_check.getText().toString())) {
                mWarningView.showWarning(getResources().getString(R.string.input_image_code));
                return;
            }
        }
        // Builds the number sent to the server. For example, "+86" and "13800000000" become "+86
        // 13800000000". An empty prefix sends the bare number.
        String mobie = tv_country_code.getText().toString();
            if (StringUtils.isEmpty(mobie)){
                sendCode(phone);
            }else {
                mobie = (mobie + " " + phone);
                sendCode(mobie);
            }
    }

    /**
     * Loads a new captcha in the current session and clears the typed code.
     */
    public void onEvent(LoginSuccessEvent event) {
        getAllowOpenImageVerify_v5(sessKey);
        et_check.setText("");
    }

    private void openLoginActivity() {
        Intent intent = new Intent(mContext, LoginActivity.class);
        // Opens LoginActivity with check_login set to false. It is used from the "already
        // registered" dialog.
        intent.putExtra("check_login", false);
        startActivity(intent);
    }

    /**
     * Sends the number, the captcha code (empty when none is shown), type 0 and sessKey. The
     * progress dialog is created once and reused on later sends.
     */
    public final void sendCode(String phone) {
        String code = et_check.getText().toString();
        if (progressDialog == null) {
            progressDialog = DialogFactory.createProgressDialog(mContext);
            progressDialog.setMessage(getString(R.string.sending));
        }
        progressDialog.show();
        Map<String, Object> map = new HashMap<>();
        map.put("phone", phone);
        map.put("code", code);
        map.put("type", 0);
        map.put("sessKey", sessKey);
        HttpClient.getInstance().create(LoginApi.class).sendSmsCode(map).enqueue(new HttpCallback<BaseEntity<String>>() {

            @Override
            public void onOtherRet(BaseEntity<String> baseEntity, int errCode) {
                // A null text from the server becomes an empty string. This lets the 705 branch
                // substitute its own message.
                String errMsg = baseEntity.getText() == null ? "" : "" + baseEntity.getText();
                switch (errCode) {
                    // When the number is already registered, this offers to go to login. The
                    // listeners are set again on each reply, replacing the earlier ones on the
                    // shared dialog.
                    case 705://手机号已被注册
                        if (StringUtils.isEmpty(errMsg)) {
                            errMsg = "该手机已被注册";
                        }
                        tipDialog.showWithButtons(errMsg, "前去登录", "取消");
                        tipDialog.getCancelButton().setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View view) {
                                tipDialog.dismiss();
                            }
                        });
                        tipDialog.getConfirmButton().setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View view) {
                                openLoginActivity();
                                finish();
                                tipDialog.dismiss();
                            }
                        });
                        // Every way of closing the dialog reloads the captcha and clears
                        // mPhoneEditText and the captcha code. etPhone is not cleared.
                        tipDialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
                            @Override
                            public void onDismiss(DialogInterface dialogInterface) {
                                getAllowOpenImageVerify_v5(sessKey);
                                mPhoneEditText.setText("");
                                et_check.setText("");
                            }
                        });
                        break;

                    // Ret 1009 shows nothing and leaves the inputs unchanged.
                    case 1009:

                        break;

                    default:// 其它错误（接口有返回提示文案）
                        // Shows the server text, then the delayed message 1 closes the dialog
                        // after 2000 ms. The captcha is reloaded and the typed code cleared
                        // straight away.
                        AlertDialog.Builder builder = new AlertDialog.Builder(RegistIdentifyPhoneActivity.this);
                        builder.setMessage(errMsg);
                        alertDialog = builder.create();
                        alertDialog.show();
                        //2秒后让弹框消失，并重新刷新验证码图片
                        handler.sendEmptyMessageDelayed(1, 2000);
                        getAllowOpenImageVerify_v5(sessKey);
                        et_check.setText("");
                        break;

                }
            }


            @Override
            public void onSuc(BaseEntity<String> baseEntity) {

                try {
                    // Only ret 0 moves on. The registration screen closes so that Back from the
                    // code screen does not return here.
                    switch (baseEntity.getRet()) {
                        case 0:// 获取验证码成功
                            Intent next = new Intent(RegistIdentifyPhoneActivity.this, RegistFillCodeActivity.class);
                            // Here phone is the sendCode parameter, not the field, so with a
                            // prefix the extra carries something like "+86 13800000000".
                            next.putExtra("regist_phone", phone);
                            startActivity(next);
                            finish();
                            break;
                    }
                } catch (Resources.NotFoundException e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onFail(Call<BaseEntity<String>> call, Throwable t, final int errCode) {
            }

            @Override
            public void onAfter() {
                // Closes the progress dialog opened at the start of sendCode.
                progressDialog.dismiss();
            }
        });


    }

    //看是否有提示文案
    public void getTip(Context context) {

        HttpClient.getInstance()
                .create(FindPwdApi.class)
                .getFindPwdInfo()
                .enqueue(new HttpCallback<BaseEntity<FindPwdEntity>>() {

                    @Override
                    public void onOtherRet(BaseEntity<FindPwdEntity> baseEntity, int errCode) {
                    }

                    @Override
                    public void onSuc(BaseEntity<FindPwdEntity> baseEntity) {
                        // A non-empty login_tip is shown as HTML with newlines turned into <br />
                        // tags. The second setMovementMethod call replaces the first, so links in
                        // the tip can be tapped.
                        if (!TextUtils.isEmpty(baseEntity.getData().getLogin_tip())) {
                            tv_tip.setVisibility(View.VISIBLE);
                            tv_tip.setMovementMethod(ScrollingMovementMethod.getInstance());
                            tv_tip.setMovementMethod(LinkMovementMethod.getInstance());
                            tv_tip.setText(Html.fromHtml(baseEntity.getData().getLogin_tip().replace("\n", "<br />")));
                        } else {
                            // INVISIBLE keeps the tip's space in the layout, whereas GONE would
                            // remove it.
                            tv_tip.setVisibility(View.INVISIBLE);
                        }
                    }

                    @Override
                    public void onFail(Call<BaseEntity<FindPwdEntity>> call, Throwable t, final int errCode) {

                    }

                    @Override
                    public void onAfter() {

                    }
                });
    }

    @Override
    public void setAppTheme() {
        // Changes the status bar only when the login status bar is configured as white. Dark icons
        // are used when the login style is "1".
        if (ConfigHelper.isLoginStatusWhite(this)) {
            if ("1".equals(LoginActivity.getLoginStyle(this))) {
                setStatusBarIconDark(true);
            } else {
                setStatusBarIconDark(false);
            }
        }
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    /**
     * Applies a country picked over the bus: it updates the labels, and for a non-empty prefix it
     * updates countryCode and the length filter of both phone inputs. An empty prefix clears the
     * code label but keeps the previous countryCode and filters.
     */
    public void onEvent(CountryDetailEntity entity) {
        if (entity != null) {
            tv_country.setText(entity.getCountry());
            String temp = entity.getMobile_prefix();
            tv_country_code.setText(temp);
            if (!StringUtils.isEmpty(temp)) {
                countryCode = temp.replace("+", "");
                InputFilter[] filters={new InputFilter.LengthFilter(PhoneNumberUtils.getMaxLength(temp))};
                etPhone.setFilters(filters);
                mPhoneEditText.setFilters(filters);
            }
        }
    }

}
