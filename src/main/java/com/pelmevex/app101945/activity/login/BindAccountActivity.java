/*
 * Lets a user who arrived through a third-party sign-in link that identity to an existing username
 * and password, then logs in with the third-party identity. init sets up the layout, progress
 * dialog and toast, and waits for base settings to load before setupViews reads the third-party
 * identifiers from the Intent and wires the inputs. The login button leads to checkInputAndBind,
 * then requestBindAccount, and a zero ret chains into loginWithThirdParty. That method stores the
 * returned user through SessionManager, posts a LoginEvent and closes the screen.
 * setLoginComponent disables the form while either request is in flight.
 */
package com.pelmevex.app101945.activity.login;

import android.app.ProgressDialog;
import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.widget.Toolbar;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.pelmevex.app101945.MainTabActivity;
import com.pelmevex.app101945.MyApplication;
import com.pelmevex.app101945.R;
import com.pelmevex.app101945.activity.LoginActivity;
import com.pelmevex.app101945.util.SessionManager;
import com.qianfanyun.base.base.BaseActivity;
import com.qianfanyun.base.entity.BaseEntity;
import com.qianfanyun.base.util.AccountNavigator;
import com.qianfanyun.base.wedgit.button.VariableStateButton;
import com.qianfanyun.base.wedgit.slideback.SwipePanel;
import com.wangjing.dbhelper.model.UserDataEntity;
import com.wangjing.utilslibrary.AppStateUtils;
import com.wangjing.utilslibrary.LogUtil;
import com.wangjing.utilslibrary.StringUtils;

import login.LoginApi;

import callback.HttpCallback;

import dialog.DialogFactory;

import com.qianfanyun.base.entity.event.LoginEvent;

import java.util.HashMap;
import java.util.Map;

import http.HttpClient;

import account.AccountManager;
import setting.BaseSettingListener;

import user.UserManager;

public class BindAccountActivity extends BaseActivity implements View.OnClickListener {

    /**
     * Created once in init; shown when the bind succeeds and cancelled when the follow-up login
     * request finishes.
     */
    public Toast successToast;

    /**
     * One dialog shared by the bind and login requests; it is created in init, before any request
     * can start.
     */
    public ProgressDialog progressDialog;

    @BindView(R.id.v_edit_username)

    View v_edit_username;
    @BindView(R.id.v_edit_password)

    View v_edit_password;
    @BindView(R.id.edit_username)

    EditText edit_username;
    @BindView(R.id.edit_password)

    EditText edit_password;
    @BindView(R.id.btn_login)

    VariableStateButton btn_login;
    @BindView(R.id.tv_forget)

    TextView tv_forget;
    @BindView(R.id.btn_finish)

    RelativeLayout btn_finish;
    @BindView(R.id.toolbar)

    Toolbar toolbar;

    public boolean firstLoad = true;

    /**
     * These third-party identity fields start empty, but initView replaces them with Intent
     * extras, so they become null when an extra is absent.
     */
    public String openId = "";

    public String thirdLoginType = "";

    public String unionId = "";

    public String thirdLoginUsername = "";

    public String thirdLoginNickname = "";

    /**
     * When AppStateUtils reports this as the last activity, MainTabActivity is started before
     * finishing, so a successful login still lands the user somewhere.
     */
    private void finishActivity() {
        if (AppStateUtils.isLastActivity()) {
            startActivity(new Intent(this, MainTabActivity.class));
        }
        finish();
    }

