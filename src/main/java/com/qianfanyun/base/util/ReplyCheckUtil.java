package com.qianfanyun.base.util;

import android.content.Context;

/**
 * Check before replying: the same sign-in rule as LoginUtil (type 3 = reply).
 */
public class ReplyCheckUtil {

    public static boolean check(Context context, int type) {
        return LoginUtil.check(context, type);
    }
}
