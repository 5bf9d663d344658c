/*
 * Accepts only the schemes listed in appNames and opens them through the navigator's third-party
 * opener, passing that scheme's display name.
 */
package fallback

import android.content.Context
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import app.route.UrlHandler
import com.pelmevex.app101945.util.AgreementNavigator

/**
 * 只加白了第三方的应用
 */
class ThirdPartyAppUrlHandler : UrlHandler() {

    @JvmField
    val appNames = HashMap<String, String>()

    init {
        appNames["openapp.jdmobile"] = "京东"
        appNames["imeituan"] = "美团"
        appNames["pinduoduo"] = "拼多多"
        appNames["tbopen"] = "淘宝"
        appNames["taobaolite"] = "淘特"
        appNames["snssdk1128"] = "抖音"
        appNames["snssdk32"] = "西瓜视频"
        appNames["snssdk141"] = "今日头条"
    }

    override fun resolveIntent(context: Context, url: String, extras: Bundle?): Intent? {
        val urlInfo = Uri.parse(url)
        val scheme = urlInfo.scheme
        AgreementNavigator.openThirdApp(appNames.get(scheme), url)
        return null
    }

    override fun accepts(context: Context, scheme: String): Boolean {
        return appNames.keys.contains(scheme)
    }

}
