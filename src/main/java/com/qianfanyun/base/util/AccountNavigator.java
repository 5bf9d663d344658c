package com.qianfanyun.base.util;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

import config.AppConstants;

/**
 * Where the login screens lead: password recovery and the carrier one-click login (which is not
 * part of this build, so it is never offered).
 */
public class AccountNavigator {

    public static final String FIND_PASSWORD_ACTIVITY = ".activity.Setting.FindPasswordActivity";

    /** True when the app offers password recovery (the has_find_password setting). */
    public static boolean isForgetPasswordEnabled(Context context) {
        return AppConstants.hasFindPassword;
    }

    /** Opens the password recovery screen. */
    public static void openForgetPassword(Context context) {
        Intent intent = new Intent();
        intent.setClassName(context, context.getPackageName() + FIND_PASSWORD_ACTIVITY);
        if (!(context instanceof Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        context.startActivity(intent);
    }

    public static void toForgetPassword(Context context) {
        openForgetPassword(context);
    }

    /** Carrier one-click login is a sign-in service that is not rebuilt: always false. */
    public static boolean isOneClickLoginEnabled(Context context) {
        return false;
    }

    public static boolean isOneClickVerifyEnabled(Context context) {
        return false;
    }

    public static boolean canOneClickRegister(Context context) {
        return false;
    }
}
