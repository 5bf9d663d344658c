/*
 * Reads the status bar height from the platform's own dimension resource, and switches the status
 * bar icons between dark and light through one helper that toggles the light-status-bar flag on
 * the window's decor view.
 */
package com.qianfanyun.base.util;

import android.app.Activity;
import android.content.Context;
import android.os.Build;
import android.view.View;

/**
 * Status bar height and icon colour.
 */
public class StatusBarUtils {

    public static int getStatusBarHeight(Context context) {
        if (context == null) {
            return 0;
        }
        int id = context.getResources().getIdentifier("status_bar_height", "dimen", "android");
        // An id of 0 means the resource was not found, so the height falls back to 0.
        return id > 0 ? context.getResources().getDimensionPixelSize(id) : 0;
    }

    /** Light icons, for dark pages. */
    public static void setLightContent(Activity activity) {
        setDarkIcons(activity, false);
    }

    /** Dark icons, for light pages. */
    public static void setDarkContent(Activity activity) {
        setDarkIcons(activity, true);
    }

    private static void setDarkIcons(Activity activity, boolean dark) {
        // The flag exists from API 23 on, so older systems keep their own icon colour.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.M) {
            return;
        }
        View decor = activity.getWindow().getDecorView();
        int flags = decor.getSystemUiVisibility();
        decor.setSystemUiVisibility(dark ? flags | View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR : flags & ~View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);
    }
}
