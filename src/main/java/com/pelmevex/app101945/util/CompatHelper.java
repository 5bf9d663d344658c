package com.pelmevex.app101945.util;

import com.wangjing.utilslibrary.AppStateUtils;
import android.app.Application;
import android.os.Build;
import android.webkit.WebView;


/**
 * Platform fixes applied once at start.
 */
public class CompatHelper {

    /**
     * From Android 9 a WebView data directory may be used by one process only, so every process
     * other than the main one gets its own suffix.
     */
    public static void init() {
        if (Build.VERSION.SDK_INT >= 28 && AppStateUtils.getContext() != null) {
            String processName = Application.getProcessName();
            if (processName != null && !processName.equals(AppStateUtils.getContext().getPackageName())) {
                WebView.setDataDirectorySuffix(processName);
            }
        }
    }
}
