package com.qianfanyun.base.wedgit;

import android.content.pm.ApplicationInfo;

import com.wangjing.utilslibrary.AppStateUtils;

/**
 * Whether the app writes its debug log: on in debuggable builds only.
 */
public class LogSwitch {

    public static boolean isOpen() {
        return (AppStateUtils.getContext().getApplicationInfo().flags & ApplicationInfo.FLAG_DEBUGGABLE) != 0;
    }
}
