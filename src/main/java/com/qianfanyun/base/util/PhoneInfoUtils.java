package com.qianfanyun.base.util;

import android.os.Build;

/**
 * Facts about the phone for the debug pages.
 */
public class PhoneInfoUtils {

    public static String getSystemName() {
        return "Android " + Build.VERSION.RELEASE;
    }

    public static String getManufacturer() {
        return Build.MANUFACTURER;
    }
}
