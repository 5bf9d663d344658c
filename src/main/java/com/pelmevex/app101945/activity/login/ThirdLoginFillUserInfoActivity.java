/*
 * Screen in a third-party registration flow where the user confirms a nickname and picks a gender
 * before the account is created. init inflates the layout and binds views, and then initView reads
 * the intent extras, preselects a gender and wires the listeners. choseGender and the text watcher
 * keep the next button's clickability in step with the form. Pressing next runs submit, which
 * validates, gathers extras and calls doRegister to post the form; RegisterCallback then uses the
 * static context and progress-dialog accessors to finish the flow. The service row and
 * bind-account link appear only when the intent carries no phone number.
 */
package com.pelmevex.app101945.activity.login;

import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.core.content.ContextCompat;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.pelmevex.app101945.R;
import com.pelmevex.app101945.util.ActivityStackManager;
import com.pelmevex.app101945.util.AgreementNavigator;
import com.pelmevex.app101945.wedgit.ClearableEditText;
import com.pelmevex.app101945.wedgit.dialog.PrivacyConfirmDialog;
import com.qianfanyun.base.base.BaseActivity;
import com.qianfanyun.base.wedgit.button.VariableStateButton;
import com.wangjing.utilslibrary.StringUtils;

import dialog.DialogFactory;

import java.util.HashMap;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

import login.LoginApi;
import tongdun.BlackBoxHelper;
import http.HttpClient;

/**
 * 在注册快登 时 进入到输入性别和昵称界面
 * intent中
 * 1.键值对: "third_login_username",第三方用户名称
 * 2.键值对: "phone",手机号
 * 3.键值对: "comeType",来自哪里（如umeng）
 * 4.键值对: "third_login_open_id", openID，
 * 5.键值对: "third_login_type", 第三方登录类型
 * 6.键值对: "third_login_gender", 第三方性别
 */
public class ThirdLoginFillUserInfoActivity extends BaseActivity implements View.OnFocusChangeListener {

    /**
     * Nickname field, prefilled from third_login_username; its text drives the next button and
     * becomes the submitted username.
     */
    @BindView(R.id.et_username)
    ClearableEditText mUsernameEditText;
    @BindView(R.id.btn_next)
    VariableStateButton btn_next;

    @BindView(R.id.icon_regist_male)
    ImageView icon_regist_male;
    @BindView(R.id.icon_regist_female)
    ImageView icon_regist_female;
    @BindView(R.id.icon_regist_baomi)
    ImageView icon_regist_baomi;
    @BindView(R.id.v_username_divider)
    View v_username_divider;
    @BindView(R.id.tv_male_label)
    TextView tv_male_label;
    @BindView(R.id.tv_female_label)
    TextView tv_female_label;
    @BindView(R.id.tv_baomi_label)
    TextView tv_baomi_label;
    @BindView(R.id.iv_privacy_userinfo)
    ImageView iv_isselect_privacy;
    @BindView(R.id.tv_bind_account)
    TextView tvBindAccount;
    @BindView(R.id.tv_service)
    TextView tvService;
    @BindView(R.id.ll_service)
    LinearLayout llService;
    /**
     * Toggled by the privacy icon; only consulted when the service row is visible.
     */
    public boolean privacyChecked = false;


    /**
     * Holds the chosen code, 0, 1 or 2 as in submit's comment; set by choseGender and sent by
     * submit.
     */
    public int gender = 2; //用户的性别
    /**
     * Exactly one of these three is true after choseGender receives 0, 1 or 2; all start false
     * until initView preselects a gender.
     */
    public boolean maleSelected = false;
    public boolean femaleSelected = false;
    public boolean secretSelected = false;
    public String thirdLoginUsername;//第三方用户名称

    /**
     * Created in initView and shown by doRegister; RegisterCallback dismisses it through
     * getProgressDialog.
     */
    public ProgressDialog progressDialog;

