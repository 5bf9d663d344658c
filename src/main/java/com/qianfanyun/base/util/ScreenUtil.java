package com.qianfanyun.base.util;

import android.content.Context;

/**
 * Screen sizes.
 */
public class ScreenUtil {

    /** The window height in px. */
    public static int getWindowHeight(Context context) {
        return context.getResources().getDisplayMetrics().heightPixels;
    }
}
