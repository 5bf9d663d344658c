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
        loadJavaScript(webView, callbackName + "(" + status + "," + toJsStringLiteral(data) + ");");
    }

    /** A value as a script string literal that survives a javascript: URL (which decodes %) and U+2028/U+2029. */
    public static String toJsStringLiteral(Object value) {
        return JSON.toJSONString(String.valueOf(value))
                .replace("%", "\\u0025")
                .replace("\u2028", "\\u2028")
                .replace("\u2029", "\\u2029");
    }

    public static void loadJavaScript(WebView webView, String script) {
        if (webView != null && !TextUtils.isEmpty(script)) {
            webView.loadUrl("javascript:" + script);
        }
    }
}
