/*
 * Shows or hides the status bar or the navigation bar by setting or clearing system UI visibility
 * flags on the window's decor view.
 */
package com.qianfanyun.base.util;

import android.app.Activity;
import android.view.View;

/**
 * Showing and hiding the system bars (full-screen video).
 */
public class FullscreenUtil {

    public static void setStatusBar(Activity activity, boolean show) {
        setFlag(activity, View.SYSTEM_UI_FLAG_FULLSCREEN, !show);
    }

    public static void setNavigationBar(Activity activity, boolean show) {
        setFlag(activity, View.SYSTEM_UI_FLAG_HIDE_NAVIGATION | View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY, !show);
    }

    private static void setFlag(Activity activity, int flag, boolean on) {
        if (activity == null) {
            return;
        }
        View decor = activity.getWindow().getDecorView();
        int flags = decor.getSystemUiVisibility();
        // Only the given bits change. Hiding ORs them in and showing masks them out, so the other
        // flags already on the decor view stay as they were.
        decor.setSystemUiVisibility(on ? flags | flag : flags & ~flag);
    }
}
