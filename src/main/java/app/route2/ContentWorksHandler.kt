/*
 * Opens a user's article list for the contentWorks link, taking the uid query parameter from the
 * URL and starting the activity directly.
 */
package app.route2

import android.content.Context
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.text.TextUtils
import app.route.AbstractUrlHandler
import com.pelmevex.app101945.activity.My.PersonArticleActivity

class ContentWorksHandler : AbstractUrlHandler() {
    override fun match(context: Context, host: String): Boolean {
        return "contentWorks" == host
    }

    override fun handle(context: Context, url: String, bundle: Bundle?): Intent? {
        val uri = Uri.parse(url)
        // With no uid, or an empty one, nothing opens; null is returned either way, so the caller
        // starts nothing further.
        if (!TextUtils.isEmpty(uri.getQueryParameter("uid"))) {
            val intent = Intent(context, PersonArticleActivity::class.java)
            intent.putExtra("uid", uri.getQueryParameter("uid"))
            context.startActivity(intent)
        }
        return null
    }
}
