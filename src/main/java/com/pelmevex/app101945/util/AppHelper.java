package com.pelmevex.app101945.util;

import android.content.Context;
import android.text.TextUtils;
import android.widget.Toast;

import com.wangjing.utilslibrary.AppStateUtils;

public class AppHelper {

    public static String getChannel(Context context) {
        return FlavorInfo.getMarketChannel();
    }

    /**
     * Shows a network error to the user. The message is shown; the reason only when there is no
     * message.
     */
    public static void showNetError(String message, String reason) {
        Context context = AppStateUtils.getContext();
        if (context == null) {
            return;
        }
        String text = !TextUtils.isEmpty(message) ? message : reason;
        if (!TextUtils.isEmpty(text)) {
            Toast.makeText(context, text, Toast.LENGTH_SHORT).show();
        }
    }
}
