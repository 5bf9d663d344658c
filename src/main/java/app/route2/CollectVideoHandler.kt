/*
 * Maps the collect_video link host to the collected-video screen and returns the intent for the
 * caller to start; the URL and bundle are ignored.
 */
package app.route2

import android.content.Context
import android.content.Intent
import android.os.Bundle
import app.route.AbstractUrlHandler
import com.pelmevex.app101945.activity.pangolin.UserCollectVideoActivity

class CollectVideoHandler : AbstractUrlHandler() {
    override fun match(context: Context, host: String): Boolean {
        return "collect_video" == host
    }

    override fun handle(context: Context, url: String, bundle: Bundle?): Intent? {
        return Intent(context, UserCollectVideoActivity::class.java)
    }
}
