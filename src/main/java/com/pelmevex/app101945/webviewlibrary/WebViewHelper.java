package com.pelmevex.app101945.webviewlibrary;

import android.content.Context;

import com.pelmevex.app101945.R;

/**
 * Facts about the app's web pages.
 */
public class WebViewHelper {

    /**
     * A video played full screen from a page gets the app's own back button (the page shows none).
     */
    public static boolean needVideoBackButton() {
        return true;
    }

    /**
     * The address web pages are loaded relative to: the host setting.
     */
    public static String getBaseUrl(Context context) {
        return context.getString(R.string.host);
    }
}
