/*
 * Maps app-scheme links with host "allforum" to the all-forum screen. It returns the Intent from
 * AgreementNavigator for the router to pass back, and starts nothing here.
 */
package app.route2

import android.content.Context
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import app.route.AbstractUrlHandler
import com.pelmevex.app101945.util.AgreementNavigator
import com.wangjing.utilslibrary.LogUtil

class AllForumHandler : AbstractUrlHandler() {
    override fun handle(context: Context, url: String, positionAndType: Bundle?): Intent? {
        LogUtil.e("UtilsUtils","执行了allforum jumpForum_AllActivity ")

        // The title is read from the "pagettitle" query parameter, spelled exactly that way; when
        // the parameter is missing, null is passed.
        return AgreementNavigator.getAllForumIntent(Uri.parse(url).getQueryParameter("pagettitle"))
    }

    override fun canHandle(context: Context, host: String): Boolean {
        return host == "allforum"
    }
}
