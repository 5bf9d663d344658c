package systemcallback;

import android.webkit.WebResourceRequest;
import android.webkit.WebView;

/** Decides whether a system web view's navigation is handled by the app (true) or loaded (false). */
public interface SystemUrlLoadingCallback {

    boolean shouldOverrideUrlLoading(WebView view, String url);

    boolean shouldOverrideUrlLoading(WebView view, WebResourceRequest request);
}
