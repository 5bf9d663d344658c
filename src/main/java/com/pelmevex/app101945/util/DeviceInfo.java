package com.pelmevex.app101945.util;

import android.os.Build;

/** The phone's model and Android version, sent along with published replies. */
public class DeviceInfo {

    public static String getDeviceModel() {
        return Build.MODEL;
    }

    public static String getDeviceName() {
        return getDeviceModel();
    }

    public static String getSystemVersion() {
        return Build.VERSION.RELEASE;
    }
}
