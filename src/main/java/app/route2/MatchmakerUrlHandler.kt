/*
 * Routes the "meetmatchmaker" host either to the matchmaker screen or to a chat with the account's
 * matchmaker, depending on the account's matchmaker type.
 */
package app.route2

import android.content.Context
import android.content.Intent
import android.os.Bundle
import app.route.AbstractUrlHandler
import com.pelmevex.app101945.activity.Chat.ChatActivity
import com.pelmevex.app101945.activity.MatchmakerActivity
import com.pelmevex.app101945.util.AgreementNavigator
import user.UserManager
import account.AccountManager

class MatchmakerUrlHandler : AbstractUrlHandler() {
    override fun resolveIntent(context: Context, url: String, extras: Bundle?): Intent? {
        // Type 1 opens the matchmaker screen directly, without the login check that the chat
        // branch applies.
        return if (AccountManager.getInstance().getMatchmakerType() == 1) {
            Intent(context, MatchmakerActivity::class.java)
        } else {
            if (!UserManager.getInstance().isLogin()) {
                AgreementNavigator.toLogin(context)
                return null
            }
            val chat = Intent(context, ChatActivity::class.java)
            // The uid is passed as a string built by concatenation, next to the nickname and
            // avatar stored for the matchmaker.
            chat.putExtra("uid", "" + AccountManager.getInstance().getMatchmakerUid())
            chat.putExtra("nickname", AccountManager.getInstance().getMatchmakerNickname())
            chat.putExtra("headimagename", AccountManager.getInstance().getMatchmakerAvatar())
            chat
        }
    }

    override fun accepts(context: Context, host: String): Boolean {
        return "meetmatchmaker" == host
    }
}
