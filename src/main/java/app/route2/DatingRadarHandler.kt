/*
 * Returns a bare Intent for DatingRadarActivity when the host is "meetradar". The URL's query and
 * the Bundle are ignored, and no login check is made here.
 */
package app.route2

import android.content.Context
import android.content.Intent
import android.os.Bundle
import app.route.AbstractUrlHandler
import com.pelmevex.app101945.activity.DatingRadarActivity

class DatingRadarHandler : AbstractUrlHandler() {
    override fun handle(context: Context, url: String, positionAndType: Bundle?): Intent? {

        val intent = Intent(context, DatingRadarActivity::class.java)
        return intent
    }

    override fun canHandle(context: Context, host: String): Boolean {
        return host == "meetradar"
    }
}
