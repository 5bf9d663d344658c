/*
 * Maps host "video_list" to an unstarted Intent for PangolinGridVideoActivity. The URL's query and
 * the Bundle are not used, and no login check happens here.
 */
package app.route2

import android.content.Context
import android.content.Intent
import android.os.Bundle
import app.route.AbstractUrlHandler
import com.pelmevex.app101945.activity.pangolin.PangolinGridVideoActivity

class PangolinGridVideoHandler : AbstractUrlHandler() {
    override fun handle(context: Context, url: String, positionAndType: Bundle?): Intent? {
        val intent = Intent(context, PangolinGridVideoActivity::class.java)
        return intent
    }

    override fun canHandle(context: Context, host: String): Boolean {
        return host == "video_list"
    }
}