    /**
     * Each gender icon and its label call choseGender with the same code (1, 2 or 0), and every
     * text change re-checks the next button.
     */
    private void initListener() {
        mUsernameEditText.setOnFocusChangeListener(this);
        mUsernameEditText.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void afterTextChanged(Editable editable) {
                updateNextButtonState();
            }
        });
        icon_regist_male.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                choseGender(1);
            }
        });
        icon_regist_female.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                choseGender(2);
            }
        });
        tv_male_label.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                choseGender(1);
            }
        });
        tv_female_label.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                choseGender(2);
            }
        });
        icon_regist_baomi.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                choseGender(0);
            }
        });
        tv_baomi_label.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                choseGender(0);
            }
        });
    }

    private void initView() {
        thirdLoginUsername = getIntent().getStringExtra("third_login_username");
        // Prefills the nickname before the text watcher is attached, so the first button check
        // happens through choseGender below.
        mUsernameEditText.setText(thirdLoginUsername);
        progressDialog = DialogFactory.createProgressDialog(this);
        progressDialog.setProgressStyle(ProgressDialog.STYLE_SPINNER);
        progressDialog.setMessage(getString(R.string.registering));
        //第三方登录获得的性别
        String third_login_gender = getIntent().getStringExtra("third_login_gender");
        // Only the exact value "男" selects 1; an empty, missing or any other value falls back to
        // 2.
        if (StringUtils.isEmpty(third_login_gender)) {
            gender = 2;
        } else {
            if (third_login_gender.equals("男")) {
                gender = 1;
            } else {
                gender = 2;
            }
        }
        // Applying the preselected gender sets one selection flag, so once the screen opens the
        // next button depends only on the nickname.
        choseGender(gender);
        // With no phone extra, the bind-account link and service row are shown, which also makes
        // btn_next require the privacy choice.
        if (StringUtils.isEmpty(getIntent().getStringExtra("phone"))) {
            tvBindAccount.setVisibility(View.VISIBLE);
            llService.setVisibility(View.VISIBLE);
        } else {
            tvBindAccount.setVisibility(View.GONE);
            llService.setVisibility(View.GONE);
        }
        initListener();
    }

    /**
     * Static accessors used by RegisterCallback and BindResultListener; the context ones all
     * return the same mContext, used for building intents and dialogs.
     */
    public static ProgressDialog getProgressDialog(ThirdLoginFillUserInfoActivity activity) {
        return activity.progressDialog;
    }

    public static Context getActivityContext(ThirdLoginFillUserInfoActivity activity) {
        return activity.mContext;
    }

    public static Context getSuccessContext(ThirdLoginFillUserInfoActivity activity) {
        return activity.mContext;
    }

    public static Context getFailContext(ThirdLoginFillUserInfoActivity activity) {
        return activity.mContext;
    }

    public static Context getRetryContext(ThirdLoginFillUserInfoActivity activity) {
        return activity.mContext;
    }

    public static Context getDialogContext(ThirdLoginFillUserInfoActivity activity) {
        return activity.mContext;
    }

    @Override
    public void setAppTheme() {

    }

    @Override
    public void init(Bundle savedInstanceState) {
        setContentView(R.layout.activity_regist_user_info);
        // Binding must precede initView, which reads and configures the bound views.
        ButterKnife.bind(ThirdLoginFillUserInfoActivity.this);
        setSlideBack();
        initView();
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    /**
     * Dispatches the five bound clicks; rl_finish simply closes the screen.
     */
    @OnClick({R.id.btn_next, R.id.rl_finish, R.id.iv_privacy_userinfo, R.id.tv_bind_account, R.id.tv_service})
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.btn_next:
                // Privacy consent is only enforced when the service row is visible, that is when
                // no phone was passed; unchecked consent goes through PrivacyConfirmDialog, whose
                // confirm callback submits the same way.
                if (llService.getVisibility() == View.VISIBLE) {
                    if (privacyChecked) {
                        // The form is locked before the request; RegisterCallback unlocks it on
                        // onFail and on return codes other than 10004.
                        setViewEnableStatus(false);
                        submit();
                    } else {
                        final PrivacyConfirmDialog privacyConfirmDialog = new PrivacyConfirmDialog(mContext);
                        privacyConfirmDialog.show(new Function0<Unit>() {
                            @Override
                            public Unit invoke() {
                                setViewEnableStatus(false);
                                submit();
                                return null;
                            }
                        });
                    }
                } else {
                    setViewEnableStatus(false);
                    submit();
                }
                break;
            case R.id.rl_finish:
                finish();
                break;
            case R.id.tv_bind_account:
                // Forwards the third-party extras to BindAccountActivity, with the username taken
                // from thirdLoginUsername.
                String type = getIntent().getStringExtra("third_login_type");//第三方登录类型
                String openId = getIntent().getStringExtra("third_login_open_id");
                String unionId = getIntent().getStringExtra("third_login_unionId");
                String nickname = getIntent().getStringExtra("third_login_nickname");
                // This local gender is the raw third_login_gender string and shadows the int
                // field.
                String gender = getIntent().getStringExtra("third_login_gender");
                Intent intent = new Intent(mContext, BindAccountActivity.class);
                intent.putExtra("third_login_username", thirdLoginUsername);
                intent.putExtra("third_login_unionId", unionId);
                intent.putExtra("third_login_open_id", openId);
                intent.putExtra("third_login_type", type);
                intent.putExtra("third_login_nickname", nickname);
                intent.putExtra("third_login_gender", gender);
                mContext.startActivity(intent);
                break;
            case R.id.tv_service:
                AgreementNavigator.openServiceAgreement(mContext);
                break;
            case R.id.iv_privacy_userinfo://用户隐私权限协议
                // Flips the consent flag and swaps the icon to match; the switch then falls into
                // default, which does nothing.
                if (privacyChecked) {
                    privacyChecked = false;
                    iv_isselect_privacy.setImageResource(R.mipmap.ic_privacy_noselected);
                } else {
                    privacyChecked = true;
                    iv_isselect_privacy.setImageResource(R.mipmap.ic_privacy_selected);
                }
            default:
                break;
        }
    }

    /**
     * The name is checked untrimmed here, so "  " leaves the button clickable while submit later
     * rejects it after trimming.
     */
    private void updateNextButtonState() {
        if ((maleSelected || femaleSelected || secretSelected) && !StringUtils.isEmpty(mUsernameEditText.getText().toString())) {
            btn_next.setClickable(true);
        } else {
            btn_next.setClickable(false);
        }
    }

    private void submit() {
        String username = mUsernameEditText.getText().toString().trim();
        if (StringUtils.isEmpty(username)) {
            // An empty name after trimming shows a toast and unlocks the form again, since onClick
            // locked it before calling submit.
            Toast.makeText(mContext, getResources().getString(R.string.input_username), Toast.LENGTH_SHORT).show();
            setViewEnableStatus(true);
            return;
        }
        if (!femaleSelected && !maleSelected && !secretSelected) {
            Toast.makeText(mContext, getString(R.string.warn_regist_select_gender), Toast.LENGTH_SHORT).show();
            return;
        }
        //手机号码
        String phone = getIntent().getExtras().getString("phone");
        //其中gender是用户的性别(0 : 表示保密  1:表示男   2:表示女)
        String blackBox = BlackBoxHelper.getBlackBox(getApplicationContext());
        // Third-party identity and avatar come straight from the intent; needBindThird is passed
        // as the constant 1.
        String thirdPartyType = getIntent().getStringExtra("third_login_type");
        String openId = getIntent().getStringExtra("third_login_open_id");
        String unionId = getIntent().getStringExtra("third_login_unionId");
        String avatar = getIntent().getStringExtra("third_login_usericon");
        doRegister(username, gender, phone, 1, thirdPartyType, openId, unionId, avatar, blackBox);
    }

    /**
     * Stores which as the gender code and updates the three flags, icon backgrounds and label
     * colours for 0, 1 or 2; any other code only changes gender and leaves the flags and visuals
     * untouched.
     */
    public void choseGender(int which) {
        gender = which;
        //点击选择性别
        switch (which) {
            case 0://保密
                femaleSelected = false;
                maleSelected = false;
                secretSelected = true;
                icon_regist_female.setBackgroundResource(R.mipmap.icon_new_regist_female_normal);
                icon_regist_male.setBackgroundResource(R.mipmap.icon_new_regist_male_normal);
                icon_regist_baomi.setBackgroundResource(R.mipmap.icon_new_regist_baomi_selected);
                tv_female_label.setTextColor(ContextCompat.getColor(mContext, R.color.color_gender_unselected));
                tv_male_label.setTextColor(ContextCompat.getColor(mContext, R.color.color_gender_unselected));
                // The baomi label uses color_4B8DFF, while male and female use their own selected
                // colours.
                tv_baomi_label.setTextColor(ThirdLoginFillUserInfoActivity.this.getResources().getColor(R.color.color_4B8DFF));// 保密字体颜色
                updateNextButtonState();
                break;
            case 1://男
                maleSelected = true;
                femaleSelected = false;
                secretSelected = false;
                icon_regist_male.setBackgroundResource(R.mipmap.icon_new_regist_male_selected);
                icon_regist_female.setBackgroundResource(R.mipmap.icon_new_regist_female_normal);
                icon_regist_baomi.setBackgroundResource(R.mipmap.icon_new_regist_baomi_normal);
                tv_baomi_label.setTextColor(ThirdLoginFillUserInfoActivity.this.getResources().getColor(R.color.color_gender_unselected));
                tv_male_label.setTextColor(ContextCompat.getColor(mContext, R.color.color_male_selected));
                tv_female_label.setTextColor(ContextCompat.getColor(mContext, R.color.color_gender_unselected));
                updateNextButtonState();
                break;
            case 2://女
                femaleSelected = true;
                maleSelected = false;
                secretSelected = false;
                icon_regist_baomi.setBackgroundResource(R.mipmap.icon_new_regist_baomi_normal);
                tv_baomi_label.setTextColor(ThirdLoginFillUserInfoActivity.this.getResources().getColor(R.color.color_gender_unselected));
                icon_regist_female.setBackgroundResource(R.mipmap.icon_new_regist_female_selected);
                icon_regist_male.setBackgroundResource(R.mipmap.icon_new_regist_male_normal);
                tv_female_label.setTextColor(ContextCompat.getColor(mContext, R.color.color_female_selected));
                tv_male_label.setTextColor(ContextCompat.getColor(mContext, R.color.color_gender_unselected));
                updateNextButtonState();
                break;
        }
    }

    @Override
    public void finish() {
        super.finish();
    }

    @Override
    public void onBackPressed() {
        // Back goes through finish, the same as rl_finish.
        finish();
    }

    @Override
    public void onFocusChange(View view, boolean b) {
        // The outer check passes only when the username field loses focus, so this sets the
        // divider to the unselected colour.
        if (!b && view.getId() == R.id.et_username) {
            if (b) {
                v_username_divider.setBackgroundColor(getResources().getColor(R.color.color_divider_selected));
            } else {
                v_username_divider.setBackgroundColor(getResources().getColor(R.color.color_divider_unselected));
            }
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Registers with ActivityStackManager here and removes itself in onDestroy, keeping the
        // stack paired with this activity's lifetime.
        ActivityStackManager.getInstance().addActivity(this);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        ActivityStackManager.getInstance().removeActivity(this);
    }

    /**
     * Toggles the name field, the male and female icons and the next button together;
     * RegisterCallback calls this with true to unlock the form after a failed request.
     */
    public void setViewEnableStatus(boolean setStatus) {
        mUsernameEditText.setEnabled(setStatus);
        icon_regist_female.setEnabled(setStatus);
        icon_regist_male.setEnabled(setStatus);
        btn_next.setEnabled(setStatus);
    }

    /**
     * 用户的注册
     *
     * @param str_username   用户的昵称
     * @param male_or_female 性别
     * @param phone          用户的手机号码 等于空表示没手机号码
     * @param needBindThird  是否需要绑定第三方
     * @param thirdPartyType 第三方登录类型
     * @param openId         第三方登录的openId
     * @param unionId        第三方登录的unionId
     * @param avatar         第三方头像信息
     * @param blackBox       设备信息
     */
    public final void doRegister(final String str_username, int male_or_female, String phone, int needBindThird, final String thirdPartyType, final String openId, final String unionId, final String avatar, String blackBox) {

        // The dialog is shown before the request and is dismissed by RegisterCallback in onFail,
        // onSuc and onOtherRet.
        progressDialog.show();
        HashMap<String, Object> map = new HashMap<>();
        //用户名称
        map.put("username", str_username);
        //性别
        map.put("gender", male_or_female);
        // Appending "" turns a missing comeType into "null", so only an explicit "umeng" matches;
        // in that case umeng_record_id is sent and the phone is left out.
        if ("umeng".equals(getIntent().getStringExtra("comeType") + "")) {
            map.put("umeng_record_id", getIntent().getStringExtra("umeng_record_id") + "");
        } else {
            // A phone that is empty or the literal text "null" is not added to the map.
            if (!TextUtils.isEmpty(phone) && !"null".equals(phone)) {
                //手机号码
                map.put("phone", phone + "");
            }
        }
        map.put("needBindThird", needBindThird);
        //第三方登录类型
        map.put("thirdPartyType", thirdPartyType);
        //第三方登录的openID
        map.put("openId", openId);
        //第三方登录的unionID
        map.put("unionId", unionId);
        map.put("black_box", blackBox);
        // nickname carries the original third-party name from the intent, while username holds the
        // possibly edited, trimmed field text.
        map.put("nickname", thirdLoginUsername);
        // The callback keeps the third-party values and gender so it can save the account and pass
        // the avatar and gender to RegistUploadAvatarActivity.
        HttpClient.getInstance().create(LoginApi.class).register(map).enqueue(new RegisterCallback(this, thirdPartyType, openId, unionId, avatar, male_or_female));
    }
}
