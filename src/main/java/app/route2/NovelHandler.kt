/*
 * Returns a plain Intent for NovelActivity when the host is "novel" and leaves starting it to the
 * caller. Nothing from the URL or Bundle is passed along.
 */
package app.route2

import android.content.Context
import android.content.Intent
import android.os.Bundle
import app.route.AbstractUrlHandler
import com.pelmevex.app101945.activity.pangolin.NovelActivity

class NovelHandler : AbstractUrlHandler() {
    override fun handle(context: Context, url: String, positionAndType: Bundle?): Intent? {
        val intent = Intent(context, NovelActivity::class.java)
        return intent
    }

    override fun canHandle(context: Context, host: String): Boolean {
        return host == "novel"
    }
}
