package com.pelmevex.app101945.js;

import android.content.Context;

import com.pelmevex.app101945.js.system.SystemCookieUtil;
import com.tencent.smtt.sdk.WebView;

/** The cookies of the X5 web view; the X5 view hands on to the system web view here. */
public class CookieUtil {

    public static void syncBBSCookie(Context context, String domainOrUrl, WebView webView) {
        SystemCookieUtil.syncBBSCookie(context, domainOrUrl);
    }

    public static boolean getAllowdomainsIsEmpty() {
        return SystemCookieUtil.getAllowdomainsIsEmpty();
    }

    public static void removeCookie(Context context) {
        SystemCookieUtil.removeCookie(context);
    }
}
