/*
 * Resolves links that use the app's own scheme, the app_name_pinyin string, by their host. An
 * ordered list of host handlers is built once in the constructor; resolveIntent gives the link to
 * the first handler that accepts its host and returns whatever that handler returns. Links with no
 * host, or with no matching handler, fall back to buildViewIntent. That method wraps the link in a
 * view intent, sets launch flags from its query, checks that some activity can take it and
 * restricts own-scheme links to this package.
 */
package fallback

import android.content.Context
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.widget.Toast
import app.route.AbstractUrlHandler
import app.route.UrlHandler
import app.route2.BlackListHandler
import app.route2.CcbHandler
import app.route2.CcbRouteHandler
import app.route2.CharmRankUrlHandler
import app.route2.ChannelHandler
import app.route2.ChatGroupListHandler
import app.route2.ChatHandler
import app.route2.ClearChatRecordsHandler
import app.route2.CollectVideoHandler
import app.route2.CouponDetailHandler
import app.route2.ContentWorksHandler
import app.route2.DatingFootprintHandler
import app.route2.DatingHomeUrlHandler
import app.route2.DatingRadarHandler
import app.route2.EchuzhouCcbHandler
import app.route2.FaceAuthUrlHandler
import app.route2.ForumHandler
import app.route2.GiftHandler
import app.route2.GroupHandler
import app.route2.InviteHandler
import app.route2.LiveHandler
import app.route2.MatchmakerUrlHandler
import app.route2.MessageHandler
import app.route2.MyCouponHandler
import app.route2.MyMeetGiftHandler
import app.route2.MyTopicHandler
import app.route2.NoticeHandler
import app.route2.NovelHandler
import app.route2.OrderHandler
import app.route2.PaiPublishHandler
import app.route2.PaiPublishVideoHandler
import app.route2.PangolinFullVideoHandler
import app.route2.PangolinGridVideoHandler
import app.route2.PlayedGamesHandler
import app.route2.PowerfulSearchHandler
import app.route2.PrivacyUserHandler
import app.route2.ProfileHandler
import app.route2.ReadRecordHandler
import app.route2.RedPacketHandler
import app.route2.SearchHandler
import app.route2.SettingsHandler
import app.route2.ShareHandler
import app.route2.ShopHandler
import app.route2.TopicHandler
import app.route2.ThreadUrlHandler
import app.route2.AllForumHandler
import app.route2.VideoDetailHandler
import app.route2.VideoListHandler
import app.route2.WalletHandler
import app.route2.WebViewHandler
import app.route2.YunInfoHandler
import app.route2.FeedbackHandler
import com.pelmevex.app101945.R

/**
 * 路由需要跳的地址
 */
class UrlRouter : UrlHandler() {

    /**
     * The list is searched in insertion order, so a handler earlier in the list takes a host
     * before any later handler that also accepts it.
     */
    @JvmField
    val handlers = ArrayList<AbstractUrlHandler>()

    companion object {
        /**
         * The own-scheme link as a view intent, without going through the host handlers again
         * (CcbHandler and ChatHandler call it for hosts that they claim themselves).
         */
        fun resolveIntent(context: Context, url: String, extras: Bundle?): Intent? =
            buildViewIntent(context, url, extras)

        /**
         * Return null if no intent is resolved.
         */
        fun buildViewIntent(context: Context, url: String, extras: Bundle?): Intent? {
            val uri = Uri.parse(url)
            // Only hierarchical uris are queried, because Uri's query-parameter getters throw on
            // opaque ones such as "mailto:x"; opaque links get no flags.
            val singleTop =
                if (uri.isHierarchical) uri.getBooleanQueryParameter("single_top", false) else false
            val newTask =
                if (uri.isHierarchical) uri.getBooleanQueryParameter("new_task", false) else false
            val intent = Intent(Intent.ACTION_VIEW, Uri.parse(url))
            // single_top wins over new_task, so ?single_top=1&new_task=1 gives only
            // FLAG_ACTIVITY_SINGLE_TOP. A value counts as false only when it is "false" or "0",
            // ignoring case. The flags are assigned, not added.
            if (singleTop) {
                intent.flags = Intent.FLAG_ACTIVITY_SINGLE_TOP
            } else if (newTask) {
                intent.flags = Intent.FLAG_ACTIVITY_NEW_TASK
            }
            // When no installed activity can take the link, the user sees a toast and null is
            // returned; extras are attached only after this check passes.
            if (intent.resolveActivity(context.packageManager) != null) {
                if (extras != null) {
                    intent.putExtras(extras)
                }
                val scheme = context.getString(R.string.app_name_pinyin)
                // Links that start with the own scheme string are limited to this package, so an
                // activity in another app cannot be chosen for them.
                if (url.startsWith(scheme)) {
                    intent.setPackage(context.getPackageName())
                }
                return intent
            } else {
                Toast.makeText(context, "您当前的版本过低，请下载最新版", Toast.LENGTH_SHORT).show()
                return null
            }
        }
    }

