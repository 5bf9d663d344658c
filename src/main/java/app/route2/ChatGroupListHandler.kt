/*
 * For host "chatgrouplist", opens the user's group list (MyGroupActivity) when logged in and the
 * login screen otherwise. Both paths start their screen here, so the method always returns null to
 * the router.
 */
package app.route2

import android.content.Context
import android.content.Intent
import android.os.Bundle
import app.route.AbstractUrlHandler
import com.pelmevex.app101945.activity.Chat.MyGroupActivity
import com.pelmevex.app101945.util.AgreementNavigator
import user.UserManager

class ChatGroupListHandler : AbstractUrlHandler() {
    override fun handle(context: Context, url: String, positionAndType: Bundle?): Intent? {
        if (!UserManager.getInstance().isLoggedIn) {
            AgreementNavigator.goToLogin(context)
        } else {
            val intent = Intent(context, MyGroupActivity::class.java)
            context.startActivity(intent)
        }
        return null
    }

    override fun canHandle(context: Context, host: String): Boolean {
        return host == "chatgrouplist"
    }
}
