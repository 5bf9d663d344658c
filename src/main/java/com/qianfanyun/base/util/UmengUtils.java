package com.qianfanyun.base.util;

import com.umeng.commonsdk.UMConfigure;
import com.wangjing.utilslibrary.AppStateUtils;

/**
 * Umeng identifiers for the debug pages.
 */
public class UmengUtils {

    /** Umeng's id for this install ("" before Umeng is set up). */
    public static String getUmid() {
        String umid = UMConfigure.getUMIDString(AppStateUtils.getContext());
        return umid == null ? "" : umid;
    }

    /** The push token; always "" because the push SDK is not part of this build. */
    public static String getDeviceToken() {
        return "";
    }
}
