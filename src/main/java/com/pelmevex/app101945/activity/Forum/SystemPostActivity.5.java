package com.pelmevex.app101945.activity.Forum;

import android.app.ProgressDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebChromeClient;
import android.webkit.WebView;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.appcompat.app.AlertDialog;

import appconfig.AppConstants;
import appconfig.AppEnvironment;
import butterknife.BindView;
import com.pelmevex.app101945.js.WapAppInterface;
import com.pelmevex.app101945.js.WebAppInterface;
import com.pelmevex.app101945.js.system.SystemCookieUtil;
import com.pelmevex.app101945.util.HostUtil;
import com.pelmevex.app101945.webviewlibrary.SystemPermissionRequestWrapper;
import com.pelmevex.app101945.webviewlibrary.WebPermissionHelper;
import com.pelmevex.app101945.webviewlibrary.X5PermissionRequestWrapper;
import com.pelmevex.app101945.wedgit.dialog.ChooserDialog;
import com.pelmevex.app101945.wedgit.dialog.MenuDialog;
import com.pelmevex.app101945.wedgit.dialog.PageJumpDialog;
import com.pelmevex.app101945.wedgit.dialog.PhotoDialog;
import com.qianfanyun.base.base.BaseActivity;
import com.qianfanyun.base.entity.forum.Params;
import com.qianfanyun.base.util.WebParamUtil;
import com.qianfanyun.base.util.WebViewConfigUtil;
import com.qianfanyun.base.wedgit.JsReplyView;
import com.qianfanyun.base.wedgit.custom.ReplyConfig;
import com.tencent.smtt.export.external.interfaces.IX5WebChromeClient;
import com.tencent.smtt.export.external.interfaces.JsResult;
import com.tencent.smtt.export.external.interfaces.PermissionRequest;
import com.tencent.smtt.export.external.interfaces.SslError;
import com.tencent.smtt.export.external.interfaces.SslErrorHandler;
import com.tencent.smtt.export.external.interfaces.WebResourceRequest;
import com.tencent.smtt.export.external.interfaces.WebResourceResponse;
import com.tencent.smtt.sdk.DownloadListener;
import com.tencent.smtt.sdk.ValueCallback;
import com.wangjing.utilslibrary.DensityUtils;
import com.wangjing.utilslibrary.LogUtil;
import com.wangjing.utilslibrary.ResourceUtil;

import offline.OfflineInterceptor;

import popup.PopupManager;

import share.ShareHelper;

import systemcallback.SystemFileChooserCallback;
import systemcallback.SystemInterceptRequestCallback;
import systemcallback.SystemUrlLoadingCallback;
import systemcallback.SystemWebClientCallback;

import webcore.OnScrollChangedListener;
import webcore.WebviewBuilder;

import x5callback.X5FileChooserCallback;
import x5callback.X5InterceptRequestCallback;
import x5callback.X5UrlLoadingCallback;
import x5callback.X5WebClientCallback;

import x5util.X5Checker;

/**
 * Activity that shows a page in a web view backed either by the X5 engine or by the system
 * WebView. It bridges page events to native dialogs, fullscreen video, downloads, cookie sync and
 * the share icon.
 */
