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
        // A javascript: URL decodes %, and U+2028/U+2029 end a line in script.
        String json = JSON.toJSONString("" + data).replace("%", "\\u0025")
                .replace("\u2028", "\\u2028").replace("\u2029", "\\u2029");
        loadJavaScript(webView, callbackName + "(" + status + "," + json + ");");
    }

    public static void loadJavaScript(WebView webView, String script) {
        if (webView != null && !TextUtils.isEmpty(script)) {
            webView.loadUrl("javascript:" + script);
        }
    }
}
