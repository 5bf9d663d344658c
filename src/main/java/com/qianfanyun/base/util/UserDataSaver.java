package com.qianfanyun.base.util;

import android.content.Context;

import com.wangjing.dbhelper.model.UserDataEntity;

import user.UserManager;

/**
 * Keeping the signed-in user after a login or registration, with how they signed in
 * ("password", "phone", or a third-party platform).
 */
public class UserDataSaver {

    public static final String PREFS = "user_login";
    public static final String KEY_LOGIN_TYPE = "login_type";

    public static void saveUserData(Context context, UserDataEntity data, String loginType) {
        UserManager.getInstance().saveUser(data);
        context.getSharedPreferences(PREFS, Context.MODE_PRIVATE).edit().putString(KEY_LOGIN_TYPE, loginType).apply();
    }

    public static void saveUser(Context context, UserDataEntity data, String loginType) {
        saveUserData(context, data, loginType);
    }

    /**
     * Stand-in for the content-statistics report to Umeng analytics, a tracking service that is
     * not rebuilt: nothing is sent.
     */
    public static void report(Context context, Object contentDetail) {
    }
}
