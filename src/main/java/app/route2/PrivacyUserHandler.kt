/*
 * Opens an anonymous user's home page for the privacyuser link, copying username, avatar and
 * gender from the query string into extras.
 */
package app.route2

import android.content.Context
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import app.route.AbstractUrlHandler
import com.pelmevex.app101945.activity.My.AnonymousPersonHomeActivity

class PrivacyUserHandler : AbstractUrlHandler() {
    override fun match(context: Context, host: String): Boolean {
        return "privacyuser" == host
    }

    override fun handle(context: Context, url: String, bundle: Bundle?): Intent? {
        val uri = Uri.parse(url)
        val intent = Intent(context, AnonymousPersonHomeActivity::class.java)
        intent.putExtra("username", "" + (uri.getQueryParameter("username") ?: ""))
        intent.putExtra("avatar", "" + (uri.getQueryParameter("avatar") ?: ""))
        // gender is prefixed with "0", so a missing gender becomes "0" and gender=1 becomes "01";
        // username and avatar fall back to an empty string.
        intent.putExtra("gender", "0" + (uri.getQueryParameter("gender") ?: ""))
        context.startActivity(intent)
        return null
    }
}