    /**
     * The initial updateLoginButtonState call sets the button state for whatever the fields hold
     * now; the text watchers re-run it on every edit.
     */
    private void initListener() {
        this.btn_finish.setOnClickListener(this);
        this.btn_login.setOnClickListener(this);
        updateLoginButtonState();
        // Focus only recolours the divider view under the field and does not affect validation.
        this.edit_username.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View view, boolean hasFocus) {
                if (hasFocus) {
                    BindAccountActivity.this.v_edit_username.setBackgroundColor(getResources().getColor(R.color.color_divider_selected));
                } else {
                    BindAccountActivity.this.v_edit_username.setBackgroundColor(getResources().getColor(R.color.color_divider_unselected));
                }
            }
        });
        this.edit_username.addTextChangedListener(new TextWatcher() {
            @Override
            public void afterTextChanged(Editable editable) {
                BindAccountActivity.this.updateLoginButtonState();
            }

            @Override
            public void beforeTextChanged(CharSequence charSequence, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence charSequence, int start, int before, int count) {
            }
        });
        this.edit_password.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View view, boolean hasFocus) {
                if (hasFocus) {
                    BindAccountActivity.this.v_edit_password.setBackgroundColor(getResources().getColor(R.color.color_divider_selected));
                } else {
                    BindAccountActivity.this.v_edit_password.setBackgroundColor(getResources().getColor(R.color.color_divider_unselected));
                }
            }
        });
        this.edit_password.addTextChangedListener(new TextWatcher() {
            @Override
            public void afterTextChanged(Editable editable) {
                BindAccountActivity.this.updateLoginButtonState();
            }

            @Override
            public void beforeTextChanged(CharSequence charSequence, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence charSequence, int start, int before, int count) {
            }
        });
    }

    private void initView() {
        // 0 is View.VISIBLE and 8 is View.GONE; the click listener is attached only when the link
        // is shown.
        if (AccountNavigator.isForgetPasswordEnabled(this.mContext)) {
            this.tv_forget.setVisibility(0);
            this.tv_forget.setOnClickListener(this);
        } else {
            this.tv_forget.setVisibility(8);
        }
        // getStringExtra returns null for any missing key, so later code can see null identifiers.
        this.openId = getIntent().getStringExtra("third_login_open_id");
        this.thirdLoginType = getIntent().getStringExtra("third_login_type");
        this.unionId = getIntent().getStringExtra("third_login_unionId");
        this.thirdLoginUsername = getIntent().getStringExtra("third_login_username");
        this.thirdLoginNickname = getIntent().getStringExtra("third_login_nickname");
        if (AccountManager.getInstance().getLoginMode() > 0) {
            this.edit_username.setHint("请输用户名");
        }
        LogUtil.e("BindAccountActivity", "initView===>>>mUnionId: " + this.unionId + "\nthirdLoginNickname===>" + this.thirdLoginNickname);
        // Listeners are attached after the extras are read, so no input event can run before the
        // identity fields are filled.
        initListener();
    }

    // Logs in with the third-party account once it has been bound.
    public final void loginWithThirdParty() {
        // Locks the form; onAfter below unlocks it however the request ends.
        setLoginComponent(false);
        this.successToast.show();
        // The message is changed only if the dialog is still showing; otherwise login proceeds
        // with no dialog on screen.
        if (this.progressDialog != null && this.progressDialog.isShowing()) {
            this.progressDialog.setMessage("绑定账号成功，正在登录");
            this.progressDialog.show();
        }
        // This request carries only the third-party identity, not the username and password that
        // were just bound.
        Map<String, Object> map = new HashMap<>();
        map.put("thirdPartyType", this.thirdLoginType);
        map.put("openId", this.openId);
        map.put("unionId", this.unionId);
        map.put("nickname", this.thirdLoginUsername);
        HttpClient.getInstance().create(LoginApi.class).thirdPartyLogin(map).enqueue(new HttpCallback<BaseEntity<UserDataEntity>>() {
            @Override
            public void onAfter() {
                BindAccountActivity.this.setLoginComponent(true);
                if (BindAccountActivity.this.progressDialog != null && BindAccountActivity.this.progressDialog.isShowing()) {
                    BindAccountActivity.this.progressDialog.dismiss();
                }
                if (BindAccountActivity.this.successToast != null) {
                    BindAccountActivity.this.successToast.cancel();
                }
            }

            @Override
            public void onFail(retrofit2.Call<BaseEntity<UserDataEntity>> call, Throwable throwable, int code) {
                // 0 is Toast.LENGTH_SHORT.
                Toast.makeText(BindAccountActivity.this, BindAccountActivity.this.mContext.getString(R.string.http_request_failed), 0).show();
            }

            @Override
            public void onOtherRet(BaseEntity<UserDataEntity> baseEntity, int code) {
            }

            @Override
            public void onSuc(BaseEntity<UserDataEntity> baseEntity) {
                // Only ret 0 logs the user in; any other value leaves the screen open with the
                // form restored by onAfter.
                if (baseEntity.getRet() == 0) {
                    final UserDataEntity data = baseEntity.getData();
                    // An existing session is logged out first. The onSuccess and onFailure
                    // branches run the same steps, so a failed logout does not stop the switch to
                    // the new account.
                    if (UserManager.getInstance().isLoggedIn()) {
                        SessionManager.logout(new SessionManager.SessionCallback() {
                            @Override
                            public void onFailure(String message) {
                                // The order is: third-party credentials, login type, user record,
                                // IM account, then the LoginEvent. Listeners of the event
                                // therefore find the new user already saved before the screen
                                // closes.
                                SessionManager.saveThirdPartyLogin(data, BindAccountActivity.this.thirdLoginType, BindAccountActivity.this.openId, BindAccountActivity.this.unionId);
                                SessionManager.saveLoginType(BindAccountActivity.this.thirdLoginType, data.getUser_id());
                                SessionManager.saveUser(data);
                                LoginActivity.getImAccount(false, data.getUser_id());
                                BindAccountActivity.this.progressDialog.dismiss();
                                MyApplication.getBus().post(new LoginEvent());
                                BindAccountActivity.this.finishActivity();
                            }

                            @Override
                            public void onStart() {
                            }

                            @Override
                            public void onSuccess() {
                                SessionManager.saveThirdPartyLogin(data, BindAccountActivity.this.thirdLoginType, BindAccountActivity.this.openId, BindAccountActivity.this.unionId);
                                SessionManager.saveLoginType(BindAccountActivity.this.thirdLoginType, data.getUser_id());
                                SessionManager.saveUser(data);
                                LoginActivity.getImAccount(false, data.getUser_id());
                                BindAccountActivity.this.progressDialog.dismiss();
                                MyApplication.getBus().post(new LoginEvent());
                                BindAccountActivity.this.finishActivity();
                            }
                        });
                    } else {
                        // No prior session, so the same save-and-finish sequence runs at once.
                        SessionManager.saveThirdPartyLogin(data, BindAccountActivity.this.thirdLoginType, BindAccountActivity.this.openId, BindAccountActivity.this.unionId);
                        SessionManager.saveLoginType(BindAccountActivity.this.thirdLoginType, data.getUser_id());
                        SessionManager.saveUser(data);
                        LoginActivity.getImAccount(false, data.getUser_id());
                        BindAccountActivity.this.progressDialog.dismiss();
                        MyApplication.getBus().post(new LoginEvent());
                        BindAccountActivity.this.finishActivity();
                    }
                }
            }
        });
    }

    /**
     * Sends the third-party identity together with the typed credentials so the server can link
     * them. A zero ret starts loginWithThirdParty, and the dialog stays visible for that second
     * request.
     */
    public final void requestBindAccount(String thirdPartyType, String openId, String unionId, String nickname, String username, String password) {
        setLoginComponent(false);
        // progressDialog is dereferenced without a null check, so init must have run first.
        this.progressDialog.setMessage("正在绑定账号");
        this.progressDialog.show();
        Map<String, Object> map = new HashMap<>();
        map.put("thirdPartyType", thirdPartyType);
        map.put("openId", openId);
        map.put("unionId", unionId);
        map.put("nickname", nickname);
        map.put("username", username);
        map.put("password", password);
        HttpClient.getInstance().create(LoginApi.class).bindThirdPartyAccount(map).enqueue(new HttpCallback<BaseEntity<String>>() {
            @Override
            public void onFail(retrofit2.Call<BaseEntity<String>> call, Throwable throwable, int code) {
            }

            @Override
            public void onOtherRet(BaseEntity<String> baseEntity, int code) {
            }

            @Override
            public void onSuc(BaseEntity<String> baseEntity) {
                // Only ret 0 continues to login; other results just end with onAfter unlocking the
                // form.
                if (baseEntity.getRet() == 0) {
                    BindAccountActivity.this.loginWithThirdParty();
                }
            }

            @Override
            public void onAfter() {
                BindAccountActivity.this.setLoginComponent(true);
                if (BindAccountActivity.this.progressDialog != null && BindAccountActivity.this.progressDialog.isShowing()) {
                    BindAccountActivity.this.progressDialog.dismiss();
                }
            }
        });
    }

    /**
     * Checks for raw, untrimmed text, so a field holding only spaces still enables the button. For
     * example, a username of "  " passes here but becomes "" after trim in checkInputAndBind,
     * which then shows a toast.
     */
    private void updateLoginButtonState() {
        if (!TextUtils.isEmpty(this.edit_username.getText()) && !TextUtils.isEmpty(this.edit_password.getText())) {
            this.btn_login.setEnabled(true);
            this.btn_login.setClickable(true);
        } else {
            this.btn_login.setEnabled(false);
            this.btn_login.setClickable(false);
        }
    }

    /**
     * Runs only after base settings are available, either at once from init or from the settings
     * callback.
     */
    private void setupViews() {
        initView();
        setUsernameHint();
    }

    @Override
    public void init(Bundle bundle) {
        // The content view must be set before ButterKnife.bind, or the required views are not
        // found.
        setContentView(R.layout.activity_bind_account);
        // A full swipe first dismisses a showing dialog instead of closing the screen; a further
        // swipe then finishes.
        setSlideBack(new SwipePanel.OnFullSwipeListener() {
            @Override
            public void onFullSwipe(SwipePanel swipePanel, int direction) {
                if (BindAccountActivity.this.progressDialog != null && BindAccountActivity.this.progressDialog.isShowing()) {
                    BindAccountActivity.this.progressDialog.dismiss();
                } else {
                    BindAccountActivity.this.finish();
                }
            }
        });
        ButterKnife.bind(this);
        this.toolbar.setContentInsetsAbsolute(0, 0);
        ProgressDialog progress = DialogFactory.createProgressDialog(this);
        this.progressDialog = progress;
        // 0 is ProgressDialog.STYLE_SPINNER.
        progress.setProgressStyle(0);
        this.successToast = Toast.makeText(this, "绑定成功", 0);
        // If base settings are not loaded yet, a loading view covers the screen and setupViews is
        // deferred to the callback. The callback calls it whatever the success flag says.
        if (AccountManager.getInstance().isBaseSettingLoaded()) {
            setupViews();
        } else {
            this.mLoadingView.showLoading(true);
            AccountManager.getInstance().requestBaseSetting(new BaseSettingListener() {
                @Override
                public void onBaseSettingReceived(boolean success) {
                    BindAccountActivity.this.mLoadingView.dismissLoadingView();
                    BindAccountActivity.this.setupViews();
                }
            });
        }
    }

    @Override
    public void onBackPressed() {
        // Finishes directly, without the MainTabActivity check that finishActivity does.
        finish();
    }

    @Override
    public void onClick(View view) {
        // tv_forget reaches this handler only when initView attached the listener, that is when
        // forget-password is enabled.
        int id2 = view.getId();
        if (id2 == R.id.btn_finish) {
            finish();
        } else if (id2 != R.id.btn_login) {
            if (id2 == R.id.tv_forget) {
                AccountNavigator.openForgetPassword(this.mContext);
            }
        } else {
            checkInputAndBind();
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    @Override
    public void setAppTheme() {
    }

    /**
     * Re-enabling turns btn_login on without rechecking the fields; its clickable flag stays as
     * updateLoginButtonState last set it.
     */
    public final void setLoginComponent(boolean enabled) {
        this.edit_username.setEnabled(enabled);
        this.edit_password.setEnabled(enabled);
        this.btn_login.setEnabled(enabled);
        this.tv_forget.setEnabled(enabled);
    }

    public final void setUsernameHint() {
        // Runs after initView, so this hint replaces any hint set there.
        this.edit_username.setHint("请输入用户名/" + getString(R.string.verify_phone));
    }

    /**
     * Both values are trimmed before validation, and each empty case stops with its own toast
     * before any request is sent.
     */
    public final void checkInputAndBind() {
        String trim = this.edit_username.getText().toString().trim();
        String trim2 = this.edit_password.getText().toString().trim();
        if (StringUtils.isEmpty(trim)) {
            Toast.makeText(this, "用户名不能为空！", 0).show();
            return;
        }
        if (StringUtils.isEmpty(trim2)) {
            Toast.makeText(this, "密码不能为空！", 0).show();
            return;
        }
        // An empty unionId is sent as null rather than as an empty string.
        if (StringUtils.isEmpty(this.unionId)) {
            this.unionId = null;
        }
        requestBindAccount(this.thirdLoginType, this.openId, this.unionId, this.thirdLoginNickname, trim + "", trim2 + "");
    }
}
