package com.wangjing.utilslibrary;

import android.annotation.SuppressLint;
import android.app.Application;

/** Finds the running application before anything has registered it. */
public class ContextHolder {

    @SuppressLint("PrivateApi")
    public static Application currentApplication() {
        try {
            return (Application) Class.forName("android.app.ActivityThread")
                    .getMethod("currentApplication").invoke(null);
        } catch (Exception e) {
            return null;
        }
    }
}
