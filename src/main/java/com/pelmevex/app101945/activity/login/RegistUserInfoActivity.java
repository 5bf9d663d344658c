/*
 * Runs the registration step where the user enters a username, password, gender and, when the
 * server asks for one, an image captcha, then submits them and moves on to avatar upload. Setup
 * waits for the account base settings, then reads intent extras, preselects female, wires
 * listeners and, only in register modes other than 1 and 2, fetches a captcha whose session key is
 * reused by every refresh and by the register call. Tapping next validates the input locally, may
 * route through a privacy confirmation, and then posts the registration with the form disabled. On
 * success the account is saved and the login state updated before the avatar screen opens.
 */
package com.pelmevex.app101945.activity.login;

import android.app.ProgressDialog;
import android.content.Intent;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.Base64;
import android.view.View;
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

import com.pelmevex.app101945.MyApplication;
import com.pelmevex.app101945.R;
import com.pelmevex.app101945.activity.LoginActivity;
import com.pelmevex.app101945.entity.login.v5_0.ImgVerifyCodeEntity;
import com.pelmevex.app101945.util.ActivityStackManager;
import com.pelmevex.app101945.util.AgreementNavigator;
import com.pelmevex.app101945.util.LinkTextUtil;
import com.pelmevex.app101945.util.SessionManager;
import com.pelmevex.app101945.wedgit.WarningView;
import com.pelmevex.app101945.wedgit.dialog.PrivacyConfirmDialog;
import com.qianfanyun.base.base.BaseActivity;
import com.qianfanyun.base.entity.BaseEntity;
import com.qianfanyun.base.util.UserDataSaver;
import com.qianfanyun.base.wedgit.button.VariableStateButton;
import com.wangjing.dbhelper.model.UserDataEntity;
import com.wangjing.utilslibrary.StringUtils;

import debug.DebugFunction;

import dialog.DialogFactory;
import dialog.TipDialog;

import java.util.HashMap;
import java.util.Map;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

import callback.HttpCallback;
import login.LoginApi;
import tongdun.BlackBoxHelper;
import account.AccountManager;
import setting.BaseSettingListener;
import http.HttpClient;
import user.UserManager;
import event.LoginSuccessEvent;
import retrofit2.Call;

// 填写注册信息
public class RegistUserInfoActivity extends BaseActivity implements View.OnFocusChangeListener {
    /**
     * Shows inline warnings from local validation; both the password blur check and the submit
     * checks write into it.
     */
    @BindView(R.id.warningview)
    WarningView mWarningView;
    @BindView(R.id.username)
    EditText mUsernameEditText;
    @BindView(R.id.password)
    EditText mPasswordEditText;
    @BindView(R.id.iv_select_privacy_register)
    ImageView iv_isselect_privacy;
    @BindView(R.id.tv_des_privacy_register)
    TextView tv_des_privacy;
    @BindView(R.id.tv_privacy)
    TextView tv_privacy;
    @BindView(R.id.tv_service)
    TextView tv_service;
    @BindView(R.id.imv_check)
    ImageView imv_check;
    @BindView(R.id.rl_check)
    RelativeLayout rl_check;
    @BindView(R.id.ll_tiaokuan)
    LinearLayout ll_tiaokuan;
    @BindView(R.id.et_check)
    EditText et_check;
    @BindView(R.id.btn_next)
    VariableStateButton btn_next;
    @BindView(R.id.icon_regist_baomi_userinfo)
    ImageView icon_regist_baomi;
    @BindView(R.id.icon_regist_female)
    ImageView icon_regist_female;
    @BindView(R.id.icon_regist_male)
    ImageView icon_regist_male;
    @BindView(R.id.tv_baomi_label_userinfo)
    TextView tv_baomi_label;
    @BindView(R.id.tv_female_label)
    TextView tv_female_label;
    @BindView(R.id.tv_male_label)
    TextView tv_male_label;
    /**
     * The three dividers under the inputs switch between the selected and unselected colors as
     * their field gains or loses focus.
     */
    @BindView(R.id.v_username_divider)
    View v_username_divider;
    @BindView(R.id.v_password_divider)
    View v_password_divider;
    @BindView(R.id.v_check_divider)
    View v_check_divider;

