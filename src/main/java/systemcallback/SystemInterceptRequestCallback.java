package systemcallback;

import android.webkit.WebResourceRequest;
import android.webkit.WebResourceResponse;
import android.webkit.WebView;

/** Serves a system web view's resource itself (non-null) or lets the engine fetch it (null). */
public interface SystemInterceptRequestCallback {

    WebResourceResponse shouldInterceptRequest(WebView view, WebResourceRequest request);

    WebResourceResponse shouldInterceptRequest(WebView view, String url);
}
