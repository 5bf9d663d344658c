package com.wangjing.utilslibrary;

import android.content.res.Resources;

/** Facts about the device. */
public class DeviceUtils {

    /** Whether the device draws a software navigation bar (the system's config_showNavigationBar). */
    public static boolean hasNavigationBar() {
        Resources res = Resources.getSystem();
        int id = res.getIdentifier("config_showNavigationBar", "bool", "android");
        return id > 0 && res.getBoolean(id);
    }
}
