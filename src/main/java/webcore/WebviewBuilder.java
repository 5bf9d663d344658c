/*
 * Gathers web view settings through chained setters and applies them in build(IWebview) to
 * whichever engine the IWebview holds. The X5 view is used when present, otherwise the system
 * view, and only that engine's group of callbacks (the X5 ones or the system ones) is wired.
 * buildX5 and buildSystem go through the same steps in the same order: debugging flag, settings, a
 * cookie for each host and common parameter, JS interfaces, scroll listener, then page and chrome
 * clients that forward events. An unset callback gives the usual default: loads stay in the view,
 * requests are not intercepted, alerts use the engine's dialog, and SSL errors and permission
 * requests are refused.
 */
package webcore;

import android.graphics.Bitmap;
import android.view.View;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import browser.IWebview;
import systemcallback.SystemFileChooserCallback;
import systemcallback.SystemInterceptRequestCallback;
import systemcallback.SystemUrlLoadingCallback;
import systemcallback.SystemWebClientCallback;
import x5callback.X5FileChooserCallback;
import x5callback.X5InterceptRequestCallback;
import x5callback.X5UrlLoadingCallback;
import x5callback.X5WebClientCallback;

/**
 * Collects a page's web view setup (settings, JS interfaces, callbacks) and applies it to the X5
 * or the system web view behind an IWebview in build(IWebview). The common parameters are set as
 * cookies on each of the site's hosts, so the site's pages know the user and device.
 */
public class WebviewBuilder {

    private boolean debugMode;
    private String userAgent;
    /**
     * Never null, because the setter swaps null for an empty map, so build can loop over it
     * without checks.
     */
    private Map<String, String> commonParams = new LinkedHashMap<>();
    private Object tag;
    /**
     * -1 means not set, so build leaves the engine's own cache mode in place.
     */
    private int cacheMode = -1;
    private boolean javaScriptEnabled;
    private boolean domStorageEnabled;
    /**
     * Never null, like commonParams; an empty list sets no cookies at all.
     */
    private List<String> hosts = new ArrayList<>();
    /**
     * Keyed by the name the page's scripts use; adding a second object under the same name
     * replaces the first.
     */
    private final Map<String, Object> javascriptInterfaces = new LinkedHashMap<>();
    private OnScrollChangedListener onScrollChangedListener;
    /**
     * The X5 callbacks serve only an X5 view and the four below serve only a system view; build
     * wires one group, never both.
     */
    private X5FileChooserCallback x5FileChooserCallback;
    private X5UrlLoadingCallback x5UrlLoadingCallback;
    private X5WebClientCallback x5WebClientCallback;
    private X5InterceptRequestCallback x5InterceptRequestCallback;
    private SystemFileChooserCallback fileChooserCallback;
    private SystemUrlLoadingCallback urlLoadingCallback;
    private SystemWebClientCallback webClientCallback;
    private SystemInterceptRequestCallback interceptRequestCallback;

    public WebviewBuilder setDebugMode(boolean debugMode) {
        this.debugMode = debugMode;
        return this;
    }

    public WebviewBuilder setUserAgent(String userAgent) {
        this.userAgent = userAgent;
        return this;
    }

    public WebviewBuilder setCommonParams(Map<String, String> commonParams) {
        // The caller's map is kept, not copied, so changes the caller makes before build still
        // reach the cookies.
        this.commonParams = commonParams == null ? new LinkedHashMap<String, String>() : commonParams;
        return this;
    }

    public WebviewBuilder setTag(Object tag) {
        this.tag = tag;
        return this;
    }

    /**
     * Takes the engine's cache mode constant; any value other than -1 is written in build.
     */
    public WebviewBuilder setCacheMode(int cacheMode) {
        this.cacheMode = cacheMode;
        return this;
    }

    public WebviewBuilder setJavaScriptEnabled(boolean javaScriptEnabled) {
        this.javaScriptEnabled = javaScriptEnabled;
        return this;
    }

    public WebviewBuilder setDomStorageEnabled(boolean domStorageEnabled) {
        this.domStorageEnabled = domStorageEnabled;
        return this;
    }

    public WebviewBuilder setHosts(List<String> hosts) {
        // Like setCommonParams, the list is kept by reference, and null becomes an empty list.
        this.hosts = hosts == null ? new ArrayList<String>() : hosts;
        return this;
    }

    public WebviewBuilder addJavascriptInterface(Object object, String name) {
        // The arguments come in as object then name, as in WebView.addJavascriptInterface, and are
        // stored by name.
        javascriptInterfaces.put(name, object);
        return this;
    }

    public WebviewBuilder setOnScrollChangedListener(OnScrollChangedListener listener) {
        this.onScrollChangedListener = listener;
        return this;
    }