public class SystemPostActivity extends BaseActivity {
    public static final int PAGE_MODE_ONE = 1;
    public static final int PAGE_MODE_TWO = 2;
    public static final int REQUEST_TYPE_FIRST = 1;
    public static final int REQUEST_TYPE_SECOND = 2;
    public static final int LOGIN_REQUEST_CODE = 3;
    public String shareTitle;
    public String shareContent;
    public String shareUrl;
    public String shareImageUrl;
    public ShareHelper shareHelper;
    public PageJumpDialog pageJumpDialog;
    public ProgressDialog progressDialog;
    public String pageTitle;
    public MenuDialog menuDialog;
    public ImageView topImage;
    public FrameLayout webviewContainer;
    public WapAppInterface wapAppInterface;
    public ChooserDialog chooserDialog;
    public String contentText;
    public String extraText;
    @BindView(com.pelmevex.app101945.R.id.fl_all)
    FrameLayout fl_all;
    @BindView(com.pelmevex.app101945.R.id.frame_full_video_content)
    FrameLayout frameFullVideoContent;
    @BindView(com.pelmevex.app101945.R.id.frame_full_video)
    FrameLayout frame_full_video;
    public int webContentWidth;
    public int webContentHeight;
    @BindView(com.pelmevex.app101945.R.id.icon_share)
    RelativeLayout icon_share;
    public float goldAmount;
    public PhotoDialog photoDialog;
    public String keyword;
    public int currentPage;
    public String webTag;
    public int postId;
    public int replyType;
    public String searchText;
    public int forumId;
    public boolean needRefresh;
    public int extraFlag;
    public JsReplyView jsReplyView;
    public ReplyConfig replyConfig;
    public String lastSearch;
    public int pointValue;
    public String webAppTag = null;
    public String forumIdText = "0";
    public boolean dataLoaded = false;
    public boolean fullScreenMode = false;
    public boolean showReplyBox = true;
    public String coverUrl = "";
    public String summary = "";
    public boolean isSharing = false;
    public boolean isLoading = false;
    public boolean replyShowing = false;
    public boolean canScroll = true;
    public boolean commentEnabled = true;
    public int collectState = 0;
    public int commentCount = 0;
    public boolean isEditable = false;
    /**
     * A no-argument Handler binds to the looper of the thread that constructs the activity, which
     * is the main thread.
     */
    public Handler handler = new Handler();
    public long lastRequestTime = 0L;
    public long lastScrollTime = 0L;
    public int floorIndex = 0;
    public boolean collected = false;
    public boolean isFirstLoad = true;

