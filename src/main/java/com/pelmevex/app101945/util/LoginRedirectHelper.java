package com.pelmevex.app101945.util;

import com.pelmevex.app101945.activity.LoginActivity;
import com.wangjing.utilslibrary.AppStateUtils;

/**
 * The server said the sign-in is no longer valid (401 token invalid, 2005-2007 signed out,
 * expired or signed in elsewhere): the session ends and the login screen opens, once.
 */
public class LoginRedirectHelper {

    public static void handleCode(int ret) {
        if (AppStateUtils.getTopActivity() instanceof LoginActivity) {
            return;
        }
        SessionManager.logout(new SessionManager.SessionCallback() {
            @Override
            public void onStart() {
            }

            @Override
            public void onSuccess() {
                AgreementNavigator.toLogin();
            }

            @Override
            public void onFailure(String message) {
                AgreementNavigator.toLogin();
            }
        });
    }
}