    public WebviewBuilder setX5FileChooserCallback(X5FileChooserCallback callback) {
        this.x5FileChooserCallback = callback;
        return this;
    }

    public WebviewBuilder setX5UrlLoadingCallback(X5UrlLoadingCallback callback) {
        this.x5UrlLoadingCallback = callback;
        return this;
    }

    public WebviewBuilder setX5WebClientCallback(X5WebClientCallback callback) {
        this.x5WebClientCallback = callback;
        return this;
    }

    public WebviewBuilder setX5InterceptRequestCallback(X5InterceptRequestCallback callback) {
        this.x5InterceptRequestCallback = callback;
        return this;
    }

    public WebviewBuilder setFileChooserCallback(SystemFileChooserCallback callback) {
        this.fileChooserCallback = callback;
        return this;
    }

    public WebviewBuilder setUrlLoadingCallback(SystemUrlLoadingCallback callback) {
        this.urlLoadingCallback = callback;
        return this;
    }

    public WebviewBuilder setWebClientCallback(SystemWebClientCallback callback) {
        this.webClientCallback = callback;
        return this;
    }

    public WebviewBuilder setInterceptRequestCallback(SystemInterceptRequestCallback callback) {
        this.interceptRequestCallback = callback;
        return this;
    }

    /** Applies everything set so far to the web view; the engine it runs on decides which callbacks apply. */
    public void build(IWebview webview) {
        // X5 is tried first; when the IWebview holds neither view, only the tag is applied.
        if (webview.getX5WebView() != null) {
            buildX5(webview.getX5WebView());
        } else if (webview.getWebView() != null) {
            buildSystem(webview.getWebView());
        }
        if (tag != null) {
            // The tag goes on the view from getIView(), whichever engine is running.
            webview.getIView().setTag(tag);
        }
    }

    private void setScrollListener(View view) {
        // Passes the platform scroll event's four values on unchanged; without a listener nothing
        // is set, so a listener already on the view stays.
        if (onScrollChangedListener != null) {
            view.setOnScrollChangeListener(new View.OnScrollChangeListener() {
                @Override
                public void onScrollChange(View v, int left, int top, int oldLeft, int oldTop) {
                    onScrollChangedListener.onScrollChanged(left, top, oldLeft, oldTop);
                }
            });
        }
    }

