/*
 * Opens the charm ranking list for the signed-in user when a link's host is exactly
 * "meetcharmrank"; signed-out users are sent to login instead.
 */
package app.route2

import android.content.Context
import android.content.Intent
import android.os.Bundle
import app.route.AbstractUrlHandler
import com.pelmevex.app101945.activity.DatingCharmListActivity
import com.pelmevex.app101945.util.AgreementNavigator
import user.UserManager

class CharmRankUrlHandler : AbstractUrlHandler() {
    override fun resolveIntent(context: Context, url: String, extras: Bundle?): Intent? {
        // When signed out, navigation goes to login here and null is returned, so no intent is
        // produced for the list.
        if (!UserManager.getInstance().isLogin()) {
            AgreementNavigator.toLogin(context)
            return null
        }
        val intent = Intent(context, DatingCharmListActivity::class.java)
        intent.putExtra("uid", UserManager.getInstance().getUid())
        return intent
    }

    override fun accepts(context: Context, host: String): Boolean {
        return host == "meetcharmrank"
    }
}
