/*
 * Applies one fixed set of web settings to either a platform WebView or a Tencent X5 WebView:
 * JavaScript and DOM storage on, a wide viewport fitted to the screen, zoom off and compatibility
 * mixed-content mode. The two methods set the same values in the same order, one per engine, and
 * each ignores a null view.
 */
package com.qianfanyun.base.util;

import android.webkit.WebSettings;
import android.webkit.WebView;

/**
 * The settings every in-app web page gets: JavaScript, DOM storage, zoom off, mixed content
 * allowed for the app's own pages.
 */
public class WebViewConfigUtil {

    public static void initSystemSettings(WebView webView) {
        if (webView == null) {
            return;
        }
        WebSettings settings = webView.getSettings();
        settings.setJavaScriptEnabled(true);
        settings.setDomStorageEnabled(true);
        settings.setUseWideViewPort(true);
        settings.setLoadWithOverviewMode(true);
        settings.setSupportZoom(false);
        settings.setMixedContentMode(WebSettings.MIXED_CONTENT_COMPATIBILITY_MODE);
    }

    public static void initX5Settings(com.tencent.smtt.sdk.WebView webView) {
        if (webView == null) {
            return;
        }
        com.tencent.smtt.sdk.WebSettings settings = webView.getSettings();
        settings.setJavaScriptEnabled(true);
        settings.setDomStorageEnabled(true);
        settings.setUseWideViewPort(true);
        settings.setLoadWithOverviewMode(true);
        settings.setSupportZoom(false);
        // The X5 settings take the platform's mixed-content constant.
        settings.setMixedContentMode(WebSettings.MIXED_CONTENT_COMPATIBILITY_MODE);
    }
}
