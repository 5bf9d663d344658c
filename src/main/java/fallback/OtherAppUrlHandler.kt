/*
 * Catches links whose scheme is anything but the app's own. A link that came from a scan opens in
 * an in-app web view; any other link is handed to the navigator's third-party opener.
 */
package fallback

import android.content.Context
import android.content.Intent
import android.os.Bundle
import app.route.UrlHandler
import com.pelmevex.app101945.R
import com.pelmevex.app101945.util.AgreementNavigator
import com.pelmevex.app101945.webviewlibrary.SystemWebviewActivity

/**
 * 处理除了本应用外的所有其他App的Scheme
 */
class OtherAppUrlHandler : UrlHandler() {
    override fun resolveIntent(context: Context, url: String, extras: Bundle?): Intent? {
        if (extras != null && extras.getBoolean("scan", false)) {
            //扫码跳转，进入webview页面加载
            SystemWebviewActivity.jump(context, url, "scan", false, false, false, 0, false, "")
            // Both branches navigate here and return null, so callers receive no intent.
            return null
        }
        AgreementNavigator.openThirdApp("其他应用", url)
        return null
    }

    override fun accepts(context: Context, scheme: String): Boolean {
        return context.getString(R.string.app_name_pinyin) != scheme
    }
}