    /**
     * Username and password are filled from the trimmed inputs in checkInputAndRegist and read
     * later by submitRegister and the session callbacks, so submitRegister relies on that method
     * having run first; phone comes from the intent in initView.
     */
    public String username, password, phone;
    /**
     * Flipped only by tapping the privacy checkbox, and consulted only when canStPrivacy is true.
     */
    public boolean privacyAgreed = false;//是否同意隐私协议
    /**
     * choseGender sets exactly one of these three flags for the codes 0, 1 and 2, mirroring the
     * gender value.
     */
    public boolean maleSelected = false;//是否选中男
    public boolean femaleSelected = false;//是否选中女
    public boolean secretSelected = false;//是否选中保密
    public boolean initialized = true;
    /**
     * Gender code sent to the server and forwarded to the avatar screen: 0 is undisclosed, 1 male,
     * 2 female, matching the cases in choseGender.
     */
    public int gender = 2;//性别
    /**
     * Set from each captcha response; 1 means the captcha row is shown and the image is displayed.
     */
    public int imageVerifyOpen = 0;
    /**
     * Starts empty, is replaced on every successful captcha fetch, and is sent along with the
     * typed code in the register request.
     */
    public String sessKey = "";
    /**
     * Created in initView, so submitRegister needs initView to have run before it can show the
     * spinner.
     */
    public ProgressDialog progressDialog;//注册的progressDialog

    @Override
    public void init(Bundle savedInstanceState) {
        // The layout must be set and bound before any bound view is touched, and loadSettings
        // touches them straight away.
        setContentView(R.layout.activity_regist_fill_info);
        ButterKnife.bind(this);
        setSlideBack();

        // When the settings are already loaded, setup runs at once; otherwise a loading view
        // covers the screen until the callback arrives.
        if (AccountManager.getInstance().isBaseSettingLoaded()) {
            loadSettings();
        } else {
            mLoadingView.showLoadingView(true);
            AccountManager.getInstance().loadBaseSetting(new BaseSettingListener() {
                @Override
                public void onBaseSettingReceived(boolean success) {
                    mLoadingView.dismissLoadingView();
                    loadSettings();
                }
            });
        }
    }


    /**
     * Read from the launching intent; when true, the privacy checkbox is visible and registering
     * needs agreement, either by ticking the box or through the confirmation dialog.
     */
    public boolean canStPrivacy = false;

    private void loadSettings() {
        if (getIntent() != null) {
            canStPrivacy = getIntent().getBooleanExtra("canStPrivacy", false);
            if (canStPrivacy) {
                tv_des_privacy.setText("我已阅读并同意");
                iv_isselect_privacy.setVisibility(View.VISIBLE);
            } else {
                iv_isselect_privacy.setVisibility(View.GONE);
            }
        }
        // Female is preselected here, so once this has run the gender check in checkInputAndRegist
        // passes.
        choseGender(2);
        initView();
        initListener();

        // 显示条款
        addDebugFunction(new DebugFunction("显示条款") {
            // Registers a debug entry that forces the terms row visible, which matters in register
            // modes 1 and 2 where it is hidden.
            @Override
            public String call() throws Exception {
                ll_tiaokuan.setVisibility(View.VISIBLE);
                return null;
            }
        });

        // Register modes 1 and 2 skip the image captcha entirely and hide both the captcha row and
        // the terms row; any other value shows them, covers the screen with a loading state and
        // fetches a captcha. Example: mode 0 shows the row and calls getAllowOpenImageVerify_v5
        // with an empty key.
        imageVerifyOpenState = AccountManager.getInstance().getRegisterMode();
        if (imageVerifyOpenState == 1 || imageVerifyOpenState == 2) {
            rl_check.setVisibility(View.GONE);
            ll_tiaokuan.setVisibility(View.GONE);
        } else {
            rl_check.setVisibility(View.VISIBLE);
            ll_tiaokuan.setVisibility(View.VISIBLE);
            mLoadingView.showLoading();
            getAllowOpenImageVerify_v5("");
        }
    }