    private void buildSystem(final android.webkit.WebView webView) {
        // The debugging flag is a static setting, so it applies to every web view in the process,
        // not only this one.
        android.webkit.WebView.setWebContentsDebuggingEnabled(debugMode);
        android.webkit.WebSettings settings = webView.getSettings();
        // A null user agent keeps the engine's default string.
        if (userAgent != null) {
            settings.setUserAgentString(userAgent);
        }
        if (cacheMode != -1) {
            settings.setCacheMode(cacheMode);
        }
        // Unlike the user agent and cache mode, these two are always written, so a builder that
        // never sets them turns JavaScript and DOM storage off.
        settings.setJavaScriptEnabled(javaScriptEnabled);
        settings.setDomStorageEnabled(domStorageEnabled);
        android.webkit.CookieManager cookieManager = android.webkit.CookieManager.getInstance();
        // Every host gets every parameter: 2 hosts and 3 parameters make 6 setCookie calls, each a
        // bare "key=value" with no other attributes.
        for (String host : hosts) {
            for (Map.Entry<String, String> param : commonParams.entrySet()) {
                cookieManager.setCookie(host, param.getKey() + "=" + param.getValue());
            }
        }
        // Each object is exposed to the page's scripts as a global under its map key.
        for (Map.Entry<String, Object> entry : javascriptInterfaces.entrySet()) {
            webView.addJavascriptInterface(entry.getValue(), entry.getKey());
        }
        setScrollListener(webView);
        // The callback fields are read when each event fires, not now, so a callback set after
        // build still takes effect.
        webView.setWebViewClient(new android.webkit.WebViewClient() {
            @Override
            public boolean shouldOverrideUrlLoading(android.webkit.WebView view, String url) {
                // Both shouldOverrideUrlLoading forms go to the same callback; false, which is
                // also the result with no callback, lets the view load the url itself.
                return urlLoadingCallback != null && urlLoadingCallback.shouldOverrideUrlLoading(view, url);
            }

            @Override
            public boolean shouldOverrideUrlLoading(android.webkit.WebView view, android.webkit.WebResourceRequest request) {
                return urlLoadingCallback != null && urlLoadingCallback.shouldOverrideUrlLoading(view, request);
            }

            @Override
            public android.webkit.WebResourceResponse shouldInterceptRequest(android.webkit.WebView view, android.webkit.WebResourceRequest request) {
                // Null lets the engine fetch the resource normally.
                return interceptRequestCallback == null ? null : interceptRequestCallback.shouldInterceptRequest(view, request);
            }

            @Override
            public android.webkit.WebResourceResponse shouldInterceptRequest(android.webkit.WebView view, String url) {
                return interceptRequestCallback == null ? null : interceptRequestCallback.shouldInterceptRequest(view, url);
            }

            @Override
            public void onPageStarted(android.webkit.WebView view, String url, Bitmap favicon) {
                // Page and chrome events are dropped while webClientCallback is unset, except the
                // SSL, alert and permission events, which have their own fallbacks below.
                if (webClientCallback != null) {
                    webClientCallback.onPageStarted(url, favicon);
                }
            }

            @Override
            public void onPageFinished(android.webkit.WebView view, String url) {
                if (webClientCallback != null) {
                    webClientCallback.onPageFinished(url);
                }
            }

            @Override
            public void onReceivedSslError(android.webkit.WebView view, android.webkit.SslErrorHandler handler, android.net.http.SslError error) {
                if (webClientCallback != null) {
                    webClientCallback.onReceivedSslError(handler, error);
                } else {
                    // With no callback, the load is cancelled rather than continued past the
                    // certificate error.
                    handler.cancel();
                }
            }
        });
        webView.setWebChromeClient(new android.webkit.WebChromeClient() {
            @Override
            public void onProgressChanged(android.webkit.WebView view, int newProgress) {
                if (webClientCallback != null) {
                    webClientCallback.onProgressChanged(newProgress);
                }
            }

            @Override
            public void onReceivedTitle(android.webkit.WebView view, String title) {
                if (webClientCallback != null) {
                    webClientCallback.onReceivedTitle(title);
                }
            }

            @Override
            public boolean onJsAlert(android.webkit.WebView view, String url, String message, android.webkit.JsResult result) {
                // False hands the alert to the engine's own dialog; with a callback, true is
                // returned, so the callback must confirm or cancel result or the page's script
                // stays blocked.
                if (webClientCallback == null) {
                    return false;
                }
                webClientCallback.onJsAlert(url, message, result);
                return true;
            }

            @Override
            public void onPermissionRequest(android.webkit.PermissionRequest request) {
                if (webClientCallback != null) {
                    webClientCallback.onPermissionRequest(request);
                } else {
                    // No callback means the page is refused the access it asked for.
                    request.deny();
                }
            }

            @Override
            public void onShowCustomView(View view, android.webkit.WebChromeClient.CustomViewCallback callback) {
                // The custom (full-screen) view appears only if the callback shows it; with no
                // callback the request is ignored.
                if (webClientCallback != null) {
                    webClientCallback.onShowCustomView(view, callback);
                }
            }

            @Override
            public void onHideCustomView() {
                if (webClientCallback != null) {
                    webClientCallback.onHideCustomView();
                }
            }

            @Override
            public boolean onShowFileChooser(android.webkit.WebView view, android.webkit.ValueCallback<android.net.Uri[]> callback,
                                             android.webkit.WebChromeClient.FileChooserParams params) {
                // Returning true commits the callback to answering callback later; false, also the
                // result with no callback, means no chooser was shown.
                return fileChooserCallback != null && fileChooserCallback.onShowFileChooser(callback, params);
            }
        });
    }

