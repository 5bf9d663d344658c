package com.qianfanyun.base.util;

import android.content.Context;

/**
 * Stand-in for the Tencent GDT ad SDK set-up: ad services are not rebuilt here, so no ad is ever
 * loaded; init only records the app id.
 */
public class GdtAdHelper {

    private static String appId;

    public static void init(Context context, String gdtAppId) {
        appId = gdtAppId;
    }
}
