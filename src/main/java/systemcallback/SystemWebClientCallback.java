package systemcallback;

import android.graphics.Bitmap;
import android.net.http.SslError;
import android.view.View;
import android.webkit.JsResult;
import android.webkit.PermissionRequest;
import android.webkit.SslErrorHandler;
import android.webkit.WebChromeClient;

/**
 * The page events of a system web view a screen reacts to; it overrides the ones it needs. The
 * defaults do what the engine would do on its own.
 */
public class SystemWebClientCallback {

    public void onPageStarted(String url, Bitmap favicon) {
    }

    public void onPageFinished(String url) {
    }

    public void onProgressChanged(int progress) {
    }

    public void onReceivedTitle(String title) {
    }

    /** Without a screen's dialog the alert is answered at once, so the page's script goes on. */
    public void onJsAlert(String url, String message, JsResult result) {
        result.confirm();
    }

    /** Without a screen's answer an invalid certificate stops the load. */
    public void onReceivedSslError(SslErrorHandler handler, SslError error) {
        handler.cancel();
    }

    /** Without a screen's answer the page gets no device access. */
    public void onPermissionRequest(PermissionRequest request) {
        request.deny();
    }

    public void onShowCustomView(View view, WebChromeClient.CustomViewCallback callback) {
    }

    public void onHideCustomView() {
    }
}
