/*
 * For host "mymeetgift", sends logged-out users to login and otherwise starts DatingGiftActivity
 * itself. The result is null on both paths, so the router never receives an Intent from this
 * handler.
 */
package app.route2

import android.content.Context
import android.content.Intent
import android.os.Bundle
import app.route.AbstractUrlHandler
import com.pelmevex.app101945.activity.DatingGiftActivity
import com.pelmevex.app101945.util.AgreementNavigator
import user.UserManager

class MyMeetGiftHandler : AbstractUrlHandler() {
    override fun handle(context: Context, url: String, positionAndType: Bundle?): Intent? {
        if (!UserManager.getInstance().isLoggedIn) {
            AgreementNavigator.goToLogin(context)
            return null
        }
        val intent = Intent(context, DatingGiftActivity::class.java)

        context.startActivity(intent)
        return null
    }

    override fun canHandle(context: Context, host: String): Boolean {
        return host == "mymeetgift"
    }
}
