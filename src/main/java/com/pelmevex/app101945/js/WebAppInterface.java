package com.pelmevex.app101945.js;

import android.app.Activity;
import android.view.View;
import android.webkit.JavascriptInterface;

import com.pelmevex.app101945.util.HostUtil;

import browser.IWebview;

/**
 * The app's JS interface for its web pages ("QFNew" / "QFH5"). Calls run on the UI thread and
 * only for pages of the site's own hosts.
 */
public class WebAppInterface {
    private final Activity activity;
    private final IWebview iWebview;
    public final boolean isInMainTab;
    public final String pageTitle;
    public final int pageType;
    public final int titleHeight;

    public WebAppInterface(Activity activity, IWebview iWebview, boolean isInMainTab, String pageTitle, int pageType, int titleHeight) {
        this.activity = activity;
        this.iWebview = iWebview;
        this.isInMainTab = isInMainTab;
        this.pageTitle = pageTitle;
        this.pageType = pageType;
        this.titleHeight = titleHeight;
    }

    /**
     * The page asks the user to pick images (type 1) or a video and have them uploaded; the result
     * goes back to the page's function jsCallbackName through a JsUploadEvent.
     */
    @JavascriptInterface
    public void uploadImageOrVideo(int type, String jsUploadOptions, String jsCallbackName) {
        activity.runOnUiThread(new WebAppInterface$61(this, type, jsUploadOptions, jsCallbackName));
    }

    /**
     * Whether the page now shown belongs to the site (must run on the UI thread).
     */
    static boolean isDomainInWhiteList(WebAppInterface webAppInterface) {
        View view = webAppInterface.iWebview == null ? null : webAppInterface.iWebview.getIView();
        String url = null;
        if (view instanceof android.webkit.WebView) {
            url = ((android.webkit.WebView) view).getUrl();
        } else if (view instanceof com.tencent.smtt.sdk.WebView) {
            url = ((com.tencent.smtt.sdk.WebView) view).getUrl();
        }
        return HostUtil.isOwnHost(url);
    }

    /**
     * The tag the page's web view was set up with; events for the page carry it.
     */
    static String getTagOf(WebAppInterface webAppInterface) {
        View view = webAppInterface.iWebview == null ? null : webAppInterface.iWebview.getIView();
        return view == null ? "" : "" + view.getTag();
    }
}
