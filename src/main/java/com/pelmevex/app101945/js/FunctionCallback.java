package com.pelmevex.app101945.js;

import android.text.TextUtils;

import com.alibaba.fastjson.JSON;
import com.tencent.smtt.sdk.WebView;

/** Runs script in an X5 page and answers its JS bridge calls: callbackName(status, data). */
public class FunctionCallback {

    public static void callBack(WebView webView, int status, String data, String callbackName) {
        if (TextUtils.isEmpty(callbackName)) {
            return;
        }
        loadJavaScript(webView, callbackName + "(" + status + "," + JSON.toJSONString("" + data) + ");");
    }

    public static void loadJavaScript(WebView webView, String script) {
        if (webView != null && !TextUtils.isEmpty(script)) {
            webView.loadUrl("javascript:" + script);
        }
    }
}