    /**
     * Attaches the web view, whichever engine getIWebview() wraps, configures cookies, user agent
     * and JS bridges, installs all page callbacks, and then starts loading. It must run after
     * webviewContainer and the bound views exist, because the callbacks use fl_all,
     * frameFullVideoContent, frame_full_video and icon_share.
     */
    private void initWebview() {
        // -1, -1 is MATCH_PARENT for both axes, so the web view fills webviewContainer. The 0 on
        // the next line is VISIBLE.
        webviewContainer.addView(getIWebview().getIView(), new ViewGroup.LayoutParams(-1, -1));
        webviewContainer.setVisibility(0);
        getIWebview().setAcceptThirdPartyCookies(true);
        // The leading dot scopes the synced cookie to the site domain and its subdomains. It runs
        // before loadPage() so the first request already carries it.
        SystemCookieUtil.syncBBSCookie(this, "." + ResourceUtil.getString(com.pelmevex.app101945.R.string.site_domain));
        // The user agent is the engine's own string plus a fixed suffix. It is computed once,
        // before branching, and both builders use it.
        String userAgent = getIWebview().getUserAgentString() + "; " + AppConstants.USER_AGENT_SUFFIX;
        // wapAppInterface is built before the builder because the same instance is registered as
        // "QFNewPost" and kept in a field. "QFNew" and "QFH5" each get their own new
        // WebAppInterface with identical arguments.
        wapAppInterface = new WapAppInterface(this, getIWebview(), webTag);
        // The X5 and system branches mirror each other step for step: settings, builder, JS
        // interfaces, callbacks, then the download listener. A change in one branch almost always
        // needs the same change in the other.
        if (X5Checker.isX5WebView(getIWebview())) {
            WebViewConfigUtil.initX5Settings(getIWebview().getX5WebView());
            // The extension may be null, and the video parameters are only pushed when it exists.
            // The keys and values are passed through to the engine unchanged.
            if (getIWebview().getX5WebView().getX5WebViewExtension() != null) {
                Bundle bundle = new Bundle();
                bundle.putBoolean("standardFullScreen", false);
                bundle.putBoolean("supportLiteWnd", false);
                bundle.putInt("DefaultVideoScreen", 2);
                getIWebview().getX5WebView().getX5WebViewExtension().invokeMiscMethod("setVideoParams", bundle);
            }
            getIWebview()
                    .setWebviewBuilderWithBuild(new WebviewBuilder().setDebugMode(AppEnvironment.isDebug()).setUserAgent(userAgent)
                    .setCommonParams(WebParamUtil.getCommonParams())
                    .setTag(webTag).setCacheMode(getWebCacheMode()).setJavaScriptEnabled(true).setDomStorageEnabled(true)
                    .setHosts(HostUtil.getHosts())
                    .addJavascriptInterface(new WebAppInterface(this, getIWebview(), false, webAppTag, 0, DensityUtils.dp2px(mContext, 50.0F)), "QFNew")
                    .addJavascriptInterface(new WebAppInterface(this, getIWebview(), false, webAppTag, 0, DensityUtils.dp2px(mContext, 50.0F)), "QFH5")
                    .addJavascriptInterface(wapAppInterface, "QFNewPost").setOnScrollChangedListener(new OnScrollChangedListener() {
                @Override
                public void onScrollChanged(int left, int top, int oldLeft, int oldTop) {
                    // A top offset of 0 or 1 pixel counts as being at the top, which absorbs
                    // rounding on some densities.
                    if (top <= 1) {
                        SystemPostActivity.setAtTop(SystemPostActivity.this, true);
                    } else {
                        SystemPostActivity.setAtTop(SystemPostActivity.this, false);
                    }
                    // Any scroll closes the shared popup, so it never stays anchored to content
                    // that has moved.
                    PopupManager.getInstance().dismiss();
                }
            }).setX5FileChooserCallback(new X5FileChooserCallback() {
                @Override
                public boolean onShowFileChooser(ValueCallback<Uri[]> callback,
                        com.tencent.smtt.sdk.WebChromeClient.FileChooserParams params) {
                    return SystemPostActivity.openX5FileChooser(SystemPostActivity.this, callback, params);
                }
            }).setX5UrlLoadingCallback(new X5UrlLoadingCallback() {
                @Override
                public boolean shouldOverrideUrlLoading(com.tencent.smtt.sdk.WebView view, String url) {
                    return SystemPostActivity.handleUrlLoading(SystemPostActivity.this, url);
                }

                @Override
                public boolean shouldOverrideUrlLoading(com.tencent.smtt.sdk.WebView view, WebResourceRequest request) {
                    return SystemPostActivity.handleX5RequestLoading(SystemPostActivity.this, request);
                }
            }).setX5WebClientCallback(new X5WebClientCallback() {
                @Override
                public void onHideCustomView() {
                    LogUtil.e("Debug", "onHideCustomView");
                    // The callback is notified once and then cleared, so a repeated hide does not
                    // call onCustomViewHidden twice.
                    if (SystemPostActivity.getX5CustomViewCallback(SystemPostActivity.this) != null) {
                        SystemPostActivity.getX5CustomViewCallback(SystemPostActivity.this).onCustomViewHidden();
                        SystemPostActivity.setX5CustomViewCallback(SystemPostActivity.this, null);
                    }
                    // This reverses onShowCustomView: the page layout is shown again, the
                    // fullscreen child is removed and the video frame is hidden (8 is GONE).
                    SystemPostActivity.this.fl_all.setVisibility(0);
                    SystemPostActivity.this.frameFullVideoContent.removeAllViews();
                    SystemPostActivity.this.frame_full_video.setVisibility(8);
                }

                @Override
                public void onJsAlert(String url, String message, JsResult result) {
                    AlertDialog.Builder builder = new AlertDialog.Builder(SystemPostActivity.getX5AlertContext(SystemPostActivity.this))
                            .setTitle("\u63d0\u793a").setMessage(message)
                            .setNegativeButton("\u53d6\u6d88", new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            result.cancel();
                        }
                    }).setPositiveButton("\u786e\u5b9a", new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            result.confirm();
                        }
                    });
                    // The alert is not cancelable, so the only way out is one of the two buttons.
                    // That means the JsResult is always confirmed or cancelled, and the page's
                    // script stays blocked until one of them is pressed.
                    builder.setCancelable(false);
                    builder.create();
                    builder.show();
                }

                @Override
                public void onPageFinished(String url) {
                    super.onPageFinished(url);
                    SystemPostActivity.handlePageFinished(SystemPostActivity.this);
                }

                @Override
                public void onPageStarted(String url, Bitmap bitmap) {
                    super.onPageStarted(url, bitmap);
                    try {
                        // Each new page start marks the page as not loaded and disables the share
                        // icon. Exceptions are logged and swallowed so this hook can never break
                        // navigation.
                        SystemPostActivity.setPageLoaded(SystemPostActivity.this, false);
                        View icon_share = SystemPostActivity.this.icon_share;
                        if (icon_share != null) {
                            icon_share.setEnabled(false);
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }

                @Override
                public void onPermissionRequest(PermissionRequest request) {
                    WebPermissionHelper.requestPermission(SystemPostActivity.getX5PermissionContext(SystemPostActivity.this),
                            new X5PermissionRequestWrapper(request));
                }

                @Override
                public void onProgressChanged(int progress) {
                    super.onProgressChanged(progress);
                    SystemPostActivity.handleProgressChanged(SystemPostActivity.this, progress);
                }

                @Override
                public void onReceivedSslError(SslErrorHandler handler, SslError error) {
                    AlertDialog.Builder builder = new AlertDialog.Builder(SystemPostActivity.getX5SslContext(SystemPostActivity.this));
                    builder.setMessage("SSL\u8bc1\u4e66\u9a8c\u8bc1\u5931\u8d25");
                    builder.setNegativeButton("\u53d6\u6d88", new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            handler.cancel();
                        }
                    });
                    builder.create().show();
                }

                @Override
                public void onReceivedTitle(String title) {
                    super.onReceivedTitle(title);
                }

                @Override
                public void onShowCustomView(View view, IX5WebChromeClient.CustomViewCallback callback) {
                    LogUtil.e("Debug", "onShowCustomViewX5");
                    // The callback is stored before the view is attached so onHideCustomView can
                    // notify it later. Any previous fullscreen child is removed first, so the
                    // container only ever holds one.
                    SystemPostActivity.setX5CustomViewCallback(SystemPostActivity.this, callback);
                    SystemPostActivity.this.frameFullVideoContent.removeAllViews();
                    SystemPostActivity.this.frameFullVideoContent.addView(view, 0);
                    SystemPostActivity.this.frame_full_video.setVisibility(0);
                    SystemPostActivity.this.fl_all.setVisibility(8);
                }
            }).setX5InterceptRequestCallback(new X5InterceptRequestCallback() {
                @Override
                public WebResourceResponse shouldInterceptRequest(com.tencent.smtt.sdk.WebView view,
                        WebResourceRequest request) {
                    // shouldInterceptRequest is called off the main thread, so the cookie sync is
                    // posted to the UI thread. The interceptor's response is returned at once and
                    // does not wait for that sync to run. The "" + prefix turns a null URL string
                    // into "null" rather than throwing.
                    SystemPostActivity.this.runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            LogUtil.e("shouldInterceptRequest2", "\u6267\u884c\u4e86shouldInterceptRequest2");
                            String url = "" + request.getUrl().toString();
                            SystemCookieUtil.syncBBSCookie(SystemPostActivity.this, url);
                        }
                    });
                    // A non-null response from OfflineInterceptor is served instead of the
                    // network. Null lets the engine fetch the resource normally.
                    return OfflineInterceptor.INSTANCE.interceptX5Request(request);
                }

                @Override
                public WebResourceResponse shouldInterceptRequest(com.tencent.smtt.sdk.WebView view, String url) {
                    SystemPostActivity.this.runOnUiThread(new Runnable() {
                        @Override
                        public void run() {}
                    });
                    // Requests that only carry a URL string are not intercepted; null lets the
                    // engine load them itself.
                    return null;
                }
            }));
            // Downloads are not handled in the page. The URL is handed to any app that can VIEW
            // it. The resolveActivity check avoids ActivityNotFoundException, and when nothing can
            // handle the URI the download is silently ignored.
            getIWebview().getX5WebView().setDownloadListener(new DownloadListener() {
                @Override
                public void onDownloadStart(String url, String userAgent, String contentDisposition, String mimetype, long contentLength) {
                    LogUtil.log("download url--->" + url + " userAgent--->" + userAgent + " contentDisposition-->" + contentDisposition
                            + " mimetype-->" + mimetype + " contentLength-->" + contentLength);
                    // The "" + prefix turns a null url into the string "null", so Uri.parse never
                    // gets null.
                    Uri uri = Uri.parse("" + url);
                    Intent intent = new Intent("android.intent.action.VIEW", uri);
                    if (intent.resolveActivity(SystemPostActivity.this.getPackageManager()) != null) {
                        SystemPostActivity.this.startActivity(intent);
                    }
                }
            });
        } else {
            WebViewConfigUtil.initSystemSettings(getIWebview().getWebView());
            getIWebview()
                    .setWebviewBuilderWithBuild(new WebviewBuilder().setDebugMode(AppEnvironment.isDebug()).setUserAgent(userAgent)
                    .setCommonParams(WebParamUtil.getCommonParams())
                    .setTag(webTag).setCacheMode(getWebCacheMode()).setJavaScriptEnabled(true).setDomStorageEnabled(true)
                    .setHosts(HostUtil.getHosts())
                    .addJavascriptInterface(new WebAppInterface(this, getIWebview(), false, webAppTag, 0, DensityUtils.dp2px(mContext, 50.0F)), "QFNew")
                    .addJavascriptInterface(new WebAppInterface(this, getIWebview(), false, webAppTag, 0, DensityUtils.dp2px(mContext, 50.0F)), "QFH5")
                    .addJavascriptInterface(wapAppInterface, "QFNewPost").setOnScrollChangedListener(new OnScrollChangedListener() {
                @Override
                public void onScrollChanged(int left, int top, int oldLeft, int oldTop) {
                    if (top <= 1) {
                        SystemPostActivity.setAtTop(SystemPostActivity.this, true);
                    } else {
                        SystemPostActivity.setAtTop(SystemPostActivity.this, false);
                    }
                    PopupManager.getInstance().dismiss();
                }
            }).setFileChooserCallback(new SystemFileChooserCallback() {
                @Override
                public boolean onShowFileChooser(android.webkit.ValueCallback<Uri[]> callback, WebChromeClient.FileChooserParams params) {
                    return SystemPostActivity.openSystemFileChooser(SystemPostActivity.this, callback, params);
                }
            }).setUrlLoadingCallback(new SystemUrlLoadingCallback() {
                @Override
                public boolean shouldOverrideUrlLoading(WebView view, String url) {
                    return SystemPostActivity.handleUrlLoading(SystemPostActivity.this, url);
                }

                @Override
                public boolean shouldOverrideUrlLoading(WebView view, android.webkit.WebResourceRequest request) {
                    return SystemPostActivity.handleSystemRequestLoading(SystemPostActivity.this, request);
                }
            }).setWebClientCallback(new SystemWebClientCallback() {
                @Override
                public void onHideCustomView() {
                    super.onHideCustomView();
                    LogUtil.e("Debug", "onHideCustomView");
                    // Unlike the X5 branch, which does the teardown inline, this branch delegates
                    // it to exitFullVideo.
                    SystemPostActivity.accessExitFullVideo(SystemPostActivity.this);
                }

                @Override
                public void onJsAlert(String url, String message, android.webkit.JsResult result) {
                    AlertDialog.Builder builder = new AlertDialog.Builder(SystemPostActivity.getAlertContext(SystemPostActivity.this))
                            .setTitle("\u63d0\u793a").setMessage(message)
                            .setNegativeButton("\u53d6\u6d88", new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            result.cancel();
                        }
                    }).setPositiveButton("\u786e\u5b9a", new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            result.confirm();
                        }
                    });
                    // Same rule as the X5 alert: with back-dismissal disabled, every path answers
                    // the JsResult exactly once.
                    builder.setCancelable(false);
                    builder.create();
                    builder.show();
                }

                @Override
                public void onPageFinished(String url) {
                    super.onPageFinished(url);
                    SystemPostActivity.handlePageFinished(SystemPostActivity.this);
                }

                @Override
                public void onPageStarted(String url, Bitmap bitmap) {
                    super.onPageStarted(url, bitmap);
                    try {
                        SystemPostActivity.setPageLoaded(SystemPostActivity.this, false);
                        View icon_share = SystemPostActivity.this.icon_share;
                        if (icon_share != null) {
                            icon_share.setEnabled(false);
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }

                @Override
                public void onPermissionRequest(android.webkit.PermissionRequest request) {
                    WebPermissionHelper.requestPermission(SystemPostActivity.getPermissionContext(SystemPostActivity.this),
                            new SystemPermissionRequestWrapper(request));
                }

                @Override
                public void onProgressChanged(int progress) {
                    super.onProgressChanged(progress);
                    SystemPostActivity.handleProgressChanged(SystemPostActivity.this, progress);
                }

                @Override
                public void onReceivedSslError(android.webkit.SslErrorHandler handler, android.net.http.SslError error) {
                    AlertDialog.Builder builder = new AlertDialog.Builder(SystemPostActivity.getSslContext(SystemPostActivity.this));
                    builder.setMessage("SSL\u8bc1\u4e66\u9a8c\u8bc1\u5931\u8d25");
                    builder.setNegativeButton("\u53d6\u6d88", new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            handler.cancel();
                        }
                    });
                    builder.create().show();
                }

                @Override
                public void onShowCustomView(View view, WebChromeClient.CustomViewCallback callback) {
                    super.onShowCustomView(view, callback);
                    LogUtil.e("Debug", "onShowCustomView");
                    // The system branch stores its callback in a separate slot from the X5 one and
                    // leaves the layout switch to showCustomView.
                    SystemPostActivity.setCustomViewCallback(SystemPostActivity.this, callback);
                    SystemPostActivity.showCustomView(SystemPostActivity.this, view);
                }
            }).setInterceptRequestCallback(new SystemInterceptRequestCallback() {
                @Override
                public android.webkit.WebResourceResponse shouldInterceptRequest(WebView view,
                        android.webkit.WebResourceRequest request) {
                    // Same rule as the X5 branch: the cookie sync is posted to the UI thread, and
                    // the offline interceptor's answer is returned without waiting for it.
                    SystemPostActivity.this.runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            String url = "" + request.getUrl().toString();
                            SystemCookieUtil.syncBBSCookie(SystemPostActivity.this, url);
                        }
                    });
                    return OfflineInterceptor.INSTANCE.interceptRequest(request);
                }

                @Override
                public android.webkit.WebResourceResponse shouldInterceptRequest(WebView view, String url) {
                    SystemPostActivity.this.runOnUiThread(new Runnable() {
                        @Override
                        public void run() {}
                    });
                    return null;
                }
            }));
            getIWebview().getWebView().setDownloadListener(new android.webkit.DownloadListener() {
                @Override
                public void onDownloadStart(String url, String userAgent, String contentDisposition, String mimetype, long contentLength) {
                    LogUtil.log("download url--->" + url + " userAgent--->" + userAgent + " contentDisposition-->" + contentDisposition
                            + " mimetype-->" + mimetype + " contentLength-->" + contentLength);
                    Uri uri = Uri.parse("" + url);
                    Intent intent = new Intent("android.intent.action.VIEW", uri);
                    if (intent.resolveActivity(SystemPostActivity.this.getPackageManager()) != null) {
                        SystemPostActivity.this.startActivity(intent);
                    }
                }
            });
        }
        // Both engines expose their own HitTestResult type, so the same check is written twice,
        // once per engine.
        getIWebview().getIView().setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View view) {
                // Hit test types 5 and 8 are images and linked images
                if (X5Checker.isX5WebView(SystemPostActivity.accessGetIWebview(SystemPostActivity.this))) {
                    com.tencent.smtt.sdk.WebView.HitTestResult hitTestResult2X5 = SystemPostActivity.accessGetIWebview(SystemPostActivity.this)
                            .getHitTestResult2X5();
                    LogUtil.log("\u957f\u6309\u4e8b\u4ef6\u89e6\u53d1,type=====>" + hitTestResult2X5.getType() + "extra=====>"
                            + hitTestResult2X5.getExtra());
                    if (hitTestResult2X5.getType() == 5 || hitTestResult2X5.getType() == 8) {
                        // The post info is set before showWithImage so the dialog opens with the
                        // current title and content. The "" + prefixes turn nulls into "null".
                        SystemPostActivity.getChooserDialog(SystemPostActivity.this)
                                .setPostInfo("" + SystemPostActivity.getDialogTitle(SystemPostActivity.this),
                                "" + SystemPostActivity.getDialogContent(SystemPostActivity.this), 0);
                        SystemPostActivity.getChooserDialog(SystemPostActivity.this).showWithImage(hitTestResult2X5.getExtra());
                    }
                } else {
                    WebView.HitTestResult hitTestResult2 = SystemPostActivity.accessGetIWebview(SystemPostActivity.this)
                            .getHitTestResult2();
                    LogUtil.log("\u957f\u6309\u4e8b\u4ef6\u89e6\u53d1,type=====>" + hitTestResult2.getType() + "extra=====>"
                            + hitTestResult2.getExtra());
                    if (hitTestResult2.getType() == 5 || hitTestResult2.getType() == 8) {
                        SystemPostActivity.getChooserDialog(SystemPostActivity.this)
                                .setPostInfo("" + SystemPostActivity.getDialogTitle(SystemPostActivity.this),
                                "" + SystemPostActivity.getDialogContent(SystemPostActivity.this), 0);
                        SystemPostActivity.getChooserDialog(SystemPostActivity.this).showWithImage(hitTestResult2.getExtra());
                    }
                }
                // Returning false leaves the long press unconsumed, so the web view's own
                // long-press handling still runs even after the image dialog opens.
                return false;
            }
        });
        // With the drawing cache enabled, the rendered page can be read back from the view as a
        // bitmap.
        getIWebview().getIView().setDrawingCacheEnabled(true);
        // The page loads last, after every setting, bridge and callback is installed, so none of
        // them miss the first request.
        loadPage();
    }

    /**
     * The static helpers from here on each read or write a single field, or call a single private
     * method, of the activity passed in. The anonymous callbacks in initWebview go through them
     * instead of touching members directly.
     */
    public static void setLastRequestTime(SystemPostActivity activity, long time) {
        activity.lastRequestTime = time;
    }

    public static void accessInitWebview(SystemPostActivity activity) {
        activity.initWebview();
    }

    /**
     * Several getters below, such as getViewContext, getHostContext and getMenuContext, all return
     * the same mContext. The different names do not mean different contexts.
     */
    public static Context getViewContext(SystemPostActivity activity) {
        return activity.mContext;
    }

    public static String getShareContent(SystemPostActivity activity) {
        return activity.shareContent;
    }

    public static void setDataLoaded(SystemPostActivity activity, boolean value) {
        activity.dataLoaded = value;
    }

    public static void accessLoadPostData(SystemPostActivity activity) {
        activity.loadPostData();
    }

    public static Context getHostContext(SystemPostActivity activity) {
        return activity.mContext;
    }

    public static int getReplyType(SystemPostActivity activity) {
        return activity.replyType;
    }

    public static void setReplyShowing(SystemPostActivity activity, boolean value) {
        activity.replyShowing = value;
    }

    public static void accessSaveScrollPosition(SystemPostActivity activity) {
        activity.saveScrollPosition();
    }

    public static Context getMenuContext(SystemPostActivity activity) {
        return activity.mContext;
    }

    public static int getFloorIndex(SystemPostActivity activity) {
        return activity.floorIndex;
    }

    public static void setNeedRefresh(SystemPostActivity activity, boolean value) {
        activity.needRefresh = value;
    }

    /**
     * Both ints go to collectPost unchanged and in the same order.
     */
    public static void accessCollectPost(SystemPostActivity activity, int first, int second) {
        activity.collectPost(first, second);
    }

    public static Context getWebContext(SystemPostActivity activity) {
        return activity.mContext;
    }

    public static ReplyConfig getReplyConfig(SystemPostActivity activity) {
        return activity.replyConfig;
    }

    public static void setWebContentHeight(SystemPostActivity activity, int height) {
        activity.webContentHeight = height;
    }

    public static void accessLikePost(SystemPostActivity activity, String value) {
        activity.likePost(value);
    }

    public static Context getAppContext(SystemPostActivity activity) {
        return activity.mContext;
    }

    public static ProgressDialog getProgressDialog(SystemPostActivity activity) {
        return activity.progressDialog;
    }

    public static void setWebContentWidth(SystemPostActivity activity, int width) {
        activity.webContentWidth = width;
    }

    public static void accessResetPagingState(SystemPostActivity activity) {
        activity.resetPagingState();
    }

    public static Context getPageContext(SystemPostActivity activity) {
        return activity.mContext;
    }

    public static String getShareTitle(SystemPostActivity activity) {
        return activity.shareTitle;
    }

    public static void setCollectState(SystemPostActivity activity, int state) {
        activity.collectState = state;
    }

    public static void accessExitFullVideo(SystemPostActivity activity) {
        activity.exitFullVideo();
    }

    public static Context getPermissionContext(SystemPostActivity activity) {
        return activity.mContext;
    }

    public static int getCurrentPage(SystemPostActivity activity) {
        return activity.currentPage;
    }

    public static void setCollected(SystemPostActivity activity, boolean value) {
        activity.collected = value;
    }

    /**
     * The Params object is passed through as is; this helper neither checks nor copies it.
     */
    public static void accessSaveReadHistory(SystemPostActivity activity, Params params) {
        activity.saveReadHistory(params);
    }

    public static Context getSharedContext(SystemPostActivity activity) {
        return activity.mContext;
    }

    public static long getLastRequestTime(SystemPostActivity activity) {
        return activity.lastRequestTime;
    }
}
