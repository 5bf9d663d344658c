package com.wangjing.utilslibrary;

import android.annotation.SuppressLint;
import android.app.Application;

import java.lang.reflect.Method;

/** Finds the running application before anything has registered it. */
public class ContextHolder {

    /** ActivityThread.currentApplication, looked up once; null where it can't be found. */
    private static Method currentApplication;
    private static boolean lookedUp;

    @SuppressLint("PrivateApi")
    public static synchronized Application currentApplication() {
        try {
            if (!lookedUp) {
                lookedUp = true;
                currentApplication = Class.forName("android.app.ActivityThread").getMethod("currentApplication");
            }
            return currentApplication == null ? null : (Application) currentApplication.invoke(null);
        } catch (Exception e) {
            return null;
        }
    }
}
