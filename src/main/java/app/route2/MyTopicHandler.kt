package app.route2

import android.content.Context
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.text.TextUtils
import app.route.AbstractUrlHandler
import com.pelmevex.app101945.activity.Pai.PaiMyTopicActivity

class MyTopicHandler : AbstractUrlHandler() {
    override fun handle(context: Context, url: String, positionAndType: Bundle?): Intent? {
        val uriObj = Uri.parse(url)
        // Only a non-empty uid starts PaiMyTopicActivity. uid is parsed to Int, so a non-numeric
        // value is ignored. Null is always returned.
        val uid = uriObj.getQueryParameter("uid")?.toIntOrNull()
        if (!TextUtils.isEmpty(uriObj.getQueryParameter("uid")) && uid != null) {
            val intent = Intent(context, PaiMyTopicActivity::class.java)
            intent.putExtra("uid", uid)
            context.startActivity(intent)
        }
        return null
    }

    override fun canHandle(context: Context, host: String): Boolean {
        return host == "paimytopic"
    }
}
