package com.zalnonex.oemp.util;

import android.net.Uri;

/**
 * 网页地址比较：whether a page belongs to the site the app opened, before it gets the token or
 * the page bridge.
 */
public class UrlUtils {

    /**
     * Same scheme, host and port as base, letters compared without case. A null url is no match.
     */
    public static boolean isSameSite(String base, String url) {
        if (url == null) {
            return false;
        }
        Uri site = Uri.parse(base);
        Uri target = Uri.parse(url);
        return site.getHost() != null && site.getHost().equalsIgnoreCase(target.getHost())
                && site.getScheme() != null && site.getScheme().equalsIgnoreCase(target.getScheme())
                && port(site) == port(target);
    }

    /**
     * The WebView drops a scheme's default port from the URLs it reports, so it counts as given.
     */
    private static int port(Uri uri) {
        if (uri.getPort() != -1) {
            return uri.getPort();
        }
        return "https".equalsIgnoreCase(uri.getScheme()) ? 443 : 80;
    }
}