    /**
     * The order matters only where two handlers accept the same host; the one added first wins.
     */
    init {
        handlers.add(MyCouponHandler())
        handlers.add(CouponDetailHandler())
        handlers.add(MatchmakerUrlHandler()) // 月老链接
        handlers.add(DatingRadarHandler())
        handlers.add(CharmRankUrlHandler()) // 魅力榜
        handlers.add(DatingFootprintHandler())
        handlers.add(SettingsHandler())
        handlers.add(MyMeetGiftHandler())
        handlers.add(DatingHomeUrlHandler()) // 用户首页
        handlers.add(CcbRouteHandler())
        handlers.add(PangolinFullVideoHandler())
        handlers.add(PangolinGridVideoHandler())
        handlers.add(CollectVideoHandler())
        handlers.add(NovelHandler())
        handlers.add(ReadRecordHandler())
        handlers.add(YunInfoHandler())
        handlers.add(NoticeHandler())
        handlers.add(WalletHandler())
        handlers.add(PlayedGamesHandler())
        handlers.add(OrderHandler())
        handlers.add(ContentWorksHandler())
        handlers.add(MyTopicHandler())
        handlers.add(FeedbackHandler())
        handlers.add(PrivacyUserHandler())
        handlers.add(EchuzhouCcbHandler())
        handlers.add(SearchHandler())
        handlers.add(FaceAuthUrlHandler())
        handlers.add(TopicHandler())
        handlers.add(ChatGroupListHandler())
        handlers.add(RedPacketHandler())
        handlers.add(PowerfulSearchHandler())
        handlers.add(MessageHandler())
        handlers.add(ShareHandler())
        handlers.add(ChatHandler())
        handlers.add(WebViewHandler())

        handlers.add(LiveHandler())
        handlers.add(ThreadUrlHandler())
        handlers.add(AllForumHandler())
        handlers.add(ShopHandler())
        handlers.add(VideoListHandler())

        handlers.add(BlackListHandler())
        handlers.add(VideoDetailHandler())
        handlers.add(ForumHandler())
        handlers.add(CcbHandler())
        handlers.add(ChannelHandler())
        handlers.add(GroupHandler())
        handlers.add(PaiPublishVideoHandler())
        handlers.add(PaiPublishHandler())
        handlers.add(GiftHandler())
        handlers.add(ProfileHandler())
        handlers.add(ClearChatRecordsHandler())
        handlers.add(InviteHandler())
    }

    override fun resolveIntent(context: Context, url: String, extras: Bundle?): Intent? {
        val urlInfo = Uri.parse(url)
        val host = urlInfo.host
        // A null host sends the link straight to the fallback. A non-null host also means the uri
        // is hierarchical, so handlers can read its query parameters.
        if (host != null) {
            for (item in handlers) {
                if (item.accepts(context, host)) {
                    // The first accepting handler ends the search. Its result is returned even
                    // when it is null, with no fallback, since such a handler may already have
                    // navigated or shown login.
                    return item.resolveIntent(context, url, extras)
                }
            }
        }
        return buildViewIntent(context, url, extras)
    }

    /**
     * True only for an exact match with the own scheme string.
     */
    override fun accepts(context: Context, scheme: String): Boolean {
        return context.getString(R.string.app_name_pinyin) == scheme
    }
}
