/*
 * Password-reset screen. On start it asks the server whether a picture captcha is required and
 * either loads the captcha image or hides its row. The SMS button requests a code, sending the
 * captcha text when one is required; on success it clears the code field, locks the button for a
 * 90-second countdown and reloads the captcha. The Next button validates the fields and submits
 * the new password; on success it clears local login state and shows a dialog that opens
 * MainTabActivity with a "should_login" flag. `picCodeOpen`, `countDownTimer`, `progressDialog`
 * and the lazily created request objects are the state these steps share.
 */
package com.pelmevex.app101945.activity.Setting;

import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.CountDownTimer;
import androidx.appcompat.widget.Toolbar;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.Log;
import android.view.MotionEvent;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.Toast;

import com.pelmevex.app101945.MainTabActivity;
import com.pelmevex.app101945.MyApplication;
import com.pelmevex.app101945.R;
import com.pelmevex.app101945.api.ApiRequest2;
import com.pelmevex.app101945.api.DataLoader;
import com.qianfanyun.base.base.BaseActivity;
import com.pelmevex.app101945.callback.ApiUrls;
import com.pelmevex.app101945.callback.HttpCallback;
import com.pelmevex.app101945.entity.BaseResultEntity;
import com.pelmevex.app101945.entity.login.UserStatusEntity;
import com.pelmevex.app101945.entity.login.VerifyCodeEntiry;
import com.pelmevex.app101945.event.LogoutEvent;
import com.pelmevex.app101945.js.CookieUtil;
import com.pelmevex.app101945.js.system.SystemCookieUtil;
import com.pelmevex.app101945.util.SessionManager;
import com.wangjing.utilslibrary.StringUtils;
import user.UserManager;
import com.qianfanyun.base.wedgit.dialog.Custom2btnDialog;
import com.squareup.okhttp.Request;

import image.ImageLoader;

public class FindPasswordActivity extends BaseActivity implements View.OnClickListener {

    private static final String TAG = "FindPasswordActivity";
    private final Context context = this;
    private Toolbar toolbar;
    private EditText picCodeEdit;
    private EditText verifyCodeEdit;
    private EditText newPasswordEdit;
    private EditText againPasswordEdit;
    private Button nextButton;
    private ImageView picCodeImage;
    private LinearLayout picCodeLayout;
    private LinearLayout changePicLayout;
    private ProgressDialog progressDialog;
    private ApiRequest2<VerifyCodeEntiry> verifyCodeRequest;
    /**
     * Non-null only while a countdown is running; `updateCodeButton` ignores every state change
     * while it is set, so the button cannot be reset in the middle of a countdown.
     */
    private CountDownTimer countDownTimer;
    private Button codeButton;
    /**
     * Starts at 0, so until the status reply arrives the SMS button sends an empty captcha. It is
     * then set from the server's `open` value; any nonzero value makes the SMS button insist on
     * captcha text, but the image is only loaded for exactly 1.
     */
    private int picCodeOpen = 0;
    private InputMethodManager inputMethodManager;
    /**
     * Shared by `submitNewPassword` and `sendSmsCode`; whichever runs first creates it.
     */
    private DataLoader<BaseResultEntity> passwordRequest;
    private ApiRequest2<UserStatusEntity> userStatusRequest;


    @Override
    protected void setAppTheme() {

    }

    @Override
    protected void init(Bundle savedInstanceState) {
        setContentView(R.layout.activity_find_password);
        setSlideBack();
        findViews();
        // Remove the toolbar's content insets
        toolbar.setContentInsetsAbsolute(0, 0);
        setListeners();
        // Runs once at start; a failed load can be retried through the loading view's failed-state
        // click.
        loadVerifyCode();
    }

    private void findViews() {
        toolbar = (Toolbar) findViewById(R.id.toolbar);
        picCodeLayout = (LinearLayout) findViewById(R.id.ll_pic_code);
        changePicLayout = (LinearLayout) findViewById(R.id.ll_change_pic);
        picCodeEdit = (EditText) findViewById(R.id.et_pic_code);
        verifyCodeEdit = (EditText) findViewById(R.id.et_verify_code);
        newPasswordEdit = (EditText) findViewById(R.id.et_password_new);
        againPasswordEdit = (EditText) findViewById(R.id.et_password_again);
        picCodeImage = (ImageView) findViewById(R.id.iv_pic_code);
        nextButton = (Button) findViewById(R.id.btn_next);
        codeButton = (Button) findViewById(R.id.btn_code);
    }

