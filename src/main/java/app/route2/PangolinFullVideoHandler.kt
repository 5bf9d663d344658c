/*
 * Maps host "mini_video" to an unstarted Intent for PangolinFullVideoActivity. The URL's query and
 * the Bundle are not used, and no login check happens here.
 */
package app.route2

import android.content.Context
import android.content.Intent
import android.os.Bundle
import app.route.AbstractUrlHandler
import com.pelmevex.app101945.activity.pangolin.PangolinFullVideoActivity

class PangolinFullVideoHandler : AbstractUrlHandler() {
    override fun handle(context: Context, url: String, positionAndType: Bundle?): Intent? {
        val intent = Intent(context, PangolinFullVideoActivity::class.java)
        return intent
    }

    override fun canHandle(context: Context, host: String): Boolean {
        return host == "mini_video"
    }
}
