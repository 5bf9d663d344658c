package com.wangjing.qfwebview.customx5;

import android.content.Context;
import android.view.View;

import com.tencent.smtt.sdk.CookieManager;
import com.tencent.smtt.sdk.WebView;

import browser.IWebview;
import webcore.WebviewBuilder;

/**
 * IWebview on the X5 (TBS) WebView. Where the X5 core is not loaded (as on a JVM), the TBS WebView
 * itself hands on to the system android.webkit.WebView.
 */
public class CustomWebviewX5 implements IWebview {

    private final WebView webView;

    public CustomWebviewX5(Context context) {
        webView = new WebView(context);
    }

    /** Wraps a web view that a layout already holds. */
    public CustomWebviewX5(WebView webView) {
        this.webView = webView;
    }

    public View getIView() {
        return webView;
    }

    /** None: this one runs on the X5 engine. */
    public android.webkit.WebView getWebView() {
        return null;
    }

    public WebView getX5WebView() {
        return webView;
    }

    /** Lets the builder apply its settings, JS interfaces and callbacks to this web view. */
    public void setWebviewBuilderWithBuild(WebviewBuilder builder) {
        builder.build(this);
    }

    public void loadUrl(String url) {
        webView.loadUrl(url);
    }

    public void loadDataWithBaseURL(String baseUrl, String data, String mimeType, String encoding, String historyUrl) {
        webView.loadDataWithBaseURL(baseUrl, data, mimeType, encoding, historyUrl);
    }

    public void setAcceptThirdPartyCookies(boolean accept) {
        CookieManager.getInstance().setAcceptThirdPartyCookies(webView, accept);
    }

    public String getUserAgentString() {
        return webView.getSettings().getUserAgentString();
    }

    public int getScrollY2() {
        return webView.getWebScrollY();
    }

    public android.webkit.WebView.HitTestResult getHitTestResult2() {
        return null;
    }

    public WebView.HitTestResult getHitTestResult2X5() {
        return webView.getHitTestResult();
    }

    public void scrollTo(int x, int y) {
        webView.scrollTo(x, y);
    }

    public void destroy() {
        webView.stopLoading();
        webView.removeAllViews();
        webView.destroy();
    }
}
