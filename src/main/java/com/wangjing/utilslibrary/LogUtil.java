/*
 * Routes every call through write, which drops the message unless enable has run; the shown code
 * never turns output off again. The many public names are aliases at three levels: e and error log
 * at ERROR, d, debug and c at DEBUG, and the rest at INFO. Each uses TAG when no tag is given.
 */
package com.wangjing.utilslibrary;

import android.util.Log;

/** Log helper; output is written only after enable() (the log switch is open). */
public class LogUtil {

    private static final String TAG = "LogUtil";
    /**
     * Static and process-wide, so one enable call turns on logging for all callers.
     */
    private static boolean enabled = false;

    public static void enable() {
        enabled = true;
    }

    private static void write(int priority, String tag, Object msg) {
        if (enabled) {
            // A null tag falls back to TAG, and String.valueOf turns a null message into the text
            // "null" instead of throwing.
            Log.println(priority, tag == null ? TAG : tag, String.valueOf(msg));
        }
    }

    public static void e(Object msg) {
        write(Log.ERROR, TAG, msg);
    }

    public static void e(String tag, Object msg) {
        write(Log.ERROR, tag, msg);
    }

    public static void error(Object msg) {
        write(Log.ERROR, TAG, msg);
    }

    public static void error(String tag, Object msg) {
        write(Log.ERROR, tag, msg);
    }

    public static void d(Object msg) {
        write(Log.DEBUG, TAG, msg);
    }

    public static void d(String tag, Object msg) {
        write(Log.DEBUG, tag, msg);
    }

    public static void debug(Object msg) {
        write(Log.DEBUG, TAG, msg);
    }

    public static void debug(String tag, Object msg) {
        write(Log.DEBUG, tag, msg);
    }

    public static void c(String tag, Object msg) {
        write(Log.DEBUG, tag, msg);
    }

    public static void info(Object msg) {
        write(Log.INFO, TAG, msg);
    }

    public static void info(String tag, Object msg) {
        write(Log.INFO, tag, msg);
    }

    public static void infoWithTag(String tag, Object msg) {
        write(Log.INFO, tag, msg);
    }

    public static void log(Object msg) {
        write(Log.INFO, TAG, msg);
    }

    public static void log(String tag, Object msg) {
        write(Log.INFO, tag, msg);
    }

    public static void logTag(String tag, Object msg) {
        write(Log.INFO, tag, msg);
    }

    public static void print(Object msg) {
        write(Log.INFO, TAG, msg);
    }

    public static void print(String tag, Object msg) {
        write(Log.INFO, tag, msg);
    }
}
