package com.qianfanyun.base.util;

import android.content.Context;
import android.text.TextUtils;

import browser.IWebview;

/**
 * Rewarded-video ads for web pages. Ad services are not rebuilt here: preloading loads nothing
 * (no ad is ever shown); a reward result is handed back to the page's JS callback.
 */
public class RewardAdUtil {

    public static final RewardAdUtil instance = new RewardAdUtil();

    /** Would preload a rewarded video of this type for the page with this tag; there is no ad SDK. */
    public void preloadInspire(Context context, int type, String tag) {
    }

    /** Calls the page's callbackName(status, data). */
    public void sendRewardResult(IWebview webview, int status, String data, String callbackName) {
        if (webview == null || TextUtils.isEmpty(callbackName)) {
            return;
        }
        String json = data == null ? "''" : "'" + data.replace("\\", "\\\\").replace("'", "\\'")
                .replace("\n", "\\n").replace("\r", "\\r")
                .replace("\u2028", "\\u2028").replace("\u2029", "\\u2029")
                .replace("%", "\\x25") + "'";
        webview.loadUrl("javascript:" + callbackName + "(" + status + "," + json + ")");
    }
}
