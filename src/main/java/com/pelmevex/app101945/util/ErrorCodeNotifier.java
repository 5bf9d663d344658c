package com.pelmevex.app101945.util;

import android.app.Activity;
import android.app.AlertDialog;
import android.text.TextUtils;

/**
 * Shows the server's message for an account or device that is not trusted (codes 80001, 80002)
 * in a dialog the user has to close.
 */
public class ErrorCodeNotifier {

    public static void show(Activity activity, int code, String message) {
        show(activity, message);
    }

    public static void show(Activity activity, String message) {
        if (activity == null || activity.isFinishing() || TextUtils.isEmpty(message)) {
            return;
        }
        activity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                new AlertDialog.Builder(activity)
                        .setMessage(message)
                        .setCancelable(false)
                        .setPositiveButton("我知道了", null)
                        .show();
            }
        });
    }
}
