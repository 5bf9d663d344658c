/*
 * Gates host "chat" links on login. Logged-in users get the Intent that the app-scheme handler
 * resolves for the unchanged URL; others are sent to login and get null.
 */
package app.route2

import android.content.Context
import android.content.Intent
import android.os.Bundle
import app.route.AbstractUrlHandler
import com.pelmevex.app101945.util.AgreementNavigator
import user.UserManager
import fallback.UrlRouter as AppSchemeHandler

class ChatHandler : AbstractUrlHandler() {
    override fun handle(context: Context, url: String, positionAndType: Bundle?): Intent? {
        if (!UserManager.getInstance().isLoggedIn) {
            // This branch falls through to the final return null, so nothing besides the login
            // screen is launched.
            AgreementNavigator.goToLogin(context)
        } else {
            return AppSchemeHandler.resolveIntent(context, url, positionAndType)
        }
        return null
    }

    override fun canHandle(context: Context, host: String): Boolean {
        return host == "chat"
    }
}
