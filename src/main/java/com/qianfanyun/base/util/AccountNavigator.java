package com.qianfanyun.base.util;

import android.content.Context;
import android.os.Bundle;

import com.pelmevex.app101945.R;
import com.pelmevex.app101945.util.AgreementNavigator;

import config.AppConstants;

/**
 * Where the login screens lead: password recovery and the carrier one-click login (which is not
 * part of this build, so it is never offered).
 */
public class AccountNavigator {

    /** True when the app offers password recovery (the has_find_password setting). */
    public static boolean isForgetPasswordEnabled(Context context) {
        return AppConstants.hasFindPassword;
    }

    /**
     * Opens the site's password recovery page (find_password_url) in the web page, as the older
     * SMS login screen does: a signed-out user resets the password there by phone and SMS code.
     */
    public static void openForgetPassword(Context context) {
        Bundle bundle = new Bundle();
        bundle.putBoolean("type_find_password", true);
        AgreementNavigator.openUrl(context, context.getString(R.string.find_password_url), bundle);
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