    /**
     * Fetches a captcha for the given key; the first call passes an empty string and later
     * refreshes pass the stored key. The response both decides whether the captcha row stays
     * visible and supplies the key that submitRegister sends.
     */
    private void getAllowOpenImageVerify_v5(String sessKey) {
        Map<String, Object> httpParams = new HashMap<>();
        httpParams.put("sessKey", sessKey);
        HttpClient.getInstance().create(LoginApi.class)
                .getImageVerifyCode(httpParams).enqueue(new HttpCallback<BaseEntity<ImgVerifyCodeEntity>>() {
            @Override
            public void onFail(Call<BaseEntity<ImgVerifyCodeEntity>> call, Throwable e, int errorType) {
                try {
                    if (mLoadingView != null) {
                        // On a network failure the loading view shows an error that, when tapped,
                        // retries with the latest stored key.
                        mLoadingView.showFailed(errorType);
                        mLoadingView.setOnFailedClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                getAllowOpenImageVerify_v5(RegistUserInfoActivity.this.sessKey);
                            }
                        });
                    }
                } catch (Exception e_) {
                    e_.printStackTrace();
                }
            }

            @Override
            public void onSuc(BaseEntity<ImgVerifyCodeEntity> baseEntity) {
                try {
                    // The key is stored before the open flag is checked, so it is kept even when
                    // no captcha image is shown.
                    RegistUserInfoActivity.this.sessKey = baseEntity.getData().getSessKey();
                    imageVerifyOpen = baseEntity.getData().getOpen();
                    if (imageVerifyOpen == 1) {//为1则开启验证码
                        rl_check.setVisibility(View.VISIBLE);
                        // The server sends a data URI; removing the JPEG prefix leaves plain
                        // Base64, which is decoded into bytes and then into a bitmap for the image
                        // view.
                        byte[] buf = Base64.decode((baseEntity.getData().getCaptcha().replace(
                                "data:image/jpeg;base64,", "")), Base64.DEFAULT);
                        imv_check.setImageBitmap(BitmapFactory
                                .decodeByteArray(buf, 0, buf.length));

                        // Tapping the image requests a fresh captcha under the same stored key.
                        imv_check.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                getAllowOpenImageVerify_v5(RegistUserInfoActivity.this.sessKey);
                            }
                        });

                    } else {
                        rl_check.setVisibility(View.GONE);
                    }
                    mLoadingView.dismissLoadingView();
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onAfter() {

            }

            @Override
            public void onOtherRet(BaseEntity<ImgVerifyCodeEntity> baseEntity, int ret) {
                // Any other return code only removes the loading state and leaves the captcha row
                // as loadSettings set it.
                mLoadingView.dismissLoadingView();
            }
        });
    }

    @Override
    public void setAppTheme() {

    }

    // 输入框监听
    private void initListener() {
        // A view keeps only one focus listener, so the anonymous listeners set later in this
        // method replace these two; password validation on blur then runs from the password
        // field's own listener.
        mUsernameEditText.setOnFocusChangeListener(this);
        mPasswordEditText.setOnFocusChangeListener(this);
        mUsernameEditText.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                mUsernameEditText.getText().toString();
            }
        });
        mPasswordEditText.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                mPasswordEditText.getText().toString();
            }
        });
        //输入框的焦点监听
        mUsernameEditText.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                // Divider color simply follows the username field's focus.
                if (hasFocus) {
                    v_username_divider.setBackgroundColor(RegistUserInfoActivity.this.getResources().getColor(R.color.color_divider_selected));
                } else {
                    v_username_divider.setBackgroundColor(RegistUserInfoActivity.this.getResources().getColor(R.color.color_divider_unselected));
                }

            }
        });
        mPasswordEditText.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                if (hasFocus) {
                    v_password_divider.setBackgroundColor(RegistUserInfoActivity.this.getResources().getColor(R.color.color_divider_selected));
                } else {
                    v_password_divider.setBackgroundColor(RegistUserInfoActivity.this.getResources().getColor(R.color.color_divider_unselected));
                    // Leaving the password field also validates its format, so a bad password is
                    // flagged before the user taps next.
                    validatePassword();
                }

            }
        });
        et_check.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                if (hasFocus) {
                    v_check_divider.setBackgroundColor(RegistUserInfoActivity.this.getResources().getColor(R.color.color_divider_selected));
                } else {
                    v_check_divider.setBackgroundColor(RegistUserInfoActivity.this.getResources().getColor(R.color.color_divider_unselected));
                }

            }
        });

    }

    private void initView() {
        try {
            // getExtras() can be null when the intent carries no extras; the catch turns that into
            // an empty phone, which is still sent with the register call.
            phone = getIntent().getExtras().getString("regist_key_phone_number", "");
        } catch (Exception e) {
            phone = "";
        }

        // Links the privacy sentence with the two agreement views; taps on the links themselves
        // are handled in onClick.
        LinkTextUtil.PrivacyLinkSetter.bind(tv_des_privacy, tv_privacy, tv_service);

        //dialog初始化
        progressDialog = DialogFactory.createProgressDialog(this);
        // Touching outside does not dismiss the spinner while the registration request runs.
        progressDialog.setProgressStyle(ProgressDialog.STYLE_SPINNER);
        progressDialog.setMessage(getString(R.string.registering));
        progressDialog.setCanceledOnTouchOutside(false);
    }

    /**
     * Register mode copied from AccountManager in loadSettings; only the values 1 and 2 are
     * treated specially.
     */
    public int imageVerifyOpenState;

    @Override
    public void onResume() {
        super.onResume();
    }

    /**
     * 密码格式检查
     */
    public final void validatePassword() {
        // An empty field is skipped so merely passing through it does not warn; the format rule
        // itself is in StringUtils.isValidPassword.
        String pwd = mPasswordEditText.getText().toString().trim();
        if (!StringUtils.isEmpty(pwd)) {
            if (!StringUtils.isValidPassword(pwd)) {
                mWarningView.showWarning(getString(R.string.warn_password));
            }
        }
    }

    @Override
    public void onFocusChange(View v, boolean hasFocus) {
        //密码框失去焦点时进行密码验证
        switch (v.getId()) {
            // Only the password field is validated on blur; other ids fall through with no action.
            case R.id.password:
                if (!hasFocus) {
                    validatePassword();
                }
                break;
            default:

        }

    }

    /**
     * One handler serves the privacy checkbox, the close button, the gender icons and labels, the
     * next button and the two agreement links; each gender icon and its label map to the same
     * choseGender code.
     */
    @OnClick({R.id.btn_next, R.id.rl_finish,
            R.id.tv_service, R.id.tv_privacy, R.id.iv_select_privacy_register,
            R.id.tv_female_label, R.id.tv_male_label, R.id.icon_regist_female, R.id.icon_regist_male, R.id.tv_baomi_label_userinfo, R.id.icon_regist_baomi_userinfo
    })
    public void onClick(View v) {
        switch (v.getId()) {

            case R.id.iv_select_privacy_register:
                // Each tap flips the flag and swaps the checkbox image to match.
                if (privacyAgreed) {
                    privacyAgreed = false;
                    iv_isselect_privacy.setImageResource(R.mipmap.ic_privacy_noselected);

                } else {
                    privacyAgreed = true;
                    iv_isselect_privacy.setImageResource(R.mipmap.ic_privacy_selected);

                }
                break;
            // Closes the screen without registering.
            case R.id.rl_finish:
                this.finish();
                break;
            case R.id.tv_male_label:
            case R.id.icon_regist_male:
                choseGender(1);
                break;
            case R.id.icon_regist_female:
            case R.id.tv_female_label:
                choseGender(2);
                break;
            case R.id.icon_regist_baomi_userinfo:
            case R.id.tv_baomi_label_userinfo:
                choseGender(0);
                break;
            case R.id.btn_next:
                checkInputAndRegist();
                break;
            case R.id.tv_service:
                AgreementNavigator.openServiceAgreement(mContext);
                break;
            case R.id.tv_privacy:
                AgreementNavigator.openPrivacyPolicy(mContext);
                break;
            default:
                break;
        }
    }

    /**
     * 检查输入并发起注册请求
     */
    public final void checkInputAndRegist() {
        try {
            // Both inputs are trimmed before every check, so surrounding spaces never count toward
            // the length and are not sent.
            username = mUsernameEditText.getText().toString().trim();
            password = mPasswordEditText.getText().toString().trim();

            // Checks run in a fixed order and stop at the first failure: empty username, empty
            // password, no gender, fewer than 6 characters, more than 16, then letters only or
            // digits only. Example: abc12 fails on length, abcdefg fails as letters only, abc123
            // passes everything.
            if (StringUtils.isEmpty(username)) {
                mWarningView.showWarning(getResources().getString(R.string.input_username_empty));
            } else if (StringUtils.isEmpty(password)) {
                mWarningView.showWarning(getResources().getString(R.string.input_password));
            } else if (!femaleSelected && !maleSelected && !secretSelected) {//性别
                mWarningView.showWarning(getString(R.string.warn_regist_select_gender));
            } else if (password.length() < 6) {
                mWarningView.showWarning(getResources().getString(R.string.password_min));
            } else if (password.length() > 16) {
                mWarningView.showWarning(getResources().getString(R.string.password_max));
            } else if (password.matches("[0-9]*")
                    || password.matches("[a-zA-Z]+")) {
                // The first pattern catches all-digit passwords and the second all-letter ones, so
                // a password must mix letters with digits or other characters; 12345678 and
                // Password are rejected, pass_word is accepted.
                mWarningView.showWarning(getResources().getString(R.string.password_style_msg));
            } else {
                // Without canStPrivacy there is no agreement step at all; with it, an unticked
                // checkbox opens PrivacyConfirmDialog and registration is started from the
                // callback passed to showConfirm.
                if (canStPrivacy) {
                    if (privacyAgreed) {
                        submitRegister();
                    } else {
                        PrivacyConfirmDialog confirmDialog = new PrivacyConfirmDialog(mContext);
                        confirmDialog.showConfirm(new Function0<Unit>() {
                            @Override
                            public Unit invoke() {
                                submitRegister();
                                // The Kotlin callback type must return Unit, so Java returns null
                                // here.
                                return null;
                            }
                        });
                    }
                } else {
                    submitRegister();
                }
            }
        } catch (Exception e) {
            // Any exception during validation or submission setup is printed and swallowed,
            // leaving the form as it was.
            e.printStackTrace();
        }
    }

    /**
     * 提交注册请求
     */
    public final void submitRegister() {
        // The typed captcha is read even when the captcha row is hidden, and sent as the code
        // field.
        String ret = et_check.getText().toString();
        // Value from BlackBoxHelper, sent as black_box with the request.
        String taskId = BlackBoxHelper.getBlackBox(getApplicationContext());

        // The spinner is shown and the form disabled before the request so repeated taps cannot
        // send a second registration; the paths that let the user retry call
        // setViewEnableStatus(true).
        progressDialog.show();
        setViewEnableStatus(false);
        Map<String, Object> httpParams = new HashMap<>();
        httpParams.put("username", username);
        // The password is sent Base64 encoded, with encode set to 1 in the same request.
        httpParams.put("password", Base64.encodeToString(password.getBytes(), Base64.DEFAULT));
        httpParams.put("gender", gender);
        httpParams.put("sessKey", sessKey);
        httpParams.put("phone", phone);
        httpParams.put("needBindThird", 0);
        httpParams.put("code", ret);
        httpParams.put("black_box", taskId);
        httpParams.put("encode", 1);
        HttpClient.getInstance().create(LoginApi.class)
                .register(httpParams)
                .enqueue(new HttpCallback<BaseEntity<UserDataEntity>>() {
                    @Override
                    public void onFail(Call<BaseEntity<UserDataEntity>> call, Throwable e, int errorType) {
                        try {
                            // Dismissal is guarded because the dialog may already be closed; the
                            // form is then re-enabled so the user can retry.
                            if (progressDialog != null && progressDialog.isShowing()) {
                                progressDialog.dismiss();
                            }
                            setViewEnableStatus(true);
                        } catch (Exception e_) {
                            e_.printStackTrace();
                        }
                    }

                    @Override
                    public void onSuc(BaseEntity<UserDataEntity> baseEntity) {
                        if (progressDialog != null && progressDialog.isShowing()) {
                            progressDialog.dismiss();
                        }
                        if (baseEntity.getRet() == 0) {
                            // A ret of 0 with no data counts as a failure, shows a toast and
                            // re-enables the inputs.
                            if (baseEntity.getData() == null) {
                                Toast.makeText(mContext, "注册失败...", Toast.LENGTH_SHORT).show();
                                setViewEnableStatus(true);
                            } else {
                                //注册成功

                                final UserDataEntity userData = baseEntity.getData();
                                // User data is saved first, before the session step and before the
                                // account and login state are recorded.
                                UserDataSaver.saveUserData(mContext, userData, "phone");

                                // When a session is required, the next steps wait for
                                // SessionManager's callback; onFailure and onSuccess run the same
                                // steps, so a session failure does not stop registration from
                                // completing.
                                if (UserManager.getInstance().isSessionRequired()) {
                                    SessionManager.startSession(new SessionManager.SessionCallback() {
                                        @Override
                                        public void onStart() {

                                        }

                                        @Override
                                        public void onFailure(String msg) {
                                            // Same sequence as the other two branches: save the
                                            // account with the entered password, mark the user
                                            // logged in, fetch the IM account for the new user id,
                                            // then open avatar upload with the chosen gender and
                                            // close this screen.
                                            SessionManager.saveAccount(userData, password);
                                            SessionManager.updateLoginState(userData);
                                            LoginActivity.getImAccount(false, userData.getUser_id());
                                            Intent intent = new Intent(mContext, RegistUploadAvatarActivity.class);
                                            intent.putExtra("regist_key_gender", gender);
                                            startActivity(intent);
                                            finish();
                                        }

                                        @Override
                                        public void onSuccess() {
                                            SessionManager.saveAccount(userData, password);
                                            SessionManager.updateLoginState(userData);
                                            LoginActivity.getImAccount(false, userData.getUser_id());
                                            //跳转
                                            Intent intent = new Intent(mContext, RegistUploadAvatarActivity.class);
                                            intent.putExtra("regist_key_gender", gender);
                                            startActivity(intent);
                                            finish();
                                        }
                                    });
                                } else {
                                    // No session needed, so the same save, login state, IM account
                                    // and navigation steps run at once.
                                    SessionManager.saveAccount(userData, password);
                                    SessionManager.updateLoginState(userData);
                                    LoginActivity.getImAccount(false, userData.getUser_id());
                                    //跳转
                                    Intent intent = new Intent(mContext, RegistUploadAvatarActivity.class);
                                    intent.putExtra("regist_key_gender", gender);
                                    startActivity(intent);
                                    finish();
                                }
                            }
                        }
                    }


                    @Override
                    public void onAfter() {

                    }

                    @Override
                    public void onOtherRet(BaseEntity<UserDataEntity> baseEntity, int ret) {

                        progressDialog.dismiss();
                        // For return code 10004 the dialog says the verification code has expired;
                        // confirming posts a LoginSuccessEvent on the app bus and closes this
                        // screen, and the form is not re-enabled on this path.
                        if (ret == 10004) {
                            final TipDialog tipDialog = new TipDialog(mContext);
                            tipDialog.showInfo("", "验证码已失效，请返回重新获取", "返回去获取");
                            tipDialog.getConfirmButton().setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    tipDialog.dismiss();

                                    MyApplication.getBus().post(new LoginSuccessEvent());
                                    finish();

                                }
                            });

                        } else {
                            // Any other code refreshes the captcha under the stored key, clears
                            // the typed code because a new image replaces the old one, and
                            // re-enables the form for another attempt.
                            getAllowOpenImageVerify_v5(sessKey);
                            et_check.setText("");
                            setViewEnableStatus(true);
                        }
                    }
                });

    }

    /**
     * Toggles the two inputs, the female and male icons, the service link and the next button; the
     * undisclosed-gender icon, the labels and the privacy controls are not included.
     */
    private void setViewEnableStatus(boolean enabled) {
        mUsernameEditText.setEnabled(enabled);
        mPasswordEditText.setEnabled(enabled);
        icon_regist_female.setEnabled(enabled);
        icon_regist_male.setEnabled(enabled);
        tv_service.setEnabled(enabled);
        btn_next.setEnabled(enabled);
    }

    /**
     * 选择性别
     */
    public void choseGender(int type) {
        // The code is stored first, then the matching flag is set and the icons and labels are
        // restyled so only the chosen one looks selected. A value outside 0 to 2 still changes
        // gender but leaves the flags and styling as they were.
        gender = type;
        switch (type) {
            case 0://保密
                femaleSelected = false;
                maleSelected = false;
                secretSelected = true;

                icon_regist_female.setBackgroundResource(R.mipmap.icon_new_regist_female_normal);
                icon_regist_male.setBackgroundResource(R.mipmap.icon_new_regist_male_normal);
                icon_regist_baomi.setBackgroundResource(R.mipmap.icon_new_regist_baomi_selected);
                tv_female_label.setTextColor(ContextCompat.getColor(mContext, R.color.color_gender_unselected));
                tv_male_label.setTextColor(ContextCompat.getColor(mContext, R.color.color_gender_unselected));
                tv_baomi_label.setTextColor(getResources().getColor(R.color.color_4B8DFF));
                break;
            case 1://男
                maleSelected = true;
                femaleSelected = false;
                secretSelected = false;

                icon_regist_male.setBackgroundResource(R.mipmap.icon_new_regist_male_selected);
                icon_regist_female.setBackgroundResource(R.mipmap.icon_new_regist_female_normal);
                icon_regist_baomi.setBackgroundResource(R.mipmap.icon_new_regist_baomi_normal);
                tv_baomi_label.setTextColor(getResources().getColor(R.color.color_gender_unselected));
                tv_male_label.setTextColor(ContextCompat.getColor(mContext, R.color.color_male_selected));
                tv_female_label.setTextColor(ContextCompat.getColor(mContext, R.color.color_gender_unselected));
                break;
            case 2://女
                femaleSelected = true;
                maleSelected = false;
                secretSelected = false;

                icon_regist_baomi.setBackgroundResource(R.mipmap.icon_new_regist_baomi_normal);
                tv_baomi_label.setTextColor(getResources().getColor(R.color.color_gender_unselected));
                icon_regist_female.setBackgroundResource(R.mipmap.icon_new_regist_female_selected);
                icon_regist_male.setBackgroundResource(R.mipmap.icon_new_regist_male_normal);
                tv_female_label.setTextColor(ContextCompat.getColor(mContext, R.color.color_female_selected));
                tv_male_label.setTextColor(ContextCompat.getColor(mContext, R.color.color_gender_unselected));
                break;
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Pairs with addActivity in onCreate, so the stack manager holds this screen only while it
        // exists.
        ActivityStackManager.getInstance().removeActivity(this);
    }

    @Override
    public void finish() {
        super.finish();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Registers this screen with ActivityStackManager; onDestroy removes it again.
        ActivityStackManager.getInstance().addActivity(this);
    }

    @Override
    public void onBackPressed() {
        // Back goes straight to finish, which only delegates to the superclass.
        finish();
    }
}
