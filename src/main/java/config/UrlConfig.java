package config;

/**
 * The site's web pages the app opens or shares: getUrl(PAGE) is the page's full url on the host
 * setting; callers append the id or query.
 */
public class UrlConfig {

    /** A thread's page, shared or copied as its link; the thread id follows. */
    public static final String SHARE_THREAD = "wap-view/thread/detail/";
    public static final String THREAD_DETAIL = SHARE_THREAD;
    /** Admin pages: ?tid=&uid=, ?id= and ?pid= follow. */
    public static final String THREAD_MANAGE = "audit-view/threadManager";
    public static final String PAI_MANAGE = "audit-view/paiManager";
    public static final String MANAGE_REPLY = "audit-view/replyManager";

    public static String getUrl(String page) {
        return AppConstants.BASE_URL + page;
    }
}
