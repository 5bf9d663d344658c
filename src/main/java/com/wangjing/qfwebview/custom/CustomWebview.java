/*
 * Adapts the system WebView to the IWebview interface, so callers switch engines by choosing this
 * class or CustomWebviewX5. Here getX5WebView and getHitTestResult2X5 return null, so code holding
 * an IWebview must know which engine it has before using them.
 */
package com.wangjing.qfwebview.custom;

import android.content.Context;
import android.view.View;
import android.webkit.CookieManager;
import android.webkit.WebView;

import browser.IWebview;
import webcore.WebviewBuilder;

/** IWebview on the system android.webkit.WebView. */
public class CustomWebview implements IWebview {

    /**
     * Created once in the constructor and used by every method; after destroy it must not be used
     * again.
     */
    private final WebView webView;

    public CustomWebview(Context context) {
        webView = new WebView(context);
    }

    public View getIView() {
        return webView;
    }

    public WebView getWebView() {
        return webView;
    }

    /** None: this one runs on the system engine. */
    public com.tencent.smtt.sdk.WebView getX5WebView() {
        return null;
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
        // Third-party cookie acceptance is set per WebView on the process-wide CookieManager.
        CookieManager.getInstance().setAcceptThirdPartyCookies(webView, accept);
    }

    public String getUserAgentString() {
        return webView.getSettings().getUserAgentString();
    }

    public int getScrollY2() {
        return webView.getScrollY();
    }

    public WebView.HitTestResult getHitTestResult2() {
        return webView.getHitTestResult();
    }

    public com.tencent.smtt.sdk.WebView.HitTestResult getHitTestResult2X5() {
        return null;
    }

    public void scrollTo(int x, int y) {
        webView.scrollTo(x, y);
    }

    public void destroy() {
        // Stops any load and drops child views before destroy, so no pending load or attached
        // child still refers to the destroyed view.
        webView.stopLoading();
        webView.removeAllViews();
        webView.destroy();
    }
}