    private void setListeners() {
        nextButton.setOnClickListener(this);
        codeButton.setOnClickListener(this);
        changePicLayout.setOnClickListener(this);
        picCodeEdit.addTextChangedListener(textWatcher);
        verifyCodeEdit.addTextChangedListener(textWatcher);
        newPasswordEdit.addTextChangedListener(textWatcher);
        againPasswordEdit.addTextChangedListener(textWatcher);
        // The toolbar's touch listener only hides the soft keyboard; it does not consume the
        // touch.
        toolbar.setOnTouchListener(touchListener);
    }

    /**
     * Fetches whether the picture captcha is on. A network error or a nonzero `ret` both leave the
     * loading view in its failed state, with a click that calls this method again. The request
     * object is created only once and reused on retries.
     */
    private void loadVerifyCode() {
        // mLoadingView comes from the base activity and may be null, so every use here is
        // guarded.
        if (mLoadingView != null) {
            mLoadingView.showLoading();
        }

        if (verifyCodeRequest == null) {
            verifyCodeRequest = new ApiRequest2<VerifyCodeEntiry>();
        }

        verifyCodeRequest.getPicCodeStatus(new HttpCallback<VerifyCodeEntiry>() {
            @Override
            public void onSuccess(VerifyCodeEntiry verifyCodeEntiry) {
                handleVerifyCode(verifyCodeEntiry);
            }

            @Override
            public void onBefore(Request request) {
                super.onBefore(request);
            }

            @Override
            public void onAfter() {
                super.onAfter();
            }

            @Override
            public void onError(Request call, Exception e, int errorCode) {
                try {
                    if (mLoadingView != null) {
                        mLoadingView.showFailed(errorCode);
                        mLoadingView.setOnFailedClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                loadVerifyCode();
                            }
                        });
                    }
                } catch (Exception ex) {
                    ex.printStackTrace();
                }
            }

