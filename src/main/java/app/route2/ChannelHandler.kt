/*
 * Rewrites the hosts "localhome", "usercenter" and "forum" into one app-scheme channel link
 * carrying a numeric cid. It then opens that link through UrlJumper and returns null.
 */
package app.route2

import android.content.Context
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import app.route.AbstractUrlHandler
import com.pelmevex.app101945.R
import com.pelmevex.app101945.util.UrlJumper

class ChannelHandler : AbstractUrlHandler() {
    override fun handle(context: Context, url: String, positionAndType: Bundle?): Intent? {
        val host = Uri.parse(url).host
        var initType = 0
        // localhome gives 1, usercenter gives 4 and forum gives 5. The value stays 0 only for
        // hosts that canHandle rejects.
        when (host) {
            "localhome" -> initType = 1
            "usercenter" -> initType = 4
            "forum" -> initType = 5
        }
        val jumptoUrl =
            StringBuilder().append("?cid=").append(initType as Int).toString()
        // For host "forum", the opened link is "<app_name_pinyin>://channel?cid=5", and the third
        // argument is passed as false.
        UrlJumper.openUrl(
            context,
            context.getString(R.string.app_name_pinyin) + "://channel" + jumptoUrl, false
        )
        return null
    }

    override fun canHandle(context: Context, host: String): Boolean {
        return "forum" == host || "localhome" == host || "usercenter" == host
    }
}
