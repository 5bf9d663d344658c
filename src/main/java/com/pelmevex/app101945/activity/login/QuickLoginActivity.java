/*
 * Runs a phone-number and SMS-code sign-in screen. init binds the views, wires the click handlers
 * and text watchers, then asks the server whether an image captcha is required. The answer is
 * stored in imageVerifyOpen, and the watchers and sendSmsCode read it to decide whether the
 * captcha field must be filled. The SMS button has three states set by setSmsButtonState, and
 * while the 90-second resend countdown runs, the timer controls the button. Login disables the
 * form and calls the quick-login endpoint; when ret is zero it clears the previous session, stores
 * the new user, posts a HasReceivedEvent and closes. Each third-party button either opens a
 * configured web URL or starts a ThirdPartyLogin, which onDestroy releases.
 */
package com.pelmevex.app101945.activity.login;

import android.content.Intent;
import android.content.res.Resources;
import android.os.Bundle;
import android.os.CountDownTimer;
import androidx.appcompat.widget.Toolbar;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;

import cn.sharesdk.sina.weibo.SinaWeibo;
import cn.sharesdk.tencent.qq.QQ;
import cn.sharesdk.wechat.friends.Wechat;

import com.pelmevex.app101945.MyApplication;
import com.pelmevex.app101945.R;
import com.pelmevex.app101945.api.ApiRequest2;
import com.qianfanyun.base.base.BaseActivity;
import com.pelmevex.app101945.callback.ApiUrls;
import com.pelmevex.app101945.callback.HttpCallback;
import com.pelmevex.app101945.entity.SimpleReplyEntity;
import com.pelmevex.app101945.entity.UsersEntity;
import com.pelmevex.app101945.entity.login.VerifyCodeEntiry;
import com.pelmevex.app101945.event.HasReceivedEvent;
import com.pelmevex.app101945.js.CookieUtil;
import com.pelmevex.app101945.js.system.SystemCookieUtil;
import com.pelmevex.app101945.util.SessionManager;
import com.pelmevex.app101945.util.AgreementNavigator;
import com.wangjing.utilslibrary.AppUtil;
import com.wangjing.utilslibrary.ResUtils;
import com.pelmevex.app101945.util.EventBusHelper;
import com.wangjing.utilslibrary.StringUtils;
import com.pelmevex.app101945.util.ThirdPartyLogin;
import user.UserManager;
import com.dd.processbutton.iml.ActionProcessButton;
import com.squareup.okhttp.Request;

import image.ImageLoader;

/**
 * Also acts as the single click listener for every button bound in bindClickListeners.
 */
