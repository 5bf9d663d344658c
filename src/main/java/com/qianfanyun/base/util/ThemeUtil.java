/*
 * Reports night mode by masking the app context's uiMode down to its night bits and comparing them
 * with the night-yes value.
 */
package com.qianfanyun.base.util;

import android.content.res.Configuration;

import com.wangjing.utilslibrary.AppStateUtils;

/**
 * The app's current theme.
 */
public class ThemeUtil {

    public static boolean isNightMode() {
        int mode = AppStateUtils.getContext().getResources().getConfiguration().uiMode & Configuration.UI_MODE_NIGHT_MASK;
        return mode == Configuration.UI_MODE_NIGHT_YES;
    }
}
