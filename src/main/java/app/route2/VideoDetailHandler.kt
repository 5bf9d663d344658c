/*
 * For host "videoDetail", hands the "videoId" query value to
 * PayContentVideoDetailActivity.naveToActivity and returns null to the router.
 */
package app.route2

import android.content.Context
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import app.route.AbstractUrlHandler
import com.pelmevex.app101945.fragment.video.PayContentVideoDetailActivity

class VideoDetailHandler: AbstractUrlHandler() {
    override fun handle(context: Context, url: String, positionAndType: Bundle?): Intent? {
        val uriObj = Uri.parse(url)
        // videoId is passed as a string and is null when the parameter is absent.
        PayContentVideoDetailActivity.naveToActivity(context, uriObj.getQueryParameter("videoId"))
        return null
    }

    override fun canHandle(context: Context, host: String): Boolean {
        return host == "videoDetail"
    }
}
