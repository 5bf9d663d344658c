/*
 * Handles host "ccb" by appending the logged-in user's uid to the link and passing it on to the
 * app-scheme handler. Logged-out users are sent to login and get null.
 */
package app.route2

import android.content.Context
import android.content.Intent
import android.os.Bundle
import app.route.AbstractUrlHandler
import com.pelmevex.app101945.util.AgreementNavigator
import user.UserManager
import fallback.UrlRouter as AppSchemeHandler

class CcbHandler : AbstractUrlHandler() {
    override fun handle(context: Context, url: String, positionAndType: Bundle?): Intent? {

        if (UserManager.getInstance().isLoggedIn){
            val jumpUrl = "$url${if (url.contains('?')) '&' else '?'}uid=${UserManager.getInstance().uid}"

            return AppSchemeHandler.resolveIntent(context,jumpUrl,positionAndType)
        }else{
            AgreementNavigator.goToLogin(context)
            return null
        }

    }

    override fun canHandle(context: Context, host: String): Boolean {
        return host == "ccb"
    }
}
