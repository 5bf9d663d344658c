/*
 * Builds the intent for a "thread" host link from its tid, replyid and toComment query parameters,
 * and takes a reduced path when base-function mode is on.
 */
package app.route2

import android.content.Context
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import app.route.AbstractUrlHandler
import com.pelmevex.app101945.activity.basefunction.BaseFunctionPostActivity
import com.pelmevex.app101945.util.AgreementNavigator
import com.wangjing.utilslibrary.LogUtil
import config.YoungModeState

class ThreadUrlHandler : AbstractUrlHandler() {
    override fun resolveIntent(context: Context, url: String, extras: Bundle?): Intent? {
        val uri = Uri.parse(url)
        // In base-function mode only tid is passed, to the basic post screen. Otherwise all three
        // parameters go to the navigator's thread intent, and each one is null when the link does
        // not have it.
        return if (YoungModeState.useBaseFunctionMode) {
            val intent = Intent(context, BaseFunctionPostActivity::class.java)
            // A missing tid is sent as "".
            intent.putExtra("tid", uri.getQueryParameter("tid") ?: "")
            intent
        } else {
            LogUtil.e("UtilsUtils", "执行了thread")
            AgreementNavigator.getThreadIntent(
                uri.getQueryParameter("tid"),
                uri.getQueryParameter("replyid"),
                uri.getQueryParameter("toComment")
            )
        }
    }

    override fun accepts(context: Context, host: String): Boolean {
        return "thread" == host
    }
}
