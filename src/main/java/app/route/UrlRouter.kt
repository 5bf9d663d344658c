package app.route

import android.content.Context
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import com.pelmevex.app101945.R
import com.pelmevex.app101945.util.AgreementNavigator
import user.UserManager
import fallback.UrlRouter as AppSchemeHandler
import app.route2.ChatHandler as ChatActivityHandler
import app.route2.ChatGroupListHandler as ChatRouteHandler
import fallback.HttpUrlHandler
import app.route2.MyMeetHandler as MeetHandler
import fallback.OtherAppUrlHandler
import fallback.ThirdPartyAppUrlHandler

/**
 * Matches a URL string against the registered handlers by its URI scheme (the host handlers of
 * app.route2 by the host of the app's own links). The first handler that accepts it handles it.
 */
object UrlRouter {
    @JvmField
    val handlers = ArrayList<UrlHandler>()

    /**
     * Order here is match priority. route stops at the first handler whose accepts returns true,
     * so earlier entries shadow later ones.
     */
    init {
        handlers.add(HttpUrlHandler())
        handlers.add(ThirdPartyAppUrlHandler())
        handlers.add(ChatActivityHandler())
        handlers.add(ChatRouteHandler())
        handlers.add(MeetHandler())
        handlers.add(AppSchemeHandler())
        handlers.add(OtherAppUrlHandler())
    }

    fun route(
        context: Context,
        path: String?,
        positionAndType: Bundle?
    ): Intent? {
        path?.apply {
            if (this.isEmpty()) return null
        } ?: return null
        // Handlers receive this trimmed string, not the parsed Uri.
        val uriString = path!!.trim()
        val uri = Uri.parse(uriString)

        // 只在我们真的能完整解析uri的情况下进行拦截
        if (uri.isHierarchical) {
            // A need_login=true query with no logged-in user shows the login screen and yields no
            // intent.
            val boolean = uri.getBooleanQueryParameter("need_login", false)
            if (boolean) {
                if (!UserManager.getInstance().isLoggedIn) {
                    AgreementNavigator.goToLogin(context)
                    return null
                }
            }
        }

        val scheme = uri.scheme

        // A string with no scheme cannot match any handler.
        if (scheme == null) return null

        val host = if (scheme == context.getString(R.string.app_name_pinyin)) uri.host else null
        handlers.forEach {
            val key = if (it is AbstractUrlHandler) host else scheme
            if (key != null && it.accepts(context, key)) {
                return it.resolveIntent(context, uriString, positionAndType)
            }
        }
        return null
    }
}
