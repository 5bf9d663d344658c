package com.pelmevex.app101945.util;

import com.wangjing.utilslibrary.AppStateUtils;
import android.net.Uri;
import android.text.TextUtils;

import com.pelmevex.app101945.R;

import java.util.ArrayList;
import java.util.List;

/**
 * The hosts of the app's own site: the host setting's, the site domain and the domains the base
 * settings allow.
 */
public class HostUtil {

    public static List<String> getHosts() {
        List<String> hosts = new ArrayList<>();
        String host = Uri.parse(AppStateUtils.getContext().getString(R.string.host)).getHost();
        if (!TextUtils.isEmpty(host)) {
            hosts.add(host);
        }
        String siteDomain = AppStateUtils.getContext().getString(R.string.site_domain);
        if (!TextUtils.isEmpty(siteDomain) && !hosts.contains(siteDomain)) {
            hosts.add(siteDomain);
        }
        for (String domain : AppSettings.getInstance().getAllowDomains()) {
            if (!hosts.contains(domain)) {
                hosts.add(domain);
            }
        }
        return hosts;
    }

    /**
     * Whether the page's host is one of the site's hosts or a subdomain of one.
     */
    public static boolean isOwnHost(String url) {
        String host = url == null ? null : Uri.parse(url).getHost();
        if (TextUtils.isEmpty(host)) {
            return false;
        }
        for (String own : getHosts()) {
            String domain = own.startsWith(".") ? own.substring(1) : own;
            if (host.equals(domain) || host.endsWith("." + domain)) {
                return true;
            }
        }
        return false;
    }
}
