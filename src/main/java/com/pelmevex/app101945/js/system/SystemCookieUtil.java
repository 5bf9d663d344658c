package com.pelmevex.app101945.js.system;

import android.content.Context;
import android.net.Uri;
import android.text.TextUtils;
import android.webkit.CookieManager;

import com.pelmevex.app101945.util.AppSettings;

import user.UserManager;

/**
 * The cookies of the system web view: the signed-in user's are put on the site's pages, and
 * removed on logout.
 */
public class SystemCookieUtil {

    /**
     * Sets the user's cookies for a domain (".example.com") or for the host of a page address.
     */
    public static void syncBBSCookie(Context context, String domainOrUrl) {
        if (TextUtils.isEmpty(domainOrUrl) || !UserManager.getInstance().isLogin()) {
            return;
        }
        String domain = domainOrUrl.contains("://") ? Uri.parse(domainOrUrl).getHost() : domainOrUrl;
        if (TextUtils.isEmpty(domain)) {
            return;
        }
        CookieManager cookieManager = CookieManager.getInstance();
        cookieManager.setAcceptCookie(true);
        cookieManager.setCookie(domain, "uid=" + UserManager.getInstance().getUid());
        cookieManager.setCookie(domain, "access_token=" + UserManager.getInstance().getAccessToken());
        cookieManager.flush();
    }

    /**
     * True while the base settings name no domain allowed to use the app's pages.
     */
    public static boolean getAllowdomainsIsEmpty() {
        return AppSettings.getInstance().getAllowDomains().isEmpty();
    }

    public static void removeCookie(Context context) {
        removeCookie();
    }

    public static void removeCookie() {
        CookieManager.getInstance().removeAllCookies(null);
        CookieManager.getInstance().flush();
    }
}
