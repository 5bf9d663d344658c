package com.qianfanyun.base.util;

import android.content.Context;

/**
 * Check before publishing (1 video, 2 pai): the user must be signed in (LoginUtil).
 */
public class PublishCheckUtil {

    public static boolean canPublish(Context context, int type) {
        return LoginUtil.check(context, type);
    }
}
