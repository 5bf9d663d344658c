package browser;

import android.view.View;

/**
 * A web view whichever engine (X5 or the system WebView) backs it. The page's JS bridges read the
 * view itself through getIView(), e.g. for the tag the page was set up with.
 */
public interface IWebview {

    /** The engine's own view, as added to the layout. */
    View getIView();

    /** The system web view, or null where X5 backs this one. */
    android.webkit.WebView getWebView();

    /** The X5 web view, or null where the system engine backs this one. */
    com.tencent.smtt.sdk.WebView getX5WebView();

    /** Lets the builder apply its settings, JS interfaces and callbacks to this web view. */
    void setWebviewBuilderWithBuild(webcore.WebviewBuilder builder);

    void loadUrl(String url);

    void loadDataWithBaseURL(String baseUrl, String data, String mimeType, String encoding, String historyUrl);

    void setAcceptThirdPartyCookies(boolean accept);

    String getUserAgentString();

    int getScrollY2();

    android.webkit.WebView.HitTestResult getHitTestResult2();

    com.tencent.smtt.sdk.WebView.HitTestResult getHitTestResult2X5();

    void scrollTo(int x, int y);

    void destroy();
}
