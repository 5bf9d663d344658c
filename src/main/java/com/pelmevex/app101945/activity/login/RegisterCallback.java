/*
 * Handles the server reply to the registration request that
 * ThirdLoginFillUserInfoActivity.doRegister sends, keeping the third-party type, identifiers,
 * avatar and gender needed by the following screens. Each reply path dismisses the activity's
 * progress dialog. onFail and return codes other than 10004 re-enable the form through
 * setViewEnableStatus. A ret of 0 saves the user data and then either hands off to a session
 * request via BindResultListener or performs the same saving and navigation directly.
 */
package com.pelmevex.app101945.activity.login;

import android.content.Intent;

import com.pelmevex.app101945.activity.LoginActivity;
import com.pelmevex.app101945.util.SessionManager;
import com.qianfanyun.base.entity.BaseEntity;
import com.qianfanyun.base.util.UserDataSaver;
import com.wangjing.dbhelper.model.UserDataEntity;

import user.UserManager;

import dialog.TipDialog;

import callback.HttpCallback;

import retrofit2.Call;

public class RegisterCallback extends HttpCallback<BaseEntity<UserDataEntity>> {
    public final ThirdLoginFillUserInfoActivity activity;
    public final String thirdPartyType;
    public final String openId;
    public final String unionId;
    public final String avatar;
    /**
     * Gender code as sent to the server (0, 1 or 2), forwarded to the avatar screen as
     * regist_key_gender.
     */
    public final int gender;

    public RegisterCallback(ThirdLoginFillUserInfoActivity activity, String thirdPartyType, String openId, String unionId, String avatar, int male_or_female) {
        this.activity = activity;
        this.thirdPartyType = thirdPartyType;
        this.openId = openId;
        this.unionId = unionId;
        this.avatar = avatar;
        this.gender = male_or_female;

    }

    @Override
    public void onFail(Call<BaseEntity<UserDataEntity>> call, Throwable t, int rspCode) {
        activity.setViewEnableStatus(true);
        // The dialog is checked for null and visibility before dismissing, so a failure that
        // arrives after it has closed leaves it alone.
        if (ThirdLoginFillUserInfoActivity.getProgressDialog(activity) != null && ThirdLoginFillUserInfoActivity.getProgressDialog(activity).isShowing()) {
            ThirdLoginFillUserInfoActivity.getProgressDialog(activity).dismiss();
        }
    }

    @Override
    public void onAfter() {

    }

    @Override
    public void onSuc(BaseEntity<UserDataEntity> entity) {
        int ret = entity.getRet();
        ThirdLoginFillUserInfoActivity.getProgressDialog(activity).dismiss();
        if (ret == 0) {
            // Maps the login type to the label passed to UserDataSaver: "sinaweibo" gives "sina",
            // "qq" stays "qq", and any other type gives an empty string.
            String comType = "qq".equals(thirdPartyType) ? "qq" : (("wechat".equals(thirdPartyType)) ? "wechat" : (("sinaweibo".equals(thirdPartyType)) ? "sina" : ""));
            UserDataEntity userDataEntity = entity.getData();
            UserDataSaver.saveUserData(ThirdLoginFillUserInfoActivity.getActivityContext(activity), userDataEntity, comType);
            // With sessions enabled, the account saving and navigation wait for
            // BindResultListener; otherwise they run here at once with the same extras.
            if (UserManager.getInstance().isSessionEnabled()) {
                SessionManager.requestSession(new BindResultListener(this, userDataEntity));
            } else {
                SessionManager.saveThirdLoginAccount(userDataEntity, thirdPartyType, openId, unionId);
                SessionManager.saveUserInfo(userDataEntity);
                // 获取im账号
                LoginActivity.getImAccount(false, userDataEntity.getUser_id());
                Intent intent = new Intent(ThirdLoginFillUserInfoActivity.getRetryContext(activity), RegistUploadAvatarActivity.class);
                intent.putExtra("THIRD_AVATER", avatar);
                intent.putExtra("regist_key_gender", gender);
                intent.putExtra("type", "third");
                activity.startActivity(intent);
            }
        }
    }

    @Override
    public void onOtherRet(BaseEntity<UserDataEntity> entity, int rspCode) {
        ThirdLoginFillUserInfoActivity.getProgressDialog(activity).dismiss();
        if (rspCode == 10004) {
            final TipDialog tipDialog = new TipDialog(ThirdLoginFillUserInfoActivity.getDialogContext(activity));
            tipDialog.showInfo("", "验证码已失效，请返回重新获取", "返回去获取");
            tipDialog.getConfirmButton().setOnClickListener(new DismissClickListener(this, tipDialog));
        } else {
            activity.setViewEnableStatus(true);
        }
    }
}
