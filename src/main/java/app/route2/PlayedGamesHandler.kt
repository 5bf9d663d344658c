/*
 * Maps the played_games link to the cloud game screen with the history extra set to 1, and returns
 * the intent for the caller to start rather than starting it here.
 */
package app.route2

import android.content.Context
import android.content.Intent
import android.os.Bundle
import app.route.AbstractUrlHandler
import com.pelmevex.app101945.activity.pangolin.CloudGameActivity

class PlayedGamesHandler : AbstractUrlHandler() {
    override fun match(context: Context, host: String): Boolean {
        return "played_games" == host
    }

    override fun handle(context: Context, url: String, bundle: Bundle?): Intent? {
        val intent = Intent(context, CloudGameActivity::class.java)
        intent.putExtra("history", 1)
        return intent
    }
}
