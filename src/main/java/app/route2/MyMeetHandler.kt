/*
 * For host "myencounter", requires login and then returns an unstarted Intent for MyMeetActivity.
 * The Intent carries the raw "type" query string, or a null type when the parameter is absent.
 */
package app.route2

import android.content.Context
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import app.route.AbstractUrlHandler
import com.pelmevex.app101945.activity.My.MyMeetActivity
import com.pelmevex.app101945.util.AgreementNavigator
import user.UserManager

class MyMeetHandler : AbstractUrlHandler() {
    override fun handle(context: Context, url: String, positionAndType: Bundle?): Intent? {
        // Logged-out users get the login screen and null, so no Intent reaches the caller.
        if (!UserManager.getInstance().isLoggedIn) {
            AgreementNavigator.goToLogin(context)
            return null
        }
        val uriType = Uri.parse(url).getQueryParameter("type")
        val intent = Intent(context, MyMeetActivity::class.java)
        intent.putExtra("type", uriType)
        return intent
    }

    override fun canHandle(context: Context, host: String): Boolean {
        return host == "myencounter"
    }
}
