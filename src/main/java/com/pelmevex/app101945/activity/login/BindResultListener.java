/*
 * Completes a third-party registration once a session request answers, acting as the
 * SessionManager callback that RegisterCallback creates with itself and the new user's data. Both
 * onSuccess and onFailure store the third-party account and user info, request the IM account, and
 * open RegistUploadAvatarActivity with the avatar, the gender and type "third". The two outcomes
 * differ only in which ThirdLoginFillUserInfoActivity context accessor builds the intent, so the
 * flow moves on whether or not the session request succeeds.
 */
package com.pelmevex.app101945.activity.login;

import android.content.Intent;

import com.pelmevex.app101945.activity.LoginActivity;
import com.pelmevex.app101945.util.SessionManager;
import com.wangjing.dbhelper.model.UserDataEntity;

public class BindResultListener implements SessionManager.SessionCallback {
    /**
     * Source of the activity, the third-party type and identifiers, the avatar and the gender read
     * in both callbacks.
     */
    public final RegisterCallback registerCallback;
    public final UserDataEntity userData;

    public BindResultListener(RegisterCallback registerCallback, UserDataEntity userDataEntity) {
        this.registerCallback = registerCallback;
        this.userData = userDataEntity;
    }

    @Override
    public void onSuccess() {
        // Account and user info are saved before the IM account is requested and the next screen
        // starts.
        SessionManager.saveThirdLoginAccount(userData, registerCallback.thirdPartyType, registerCallback.openId, registerCallback.unionId);
        SessionManager.saveUserInfo(userData);
        // 获取im账号
        LoginActivity.getImAccount(false, userData.getUser_id());

        Intent intent = new Intent(ThirdLoginFillUserInfoActivity.getSuccessContext(registerCallback.activity), RegistUploadAvatarActivity.class);
        intent.putExtra("THIRD_AVATER", registerCallback.avatar);
        intent.putExtra("regist_key_gender", registerCallback.gender);
        intent.putExtra("type", "third");
        registerCallback.activity.startActivity(intent);
    }

    @Override
    public void onFailure(String errorMessage) {
        SessionManager.saveThirdLoginAccount(userData, registerCallback.thirdPartyType, registerCallback.openId, registerCallback.unionId);
        SessionManager.saveUserInfo(userData);
        // 获取im账号
        LoginActivity.getImAccount(false, userData.getUser_id());

        Intent intent = new Intent(ThirdLoginFillUserInfoActivity.getFailContext(registerCallback.activity), RegistUploadAvatarActivity.class);
        intent.putExtra("THIRD_AVATER", registerCallback.avatar);
        intent.putExtra("regist_key_gender", registerCallback.gender);
        intent.putExtra("type", "third");
        registerCallback.activity.startActivity(intent);

    }

    @Override
    public void onStart() {

    }

}
