/*
 * Handles the videoList link by asking the paid video list screen to navigate itself, then returns
 * null so the caller starts nothing more.
 */
package app.route2

import android.content.Context
import android.content.Intent
import android.os.Bundle
import app.route.AbstractUrlHandler
import com.pelmevex.app101945.activity.PayVideoListActivity

class VideoListHandler : AbstractUrlHandler() {
    override fun match(context: Context, host: String): Boolean {
        return "videoList" == host
    }

    override fun handle(context: Context, url: String, bundle: Bundle?): Intent? {
        PayVideoListActivity.naveToActivity(context)
        return null
    }
}
