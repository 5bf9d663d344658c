package x5util;

import browser.IWebview;

/** Which engine backs a web view. */
public class X5Checker {

    public static boolean isX5WebView(IWebview webview) {
        return webview != null && webview.getX5WebView() != null;
    }
}
