package com.qianfanyun.base.util;

import android.content.Context;

/**
 * Check before a money act (1 send a red packet, 2 receive one): the user must be signed in.
 */
public class AccountVerifyUtil {

    public static boolean check(Context context, int type) {
        return LoginUtil.check(context, type);
    }
}
