/*
 * Maps the read_novels link to the novel reading-record screen and returns its intent for the
 * caller to start; the URL and bundle are not used.
 */
package app.route2

import android.content.Context
import android.content.Intent
import android.os.Bundle
import app.route.AbstractUrlHandler
import com.pelmevex.app101945.activity.pangolin.NovelReadRecordActivity

class ReadRecordHandler : AbstractUrlHandler() {
    override fun match(context: Context, host: String): Boolean {
        return "read_novels" == host
    }

    override fun handle(context: Context, url: String, bundle: Bundle?): Intent? {
        return Intent(context, NovelReadRecordActivity::class.java)
    }
}
