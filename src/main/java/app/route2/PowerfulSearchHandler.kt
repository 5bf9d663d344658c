package app.route2

import account.AccountManager
import android.content.Context
import android.content.Intent
import android.os.Bundle
import app.route.AbstractUrlHandler
import com.pelmevex.app101945.activity.Forum.ForumSearchActivity
import com.pelmevex.app101945.util.UrlJumper
import fallback.UrlRouter

class PowerfulSearchHandler : AbstractUrlHandler() {
    override fun match(context: Context, host: String): Boolean {
        return "powerfulsearch" == host
    }

    override fun handle(context: Context, url: String, bundle: Bundle?): Intent? {
        // Search type 1 opens the forum search, and type 3 jumps to the configured search URL. Any
        // other value falls back to the plain view intent for the link.
        if (AccountManager.getInstance().getSearchType() == 1) {
            context.startActivity(Intent(context, ForumSearchActivity::class.java))
        } else if (AccountManager.getInstance().getSearchType() == 3) {
            UrlJumper.jump(context, AccountManager.getInstance().getSearchUrl(), false)
        } else {
            return UrlRouter.buildViewIntent(context, url, bundle)
        }
        return null
    }
}
