/*
 * Maps a "meetprofile" host link to the dating home screen and passes the link's uid query
 * parameter through; unlike the charm-rank link, it makes no login check.
 */
package app.route2

import android.content.Context
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import app.route.AbstractUrlHandler
import com.pelmevex.app101945.activity.DatingHomeActivity

class DatingHomeUrlHandler : AbstractUrlHandler() {
    override fun resolveIntent(context: Context, url: String, extras: Bundle?): Intent? {
        val uri = Uri.parse(url)
        // For example, a link ending in ?uid=42 delivers "42" to the screen.
        val uid = uri.getQueryParameter("uid")
        val intent = Intent(context, DatingHomeActivity::class.java)
        // The extra key is "user_id"; a missing uid query parameter is sent as "".
        intent.putExtra("user_id", uid ?: "")
        return intent
    }

    override fun accepts(context: Context, host: String): Boolean {
        return "meetprofile" == host
    }
}
