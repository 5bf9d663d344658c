package com.qianfanyun.base.util;

import android.content.Context;
import android.content.Intent;

import com.qianfanyun.base.router.QfRouterClass;

import router.QfRouter;
import user.UserManager;

/**
 * Checks before an act that needs a signed-in user.
 */
public class LoginUtil {

    /**
     * True when the user is signed in; otherwise opens the login screen and returns false.
     * type says which act asked (1 = publishing).
     */
    public static boolean check(Context context, int type) {
        if (UserManager.getInstance().isLogin()) {
            return true;
        }
        Intent intent = QfRouter.getIntent(context, QfRouterClass.Login);
        if (intent != null) {
            context.startActivity(intent);
        }
        return false;
    }
}
