/*
 * For host "webview", returns the web-view Intent that AgreementNavigator builds from the whole
 * parsed URI.
 */
package app.route2

import android.content.Context
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import app.route.AbstractUrlHandler
import com.pelmevex.app101945.util.AgreementNavigator

class WebViewHandler : AbstractUrlHandler() {
    override fun handle(context: Context, url: String, positionAndType: Bundle?): Intent? {
        return AgreementNavigator.getWebViewIntent(Uri.parse(url))
    }

    override fun canHandle(context: Context, host: String): Boolean {
        // Both "webview" and "webview/" are accepted, each as an exact string.
        return host == "webview" || host == "webview/"
    }
}
