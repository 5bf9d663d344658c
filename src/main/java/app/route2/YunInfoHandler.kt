/*
 * Returns an Intent for ArticleActivity with its "type" extra set to TabType.SINGLE_TAB when the
 * host is "yun_info". Nothing from the URL or the Bundle is read.
 */
package app.route2

import android.content.Context
import android.content.Intent
import android.os.Bundle
import app.route.AbstractUrlHandler
import com.pelmevex.app101945.activity.pangolin.ArticleActivity

class YunInfoHandler : AbstractUrlHandler() {
    override fun handle(context: Context, url: String, positionAndType: Bundle?): Intent? {
        val intent = Intent(context, ArticleActivity::class.java)
        intent.putExtra("type", ArticleActivity.TabType.SINGLE_TAB)
        return intent
    }

    override fun canHandle(context: Context, host: String): Boolean {
        return host == "yun_info"
    }
}
