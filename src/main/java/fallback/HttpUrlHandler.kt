/*
 * Sends http and https links to the navigator's web intent and passes the extras along; the scheme
 * match is exact, so an uppercase scheme string is not accepted.
 */
package fallback

import android.content.Context
import android.content.Intent
import android.os.Bundle
import app.route.UrlHandler
import com.pelmevex.app101945.util.AgreementNavigator

/**
 * 处理以http与https开头的链接
 */
class HttpUrlHandler : UrlHandler() {
    override fun resolveIntent(context: Context, url: String, extras: Bundle?): Intent? {
        return AgreementNavigator.getWebIntent(context, url, extras)
    }

    override fun accepts(context: Context, scheme: String): Boolean {
        return "http" == scheme || "https" == scheme
    }
}
