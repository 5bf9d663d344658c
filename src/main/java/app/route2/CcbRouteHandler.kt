/*
 * For host "ccb_route", switches MainTabActivity to the tab given by the "type" query parameter.
 * It never returns an Intent, and it shows a toast when no MainTabActivity is found.
 */
package app.route2

import android.content.Context
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.widget.Toast
import app.route.AbstractUrlHandler
import com.pelmevex.app101945.MainTabActivity
import com.pelmevex.app101945.util.MainJumpHelper
import com.wangjing.utilslibrary.AppStateUtils

class CcbRouteHandler : AbstractUrlHandler() {
    override fun handle(context: Context, url: String, positionAndType: Bundle?): Intent? {
        var initType = 1
        // A missing "type" makes the !! throw, and a non-numeric one makes toInt throw. Both are
        // caught and fall back to 1, so "?type=abc" selects tab 1.
        try {
            initType = Uri.parse(url).getQueryParameter("type")?.toInt()!!
        } catch (e: Exception) {
            e.printStackTrace()
            initType = 1
        }
        // Only an existing MainTabActivity instance can switch tabs; without one, the toast is
        // shown instead.
        val mainActivity = AppStateUtils.getActivity(MainTabActivity::class.java)
        if (mainActivity != null) {
            MainJumpHelper.switchTab(mainActivity, initType)
        } else {
            Toast.makeText(AppStateUtils.getAppContext(), "暂不支持在此处跳转", Toast.LENGTH_SHORT).show()
        }
        return null
    }

    override fun canHandle(context: Context, host: String): Boolean {
        return host == "ccb_route"
    }
}
