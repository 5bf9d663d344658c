package com.pelmevex.app101945.js;

import android.app.Activity;
import android.view.View;
import android.webkit.JavascriptInterface;

import com.pelmevex.app101945.MyApplication;
import com.pelmevex.app101945.util.HostUtil;
import com.qianfanyun.base.entity.event.webview.PostSideEvent;
import com.qianfanyun.base.entity.event.webview.QfH5_HideMenuEvent;
import com.qianfanyun.base.entity.event.webview.QfH5_OpenShareDialogEvent;
import com.qianfanyun.base.entity.event.webview.QfH5_OpenShareEvent;
import com.qianfanyun.base.entity.event.webview.QfH5_RefreshEvent;
import com.qianfanyun.base.entity.event.webview.QfH5_SetOutOpenEvent;
import com.qianfanyun.base.entity.event.webview.QfH5_SetShareInfoEvent;
import com.qianfanyun.base.entity.event.webview.QfH5_SetShareWordEvent;
import com.qianfanyun.base.entity.event.webview.QfH5_SetSharableEvent;

import browser.IWebview;
import pageevent.ClosePageEvent;

/**
 * The app's JS interface for its web pages ("QFNew" / "QFH5"). Calls run on the UI thread;
 * uploads only for pages of the site's own hosts.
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
        activity.runOnUiThread(new PickAndUploadTask(this, type, jsUploadOptions, jsCallbackName));
    }

    /** The page asks to be loaded again. */
    @JavascriptInterface
    public void refresh() {
        QfH5_RefreshEvent event = new QfH5_RefreshEvent();
        event.setTag(getTagOf(this));
        post(event);
    }

    /** Shares straight to a platform: 1 WeChat, 2 Moments, 3 QQ, 4 QZone, 5 Weibo, 6 copy the link. */
    @JavascriptInterface
    public void openShare(int platform) {
        QfH5_OpenShareEvent event = new QfH5_OpenShareEvent();
        event.setTag(getTagOf(this));
        event.setPlatform(platform);
        post(event);
    }

    /** What the page's shares carry; functionName hears of each share's result. */
    @JavascriptInterface
    public void setShareInfo(String title, String url, String image, String description, int shareType, String shareAppLink,
                             String functionName) {
        QfH5_SetShareInfoEvent event = new QfH5_SetShareInfoEvent();
        event.setTag(getTagOf(this));
        event.setTitle(title);
        event.setUrl(url);
        event.setImage(image);
        event.setDescription(description);
        event.setShareType(shareType);
        event.setShareAppLink(shareAppLink);
        event.setFromNewJS(true);
        event.setFunctionName(functionName);
        post(event);
    }

    @JavascriptInterface
    public void openShareDialog() {
        QfH5_OpenShareDialogEvent event = new QfH5_OpenShareDialogEvent();
        event.setTag(getTagOf(this));
        post(event);
    }

    /** hideMenu 1 hides the screen's share and collect buttons (type 2), any other value shows them. */
    @JavascriptInterface
    public void hideMenu(int type, int hideMenu) {
        QfH5_HideMenuEvent event = new QfH5_HideMenuEvent();
        event.setTag(getTagOf(this));
        event.setType(type);
        event.setHideMenu(hideMenu);
        post(event);
    }

    /** hide 1 takes sharing out of the share menu. */
    @JavascriptInterface
    public void setSharable(int hide) {
        QfH5_SetSharableEvent event = new QfH5_SetSharableEvent();
        event.setTag(getTagOf(this));
        event.setHide(hide);
        post(event);
    }

    /** hideOut 1 takes "open in the browser" out of the share menu. */
    @JavascriptInterface
    public void setOutOpen(int hideOut) {
        QfH5_SetOutOpenEvent event = new QfH5_SetOutOpenEvent();
        event.setTag(getTagOf(this));
        event.setHideOut(hideOut);
        post(event);
    }

    /** The password word that goes with the page's shares; jsCallbackName hears whether it was taken. */
    @JavascriptInterface
    public void setShareWord(String word, String jsCallbackName) {
        QfH5_SetShareWordEvent event = new QfH5_SetShareWordEvent();
        event.setTag(getTagOf(this));
        event.setWord(word);
        event.setJsCallbackName(jsCallbackName);
        post(event);
    }

    /** Closes the screen; type 1 goes back to the main tabs. */
    @JavascriptInterface
    public void closePage(int type) {
        ClosePageEvent event = new ClosePageEvent();
        event.setTag(getTagOf(this));
        event.setType(type);
        post(event);
    }

    /** functionName hears how the publishing that the page started ends. */
    @JavascriptInterface
    public void postSide(String functionName) {
        PostSideEvent event = new PostSideEvent();
        event.setTag(getTagOf(this));
        event.setFunctionName(functionName);
        post(event);
    }

    /** Hands the page's request to its screen (on the UI thread); the event carries the page's tag. */
    private void post(final Object event) {
        activity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                MyApplication.getBus().post(event);
            }
        });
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
