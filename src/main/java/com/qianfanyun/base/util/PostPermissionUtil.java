package com.qianfanyun.base.util;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

import com.qianfanyun.base.router.QfRouterClass;

import router.QfRouter;
import user.UserManager;

/**
 * Check before posting on a page: a signed-in user may; otherwise the login screen opens (for a
 * result with requestCode when the page is an Activity) and false is returned.
 */
public class PostPermissionUtil {

    public static boolean check(Context context, int requestCode) {
        if (UserManager.getInstance().isLogin()) {
            return true;
        }
        Intent intent = QfRouter.getIntent(context, QfRouterClass.Login);
        if (intent != null) {
            if (context instanceof Activity) {
                ((Activity) context).startActivityForResult(intent, requestCode);
            } else {
                context.startActivity(intent);
            }
        }
        return false;
    }
}