            public void handleVerifyCode(VerifyCodeEntiry verifyCodeEntiry) {
                // Forwards to the base callback's `onSuccess` first; everything after that is this
                // screen's handling.
                super.onSuccess(verifyCodeEntiry);
                if (verifyCodeEntiry.getRet() != 0) {
                    if (mLoadingView != null) {
                        mLoadingView.showFailed(false, verifyCodeEntiry.getRet());
                        mLoadingView.setOnFailedClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                loadVerifyCode();
                            }
                        });
                    }
                } else {
                    if (mLoadingView != null) {
                        mLoadingView.dismissLoading();
                    }
                    // With a null data block the loading view is dismissed but `picCodeOpen` keeps
                    // its previous value and the captcha row is left as the layout has it.
                    if (verifyCodeEntiry.getData() != null) {
                        picCodeOpen = verifyCodeEntiry.getData().getOpen();
                        // Only 1 loads the image; every other value hides the captcha row.
                        if (picCodeOpen == 1) {
                            loadPicCode();
                        } else {
                            picCodeLayout.setVisibility(View.GONE);
                        }
                    }
                }
            }
        });

    }

    private void loadPicCode() {
        // Always loads the same fixed captcha URL into the image view; it is called at start, on
        // the change-picture tap and after each successful SMS request.
        ImageLoader.INSTANCE.loadImage(picCodeImage, ApiUrls.picCodeUrl);
    }


    @Override
    public void onClick(View v) {
        // For Next, the checks run in order and stop at the first failure: verification code
        // present, both password fields present, the two equal, then
        // `StringUtils.isValidPassword`. For example, "abc123" and "abc124" stop at the mismatch
        // toast and nothing is submitted. The captcha text is passed on as typed, even if empty.
        switch (v.getId()) {
            case R.id.btn_next:
                String picCode = picCodeEdit.getText().toString();
                String verifyCode = verifyCodeEdit.getText().toString();
                if (TextUtils.isEmpty(verifyCode)) {
                    Toast.makeText(context, "请填写验证码", Toast.LENGTH_SHORT).show();
                    return;
                }

                String newPassword = newPasswordEdit.getText().toString();
                String afaPassword = againPasswordEdit.getText().toString();
                if (TextUtils.isEmpty(newPassword) || TextUtils.isEmpty(afaPassword)) {
                    Toast.makeText(context, "请填写密码", Toast.LENGTH_SHORT).show();
                    return;
                }
                if (!newPassword.equals(afaPassword)) {
                    Toast.makeText(context, "输入密码不一致", Toast.LENGTH_SHORT).show();
                    return;
                }
                if (!StringUtils.isValidPassword(newPassword)) {
                    Toast.makeText(context, "密码输入在6位到16位之间", Toast.LENGTH_SHORT).show();
                    return;
                }

                submitNewPassword(picCode, verifyCode, newPassword);
                break;
            case R.id.btn_code:
                // With the captcha off, the SMS request goes out with an empty captcha string.
                if (picCodeOpen == 0) {
                    sendSmsCode("");
                } else {
                    String code = picCodeEdit.getText().toString();
                    if (TextUtils.isEmpty(code)) {
                        Toast.makeText(context, "请先填写图形验证码", Toast.LENGTH_SHORT).show();
                        return;
                    }
                    sendSmsCode(code);
                }
                break;
            case R.id.ll_change_pic:
                // The typed captcha belonged to the previous image, so it is cleared along with
                // the reload.
                loadPicCode();
                picCodeEdit.setText("");
                break;
        }
    }

    /**
     * Shows a progress dialog, reusing it across submits, and sends captcha, SMS code and new
     * password. A network error only dismisses the dialog. A reply with nonzero `ret` also just
     * dismisses it and shows nothing else.
     */
    private void submitNewPassword(String picCode, String verifyCode, String newPassword) {
        if (passwordRequest == null) {
            passwordRequest = new DataLoader<BaseResultEntity>();
        }

        if (progressDialog == null) {
            progressDialog = new ProgressDialog(context);
        }

        progressDialog.setMessage("正在提交中。。。");
        progressDialog.show();

        passwordRequest.findPassword(picCode, verifyCode, newPassword, new HttpCallback<BaseResultEntity>() {
            @Override
            public void onSuccess(BaseResultEntity baseResultEntity) {
                handleSubmitResult(baseResultEntity);
            }

            @Override
            public void onError(Request call, Exception e, int errorCode) {
                progressDialog.dismiss();
            }

            public void handleSubmitResult(BaseResultEntity baseResultEntity) {
                super.onSuccess(baseResultEntity);
                progressDialog.dismiss();
                if (baseResultEntity.getRet() == 0) {
                    // Local login state is cleared before the dialog is shown, so the old session
                    // is gone even if the user never presses OK.
                    clearLoginInfo();
                    Custom2btnDialog dialog = new Custom2btnDialog(context);
                    // The dialog cannot be cancelled, so OK is the only way on; it starts
                    // MainTabActivity with `should_login` set to true.
                    dialog.setCancelable(false);
                    dialog.getOkButton().setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            Intent intent = new Intent(FindPasswordActivity.this, MainTabActivity.class);
                            intent.putExtra("should_login", true);
                            startActivity(intent);
                        }
                    });
                    dialog.showInfo("修改登录密码成功之后,需要重新登录哟~", "确定");
                }
            }
        });
    }

    /**
     * Removes both cookie stores, sends a user-status request, logs the session out, then clears
     * the cached parent-forum list, posts a LogoutEvent on the app bus and clears `mTags`.
     */
    private void clearLoginInfo() {
        // Everything below runs only while someone is signed in. Otherwise nothing is cleared and
        // no logout event is posted.
        if (UserManager.getInstance().isLogin()) {
            CookieUtil.removeCookie(this);
            SystemCookieUtil.removeCookie(context);
            loadUserStatus(0);
            SessionManager.logout(null);

            MyApplication.getParentForumsList().clear();
            MyApplication.getBus().post(new LogoutEvent());
            MyApplication.mTags.clear();
        }
    }

    /**
     * Sends a one-off user-status request; the reply is only forwarded to the base callback and
     * nothing on this screen reads it. The request object is created once and reused.
     */
    private void loadUserStatus(int status) {
        if (userStatusRequest == null) {
            userStatusRequest = new ApiRequest2<>();
        }

        userStatusRequest.getUserStatus(1, new HttpCallback<UserStatusEntity>() {
            @Override
            public void onSuccess(UserStatusEntity userStatusEntity) {
                handleUserStatus(userStatusEntity);
            }

            public void handleUserStatus(UserStatusEntity userStatusEntity) {
                super.onSuccess(userStatusEntity);

            }
        });
    }

    /**
     * Asks the server to send an SMS code, passing the captcha text, which is empty when the
     * captcha is off. A network error shows the generic request-failed toast; a reply with nonzero
     * `ret` changes nothing on screen.
     */
    private void sendSmsCode(String imageCode) {
        if (passwordRequest == null) {
            passwordRequest = new DataLoader<BaseResultEntity>();
        }

        passwordRequest.sendVerifyCode(3, imageCode, new HttpCallback<BaseResultEntity>() {
            @Override
            public void onSuccess(BaseResultEntity baseResultEntity) {
                handleSendSmsResult(baseResultEntity);
            }

            @Override
            public void onError(Request call, Exception e, int errorCode) {
                Toast.makeText(context, getString(R.string.http_request_failed), Toast.LENGTH_SHORT).show();
            }

            public void handleSendSmsResult(BaseResultEntity baseResultEntity) {
                super.onSuccess(baseResultEntity);
                if (baseResultEntity.getRet() == 0) {
                    // 重置验证码
                    verifyCodeEdit.setText("");
                    // State 3 disables the button and starts the 90-second countdown, unless one
                    // is already running.
                    updateCodeButton(3);
                    // 重新获取图形验证码
                    loadPicCode();
                }

            }
        });
    }

    /**
     * Counts 90,000 ms in 1,000 ms ticks, showing whole seconds left by integer division; for
     * example, 89,400 ms remaining shows 89.
     */
    private void startCountDown() {
        countDownTimer = new CountDownTimer(90000, 1000) {
            public void onTick(long millisUntilFinished) {
                codeButton.setText(String.format("%dS后重新获取", millisUntilFinished / 1000));
            }

            public void onFinish() {
                // Must be cleared before `updateCodeButton(2)`, because that method does nothing
                // while the timer field is non-null, and the button would stay locked.
                countDownTimer = null;
                updateCodeButton(2);
            }
        };
        countDownTimer.start();
    }

    /**
     * States: 1 shows the button grey and not clickable with the normal label; 2 shows it orange,
     * clickable and labelled to get a code; 3 greys it, shows the 90-second text and starts the
     * countdown. Every state is skipped while a countdown is running.
     */
    private void updateCodeButton(int state) {
        if (countDownTimer == null) {
            switch (state) {
                case 1:
                    codeButton.setBackgroundResource(R.drawable.corner_ddd_hollow);
                    codeButton.setTextColor(getResources().getColor(R.color.color_999999));
                    codeButton.setClickable(false);
                    codeButton.setText(R.string.get_sms_code);
                    break;
                case 2://获取验证码
                    codeButton.setBackgroundResource(R.drawable.corner_orange_hollow);
                    codeButton.setTextColor(getResources().getColor(R.color.color_ff6633));
                    codeButton.setClickable(true);
                    codeButton.setText(R.string.get_sms_code);
                    break;
                case 3://触发倒计时
                    codeButton.setBackgroundResource(R.drawable.corner_ddd_hollow);
                    codeButton.setTextColor(getResources().getColor(R.color.color_999999));
                    codeButton.setClickable(false);
                    // The 90 matches the 90,000 ms passed to the timer, so the label is correct
                    // before the first tick.
                    codeButton.setText(String.format("%dS后重新获取", 90));
                    startCountDown();
                    break;
            }
        }
    }

    @Override
    public void onBackPressed() {
        finish();
    }

    /**
     * Takes a View so it can serve as a click handler; it simply routes to `onBackPressed`.
     */
    public void backClick(View view) {
        onBackPressed();
    }

    /**
     * One watcher is shared by all four inputs, so any edit re-evaluates the Next button; edits to
     * the captcha field trigger it too, although that field is not part of the check.
     */
    private TextWatcher textWatcher = new TextWatcher() {
        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {

        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {

        }

        @Override
        public void afterTextChanged(Editable s) {
            updateNextButtonState();
        }
    };

    View.OnTouchListener touchListener = new View.OnTouchListener() {
        @Override
        public boolean onTouch(View v, MotionEvent event) {
            // The keyboard is hidden only on the initial press, and only when some view has focus
            // and a window token.
            if (event.getAction() == MotionEvent.ACTION_DOWN) {
                // 按下时隐藏软键盘
                if (getCurrentFocus() != null && getCurrentFocus().getWindowToken() != null) {
                    // The input method manager is looked up once and cached for later touches.
                    if (inputMethodManager == null) {
                        inputMethodManager = (InputMethodManager)
                                getSystemService(Context.INPUT_METHOD_SERVICE);
                    }
                    inputMethodManager.hideSoftInputFromWindow(
                            getCurrentFocus().getWindowToken(),
                            InputMethodManager.HIDE_NOT_ALWAYS);

                }
            }
            // Returning false leaves the touch unconsumed, so the toolbar's own handling still
            // runs.
            return false;
        }
    };

    /**
     * Next is enabled only when the verification code and both password fields are all non-empty;
     * filling all three turns it orange, and clearing any one turns it grey and disabled again.
     */
    private void updateNextButtonState() {
        if (TextUtils.isEmpty(verifyCodeEdit.getText()) ||
                TextUtils.isEmpty(newPasswordEdit.getText()) ||
                TextUtils.isEmpty(againPasswordEdit.getText())) {
            nextButton.setBackgroundResource(R.drawable.corner_gray);
            nextButton.setEnabled(false);
        } else {
            nextButton.setBackgroundResource(R.drawable.corner_orange);
            nextButton.setEnabled(true);
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Cancels a running countdown so its ticks stop updating the button after the activity is
        // gone.
        if (countDownTimer != null) {
            countDownTimer.cancel();
        }
    }
}
