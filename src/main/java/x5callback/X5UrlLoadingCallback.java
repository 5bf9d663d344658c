package x5callback;

import com.tencent.smtt.export.external.interfaces.WebResourceRequest;
import com.tencent.smtt.sdk.WebView;

/** Decides whether an X5 web view's navigation is handled by the app (true) or loaded (false). */
public interface X5UrlLoadingCallback {

    boolean shouldOverrideUrlLoading(WebView view, String url);

    boolean shouldOverrideUrlLoading(WebView view, WebResourceRequest request);
}
