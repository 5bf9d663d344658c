package com.pelmevex.app101945.util;

import android.content.Context;

import com.wangjing.utilslibrary.LogUtil;

/**
 * Starts the SDKs that may run only after the user agreed to the privacy policy. The ones
 * this build carries are started by MyApplication.lateInit itself; this records that the
 * agreement-gated start happened, once.
 */
public class SdkInitHelper {
    private static boolean initialized = false;

    public static synchronized void init(Context context, boolean debug) {
        if (initialized) {
            return;
        }
        initialized = true;
        LogUtil.d("SdkInitHelper", "sdk init after privacy agreement, debug=" + debug);
    }
}