public class QuickLoginActivity extends BaseActivity implements
        View.OnClickListener {
    @BindView(R.id.toolbar)
    Toolbar toolbar;

    @BindView(R.id.et_phone)
    EditText et_phone;

    @BindView(R.id.tv_password_login)
    TextView tv_password_login;

    @BindView(R.id.rl_finish)
    RelativeLayout rl_finish;

    @BindView(R.id.tv_regist)
    TextView tv_regist;

    @BindView(R.id.tv_forget)
    TextView tv_forget;

    @BindView(R.id.btn_sms)
    Button btn_sms;

    @BindView(R.id.et_verify_code)
    EditText et_verify_code;

    @BindView(R.id.icon_phone)
    ImageView icon_phone;

    @BindView(R.id.icon_code)
    ImageView icon_code;

    @BindView(R.id.btn_login)
    ActionProcessButton btn_login;

    @BindView(R.id.btn_qq)
    ImageView btnQq;

    @BindView(R.id.btn_weibo)
    ImageView btnWeibo;

    @BindView(R.id.btn_weixin)
    ImageView btnWeixin;

    @BindView(R.id.view_left)
    View view_left;

    @BindView(R.id.view_right)
    View view_right;

    @BindView(R.id.con)
    RelativeLayout rl_thirdlogin_tip;

    @BindView(R.id.ll_third)
    LinearLayout ll_third;

    //图形验证开启状态
    private int imageVerifyOpen = 0;
    //图形验证rl_check.  view_check.  imv_check.  et_check.  icon_check
    @BindView(R.id.rl_check)
    RelativeLayout rl_check;

    @BindView(R.id.view_check)
    View view_check;

    @BindView(R.id.imv_check)
    ImageView imv_check;

    @BindView(R.id.et_check)
    EditText et_check;

    @BindView(R.id.icon_check)
    ImageView icon_check;

    /**
     * Non-null only while the resend countdown runs. setSmsButtonState ignores every call while it
     * is set, so onFinish must clear it before re-enabling the button.
     */
    private CountDownTimer countDownTimer;

    private ApiRequest2<VerifyCodeEntiry> verifyCodeRequest;
    /**
     * Created in setupThirdLoginAndInputs and reused for every SMS request, so it must exist
     * before the SMS button can be clicked.
     */
    private ApiRequest2<SimpleReplyEntity> smsRequest;

    /**
     * Replaced on each provider click, so only the most recent instance is released in onDestroy.
     */
    private ThirdPartyLogin thirdPartyLogin;

    /**
     * The body is empty, so this screen applies no theme here.
     */
    @Override
    protected void setAppTheme() {
    }

    @Override
    protected void init(Bundle savedInstanceState) {
        setContentView(R.layout.activity_quick_login);
        // Must follow setContentView, because the bindings look up views in the inflated layout;
        // every @BindView field is null before this call.
        ButterKnife.bind(this);
        setSlideBack();
        // Paired with the unregister call in onDestroy.
        EventBusHelper.getInstance().register(this);

        // Keeps the keyboard closed when the screen first opens, even though the phone field can
        // take focus.
        getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN);
        toolbar.setTitle("");
        setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayShowTitleEnabled(false);
        // Zero insets let the custom toolbar content reach both edges instead of leaving the
        // default start gap.
        toolbar.setContentInsetsAbsolute(0, 0);


        // ENDLESS mode makes the login button animate continuously while setFormEnabled(false)
        // sets its progress to 1.
        btn_login.setMode(ActionProcessButton.Mode.ENDLESS);
        bindClickListeners();
        setupThirdLoginAndInputs();
        // Called last and answered asynchronously. Until the reply arrives, imageVerifyOpen stays
        // 0, so the watchers treat the captcha as off.
        isAllowOpenImageVerify();
    }

    //是否开启图形验证
    public void isAllowOpenImageVerify() {
        // Kept in a field, but a new request object is created on each call.
        verifyCodeRequest = new ApiRequest2<>();
        verifyCodeRequest.checkImageVerifyOpen(new HttpCallback<VerifyCodeEntiry>() {
            @Override
            public void onBefore(Request request) {
                super.onBefore(request);
            }

            @Override
            public void onAfter() {
                super.onAfter();
            }

            @Override
            public void onSuccess(VerifyCodeEntiry verifyCodeEntiry) {
                handleVerifyCode(verifyCodeEntiry);
            }

            // If the server reports open == 1, shows the captcha row, makes the image tappable to
            // reload and loads the first image; any other value hides the row. A missing data
            // object throws before the assignment, so imageVerifyOpen stays 0 and the loading view
            // stays up.
            public void handleVerifyCode(final VerifyCodeEntiry verifyCodeEntiry) {
                super.onSuccess(verifyCodeEntiry);
                try {
                    imageVerifyOpen = verifyCodeEntiry.getData().getOpen();
                    if (imageVerifyOpen == 1) {
                        rl_check.setVisibility(View.VISIBLE);
                        view_check.setVisibility(View.VISIBLE);
                        //绑定点击更换验证码事件
                        imv_check.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                loadVerifyImage();
                            }
                        });
                        loadVerifyImage();
                    } else {
                        rl_check.setVisibility(View.GONE);
                        view_check.setVisibility(View.GONE);
                    }
                    // This is the only place the loading view is dismissed, and it runs only when
                    // the reply was read without an exception.
                    mLoadingView.dismissLoadingView();
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

        });
    }

    private void loadVerifyImage() {
        // Always requests the same fixed URL; a tap on the image calls this again.
        ImageLoader.INSTANCE.loadImage(imv_check, ApiUrls.VERIFY_IMAGE_URL);
    }

    private void setupThirdLoginAndInputs() {
        // Feature switches are read from string resources as booleans, one per provider.
        boolean isSupportQQ = ResUtils.getBoolean(R.string.has_qq);
        boolean isSupportWeixin = ResUtils.getBoolean(R.string.has_weixin);
        boolean isSupportWeibo = ResUtils.getBoolean(R.string.has_weibo);
        // When all three are off, the divider tip and the whole button row are hidden and no
        // per-button work is done.
        if (!isSupportQQ && !isSupportWeixin && !isSupportWeibo) {
            rl_thirdlogin_tip.setVisibility(View.GONE);
            ll_third.setVisibility(View.GONE);
        } else {
            rl_thirdlogin_tip.setVisibility(View.VISIBLE);
            ll_third.setVisibility(View.VISIBLE);
            if (!isSupportQQ) {
                btnQq.setVisibility(View.GONE);
            } else {
                btnQq.setVisibility(View.VISIBLE);
            }

            if (!isSupportWeixin) {
                btnWeixin.setVisibility(View.GONE);
                // view_right sits beside the WeChat button and view_left beside the Weibo button,
                // so each separator follows its button.
                view_right.setVisibility(View.GONE);
            } else {
                btnWeixin.setVisibility(View.VISIBLE);
                view_right.setVisibility(View.VISIBLE);
            }
            if (!isSupportWeibo) {
                btnWeibo.setVisibility(View.GONE);
                view_left.setVisibility(View.GONE);
            } else {
                btnWeibo.setVisibility(View.VISIBLE);
                view_left.setVisibility(View.VISIBLE);
            }

            // 选择显示三方登录
            if (btnQq.getVisibility() == View.GONE) {
                if (btnWeibo.getVisibility() == View.VISIBLE && btnWeixin.getVisibility() == View.GONE) {
                    view_left.setVisibility(View.GONE);
                } else if (btnWeibo.getVisibility() == View.GONE && btnWeixin.getVisibility() == View.VISIBLE) {
                    view_right.setVisibility(View.GONE);
                }
            }
        }

        smsRequest = new ApiRequest2<>();
        //设置发送短信按钮的状态
        setSmsButtonState(1);
        // The SMS button becomes clickable only when the trimmed phone text has exactly 11
        // characters. When the captcha is on, the captcha field must also hold exactly 4
        // characters. Example: captcha off, 11 digits gives state 2; deleting one digit drops back
        // to state 1.
        et_phone.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                if (imageVerifyOpen == 0) {
                    //没开启图形验证
                    if (s.toString().trim().length() == 11) {
                        setSmsButtonState(2);
                    } else {
                        setSmsButtonState(1);
                    }
                } else {
                    if (s.toString().trim().length() == 11 && et_check.getText().toString().length() == 4) {
                        setSmsButtonState(2);
                    } else {
                        setSmsButtonState(1);
                    }
                }
                // The icon depends only on emptiness, so a string of spaces still shows the
                // enabled icon.
                if (StringUtils.isEmpty(s.toString())) {
                    icon_phone.setBackgroundResource(R.mipmap.ic_quick_phone_normal);
                } else {
                    icon_phone.setBackgroundResource(R.mipmap.ic_quick_phone_enable);
                }

            }
        });
        // Only swaps the code icon; the login button's state does not depend on this field.
        et_verify_code.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                if (StringUtils.isEmpty(s.toString())) {
                    icon_code.setBackgroundResource(R.mipmap.ic_quick_code_normal);
                } else {
                    icon_code.setBackgroundResource(R.mipmap.ic_quick_code_enable);
                }
            }
        });
        //图形验证码输入监听事件
        et_check.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // Swaps the captcha icon between its normal and enabled images.
                if (StringUtils.isEmpty(s.toString())) {
                    icon_check.setBackgroundResource(R.mipmap.ic_quick_pic_normal);
                } else {
                    icon_check.setBackgroundResource(R.mipmap.ic_quick_pic_enable);
                }
                // Mirrors the phone watcher from the captcha side, but here it compares the
                // phone's untrimmed length and does not read imageVerifyOpen.
                if (s.toString().trim().length() == 4 && et_phone.getText().toString().length() == 11) {
                    setSmsButtonState(2);
                } else {
                    setSmsButtonState(1);
                }
            }
        });
    }

    /**
     * imv_check is left out; its listener is attached only when the captcha is enabled.
     */
    private void bindClickListeners() {
        tv_password_login.setOnClickListener(this);
        tv_regist.setOnClickListener(this);
        rl_finish.setOnClickListener(this);
        tv_forget.setOnClickListener(this);
        btn_sms.setOnClickListener(this);
        btn_login.setOnClickListener(this);
        btnQq.setOnClickListener(this);
        btnWeibo.setOnClickListener(this);
        btnWeixin.setOnClickListener(this);
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.btn_sms:
                sendSmsCode();
                break;
            case R.id.btn_login:
                submitLogin();
                break;
            case R.id.tv_password_login:
                // Closing this screen returns to whichever screen opened it.
                finish();
                break;
            case R.id.tv_regist:
                startActivity(new Intent(this, RegistIdentifyPhoneActivity.class));
                break;
            case R.id.tv_forget:
                Bundle bundle = new Bundle();
                // The flag travels in the bundle handed to AgreementNavigator alongside the
                // find-password URL.
                bundle.putBoolean("type_find_password", true);
                AgreementNavigator.openUrl(this, getResources().getString(R.string.find_password_url), bundle);
                break;
            case R.id.rl_finish:
                finish();
                break;
            case R.id.btn_qq:
                // A resource value of exactly "true" opens the provider's web page. Otherwise SDK
                // login runs, and its third argument is the negation of support_sso_qq: "true"
                // gives false, and any other text gives true.
                if (getString(R.string.qq_web).equals("true")) {
                    String qqWebUrl = mContext.getString(R.string.qq_web_url);
                    AgreementNavigator.openUrl(mContext, qqWebUrl, null);
                } else {
                    String supportSso = getString(R.string.support_sso_qq);
                    thirdPartyLogin = new ThirdPartyLogin(QQ.NAME, mContext, !Boolean.valueOf(supportSso), this);
                    thirdPartyLogin.login();
                }
                break;
            case R.id.btn_weixin:
                if (getString(R.string.weixin_web).equals("true")) {
                    String qqWebUrl = mContext.getString(R.string.weixin_web_url);
                    AgreementNavigator.openUrl(mContext, qqWebUrl, null);
                } else {
                    // The missing-app toast ends the handler before any login object is created,
                    // so thirdPartyLogin keeps its previous value.
                    boolean isInstall = AppUtil.isAppInstalled(mContext, mContext.getString(R.string.wechat_package_name));
                    if (!isInstall) {
                        Toast.makeText(mContext, "" + mContext.getString(R.string.remind_install_wechat), Toast.LENGTH_SHORT)
                                .show();
                        return;
                    }
                    String supportSso = getString(R.string.support_sso_weixin);
                    thirdPartyLogin = new ThirdPartyLogin(Wechat.NAME, mContext, !Boolean.valueOf(supportSso), this);
                    thirdPartyLogin.login();
                }
                break;
            case R.id.btn_weibo:
                if (getString(R.string.weibo_web).equals("true")) {
                    String qqWebUrl = mContext.getString(R.string.weibo_web_url);
                    AgreementNavigator.openUrl(mContext, qqWebUrl, null);
                } else {
                    String supportSso = getString(R.string.support_sso_weibo);
                    thirdPartyLogin = new ThirdPartyLogin(SinaWeibo.NAME, mContext, !Boolean.valueOf(supportSso), this);
                    thirdPartyLogin.login();
                }
                break;
            default:
                break;
        }
    }

    /**
     * Checks only that both trimmed fields are non-empty. Length and captcha are not checked
     * before the request is sent.
     */
    private void submitLogin() {
        String no = et_phone.getText().toString().trim();
        String certNo = et_verify_code.getText().toString().trim();
        if (StringUtils.isEmpty(no)) {
            Toast.makeText(mContext, "手机号不能为空！", Toast.LENGTH_SHORT).show();
            return;
        }
        if (StringUtils.isEmpty(certNo)) {
            Toast.makeText(mContext, "验证码不能为空！", Toast.LENGTH_SHORT).show();
            return;
        }
        // Locks the inputs before the request goes out. They are unlocked again on a network error
        // or a non-zero ret.
        setFormEnabled(false);
        login(no, certNo);
    }

    private void login(String no, String certNo) {
        // A fresh request object per attempt, unlike the SMS request held in a field.
        new ApiRequest2<UsersEntity>().quickLogin(no, certNo, new HttpCallback<UsersEntity>() {
            @Override
            public void onBefore(Request request) {
                super.onBefore(request);

            }

            @Override
            public void onAfter() {
                super.onAfter();

            }

            @Override
            public void onError(Request request, Exception e, int id) {
                // Only the form is restored; no message is shown here.
                setFormEnabled(true);
            }

            @Override
            public void onSuccess(final UsersEntity usersEntity) {
                handleLoginResult(usersEntity);
            }

            // Applies the result 1000 ms later on the UI thread via btn_login. A null entity does
            // nothing at all, so the form stays disabled.
            public void handleLoginResult(final UsersEntity entity) {
                super.onSuccess(entity);
                btn_login.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        if (entity != null) {
                            if (entity.getRet() == 0) {
                                //登录成功
                                SessionManager.logout(null);
                                CookieUtil.removeCookie(mContext);
                                SystemCookieUtil.removeCookie(mContext);
                                MyApplication.getParentForumsList().clear();
                                UserManager.getInstance().reset();
                                UserManager.getInstance().saveUser(entity.getData());
                                HasReceivedEvent event = new HasReceivedEvent();
                                event.setHasReceived(entity.getData().getHas_received());
                                // Tells listeners on the application bus whether the new account
                                // has already received something, using the has_received value
                                // from the reply.
                                MyApplication.getBus().post(event);
                                finish();
                            } else {
                                setFormEnabled(true);
                            }
                        }
                    }
                }, 1000);
            }
        });
    }

    private void sendSmsCode() {
        // Uses the untrimmed text, so 11 characters that include spaces still pass this check.
        String mobile = et_phone.getText().toString();
        if (TextUtils.isEmpty(mobile) || mobile.length() != 11) {
            Toast.makeText(mContext, getResources().getString(R.string.mobile_num_no_full), Toast.LENGTH_SHORT).show();
            return;
        }
        // Stays null when the captcha is off, and is sent to the server as null in that case.
        String check_code = null;
        if (imageVerifyOpen == 1) {
            check_code = et_check.getText().toString();
            if (StringUtils.isEmpty(check_code)) {
                Toast.makeText(mContext, getResources().getString(R.string.check_verify_code), Toast.LENGTH_LONG).show();
                return;
            }
        }
        smsRequest.requestSmsCode(mobile, check_code, new HttpCallback<SimpleReplyEntity>() {
            @Override
            public void onBefore(Request request) {
                super.onBefore(request);
            }

            @Override
            public void onAfter() {
                super.onAfter();
            }

            @Override
            public void onSuccess(SimpleReplyEntity simpleReplyEntity) {
                handleSmsReply(simpleReplyEntity);
            }

            public void handleSmsReply(SimpleReplyEntity entity) {
                super.onSuccess(entity);
                try {
                    // Only ret 0 starts the countdown; any other ret leaves the button as it was.
                    if (entity.getRet() == 0) {
                        setSmsButtonState(3);
                    }
                } catch (Resources.NotFoundException e) {
                    e.printStackTrace();
                }
            }
        });
    }

    /**
     * Modes: 1 is disabled with the get-code text, 2 is clickable with the same text, and 3 is
     * disabled with the sending style and starts the countdown. Any other value changes nothing.
     */
    private void setSmsButtonState(int which) {
        //定时器不为空直接退出
        if (countDownTimer != null) {
            return;
        }
        switch (which) {
            case 1:
                btn_sms.setClickable(false);
                btn_sms.setBackgroundResource(R.drawable.selector_btn_send_sms);
                btn_sms.setText(R.string.get_sms_code);
                break;
            case 2:
                btn_sms.setClickable(true);
                btn_sms.setBackgroundResource(R.drawable.selector_btn_send_sms);
                btn_sms.setText(R.string.get_sms_code);
                break;
            case 3:
                btn_sms.setClickable(false);
                btn_sms.setBackgroundResource(R.drawable.shape_btn_sending_sms);
                btn_sms.setText("(90)重新发送");
                startCountDown();
                break;
        }
    }

    private void startCountDown() {
        // Counts down 90 s in 1 s ticks. A tick with 45000 ms left shows "(45)重新发送"; integer
        // division rounds down, so 45999 ms also shows 45.
        countDownTimer = new CountDownTimer(90 * 1000, 1000) {

            @Override
            public void onTick(long millisUntilFinished) {
                btn_sms.setText("(" + millisUntilFinished / 1000 + ")重新发送");
            }

            @Override
            public void onFinish() {
                // Cleared first, because setSmsButtonState returns at once while the timer is
                // non-null.
                countDownTimer = null;
                // Re-enables the button without rechecking the phone or captcha fields.
                setSmsButtonState(2);
            }
        };
        countDownTimer.start();
    }

    /**
     * Progress 1 starts the endless animation and 0 stops it. btn_login and btn_sms are not
     * enabled or disabled here, so they stay clickable.
     */
    private void setFormEnabled(boolean enabled) {
        try {
            if (enabled) {
                btn_login.setProgress(0);
                toolbar.setEnabled(true);
                et_phone.setEnabled(true);
                et_check.setEnabled(true);
                et_verify_code.setEnabled(true);
                tv_regist.setEnabled(true);
                tv_forget.setEnabled(true);
                btnQq.setEnabled(true);
                btnWeibo.setEnabled(true);
                btnWeixin.setEnabled(true);
            } else {
                btn_login.setProgress(1);
                toolbar.setEnabled(false);
                et_phone.setEnabled(false);
                et_check.setEnabled(false);
                et_verify_code.setEnabled(false);
                tv_regist.setEnabled(false);
                tv_forget.setEnabled(false);
                btnQq.setEnabled(false);
                btnWeibo.setEnabled(false);
                btnWeixin.setEnabled(false);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Has an empty body.
     */
    protected void onContentReady() {

    }

    @Override
    public void onBackPressed() {
        // Closes the screen directly rather than going through the default back handling.
        finish();
    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBusHelper.getInstance().unregister(this);
        // Cancelling stops ticks from updating the button after the screen is destroyed.
        if (countDownTimer != null) {
            countDownTimer.cancel();
        }
        if (thirdPartyLogin != null) {
            // Lets the current third-party login free its resources; earlier instances were
            // already replaced.
            thirdPartyLogin.release();
        }
    }
}
