/*
 * Opens MeetBlackListActivity for links with host "blackList". The match is case-sensitive, so
 * "blacklist" is not accepted.
 */
package app.route2

import android.content.Context
import android.content.Intent
import android.os.Bundle
import app.route.AbstractUrlHandler
import com.pelmevex.app101945.activity.MeetBlackListActivity

class BlackListHandler : AbstractUrlHandler() {
    override fun handle(context: Context, url: String, positionAndType: Bundle?): Intent? {

        val intent=Intent(context, MeetBlackListActivity::class.java)
        // The activity is started directly with the given context, so null is returned and the
        // router has no Intent to pass on.
        context.startActivity(intent)
        return null
    }

    override fun canHandle(context: Context, host: String): Boolean {
        return host == "blackList"
    }
}