    private void buildX5(final com.tencent.smtt.sdk.WebView webView) {
        // Mirrors buildSystem step by step, using the X5 settings, cookie manager and callback
        // types.
        com.tencent.smtt.sdk.WebView.setWebContentsDebuggingEnabled(debugMode);
        com.tencent.smtt.sdk.WebSettings settings = webView.getSettings();
        if (userAgent != null) {
            settings.setUserAgentString(userAgent);
        }
        if (cacheMode != -1) {
            settings.setCacheMode(cacheMode);
        }
        settings.setJavaScriptEnabled(javaScriptEnabled);
        settings.setDomStorageEnabled(domStorageEnabled);
        // The cookies go to X5's own CookieManager class rather than the system one used in
        // buildSystem.
        com.tencent.smtt.sdk.CookieManager cookieManager = com.tencent.smtt.sdk.CookieManager.getInstance();
        for (String host : hosts) {
            for (Map.Entry<String, String> param : commonParams.entrySet()) {
                cookieManager.setCookie(host, param.getKey() + "=" + param.getValue());
            }
        }
        for (Map.Entry<String, Object> entry : javascriptInterfaces.entrySet()) {
            webView.addJavascriptInterface(entry.getValue(), entry.getKey());
        }
        // setScrollListener takes an android View, which the X5 web view gives through getView().
        setScrollListener(webView.getView());
        webView.setWebViewClient(new com.tencent.smtt.sdk.WebViewClient() {
            @Override
            public boolean shouldOverrideUrlLoading(com.tencent.smtt.sdk.WebView view, String url) {
                // As on the system side, false lets the view load the url itself.
                return x5UrlLoadingCallback != null && x5UrlLoadingCallback.shouldOverrideUrlLoading(view, url);
            }

            @Override
            public boolean shouldOverrideUrlLoading(com.tencent.smtt.sdk.WebView view,
                                                    com.tencent.smtt.export.external.interfaces.WebResourceRequest request) {
                return x5UrlLoadingCallback != null && x5UrlLoadingCallback.shouldOverrideUrlLoading(view, request);
            }

            @Override
            public com.tencent.smtt.export.external.interfaces.WebResourceResponse shouldInterceptRequest(
                    com.tencent.smtt.sdk.WebView view, com.tencent.smtt.export.external.interfaces.WebResourceRequest request) {
                // Null, also the result with no callback, lets X5 fetch the resource itself.
                return x5InterceptRequestCallback == null ? null : x5InterceptRequestCallback.shouldInterceptRequest(view, request);
            }

            @Override
            public com.tencent.smtt.export.external.interfaces.WebResourceResponse shouldInterceptRequest(
                    com.tencent.smtt.sdk.WebView view, String url) {
                return x5InterceptRequestCallback == null ? null : x5InterceptRequestCallback.shouldInterceptRequest(view, url);
            }

            @Override
            public void onPageStarted(com.tencent.smtt.sdk.WebView view, String url, Bitmap favicon) {
                if (x5WebClientCallback != null) {
                    x5WebClientCallback.onPageStarted(url, favicon);
                }
            }

            @Override
            public void onPageFinished(com.tencent.smtt.sdk.WebView view, String url) {
                if (x5WebClientCallback != null) {
                    x5WebClientCallback.onPageFinished(url);
                }
            }

            @Override
            public void onReceivedSslError(com.tencent.smtt.sdk.WebView view,
                                           com.tencent.smtt.export.external.interfaces.SslErrorHandler handler,
                                           com.tencent.smtt.export.external.interfaces.SslError error) {
                // The system webClientCallback is not used on this path, so a page that sets only
                // that callback gets these defaults on X5.
                if (x5WebClientCallback != null) {
                    x5WebClientCallback.onReceivedSslError(handler, error);
                } else {
                    handler.cancel();
                }
            }
        });
        webView.setWebChromeClient(new com.tencent.smtt.sdk.WebChromeClient() {
            @Override
            public void onProgressChanged(com.tencent.smtt.sdk.WebView view, int newProgress) {
                if (x5WebClientCallback != null) {
                    x5WebClientCallback.onProgressChanged(newProgress);
                }
            }

            @Override
            public void onReceivedTitle(com.tencent.smtt.sdk.WebView view, String title) {
                if (x5WebClientCallback != null) {
                    x5WebClientCallback.onReceivedTitle(title);
                }
            }

            @Override
            public boolean onJsAlert(com.tencent.smtt.sdk.WebView view, String url, String message,
                                     com.tencent.smtt.export.external.interfaces.JsResult result) {
                // As on the system side, false leaves the alert to X5's own dialog.
                if (x5WebClientCallback == null) {
                    return false;
                }
                x5WebClientCallback.onJsAlert(url, message, result);
                return true;
            }

            @Override
            public void onPermissionRequest(com.tencent.smtt.export.external.interfaces.PermissionRequest request) {
                if (x5WebClientCallback != null) {
                    x5WebClientCallback.onPermissionRequest(request);
                } else {
                    // Without an X5 callback the page is refused, as in buildSystem.
                    request.deny();
                }
            }

            @Override
            public void onShowCustomView(View view, com.tencent.smtt.export.external.interfaces.IX5WebChromeClient.CustomViewCallback callback) {
                if (x5WebClientCallback != null) {
                    x5WebClientCallback.onShowCustomView(view, callback);
                }
            }

            @Override
            public void onHideCustomView() {
                if (x5WebClientCallback != null) {
                    x5WebClientCallback.onHideCustomView();
                }
            }

            @Override
            public boolean onShowFileChooser(com.tencent.smtt.sdk.WebView view,
                                             com.tencent.smtt.sdk.ValueCallback<android.net.Uri[]> callback,
                                             com.tencent.smtt.sdk.WebChromeClient.FileChooserParams params) {
                // Only x5FileChooserCallback is asked here; a system fileChooserCallback set on
                // its own leaves an X5 page without a chooser.
                return x5FileChooserCallback != null && x5FileChooserCallback.onShowFileChooser(callback, params);
            }
        });
    }
}
