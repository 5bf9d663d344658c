package com.pelmevex.app101945.util;

import com.tencent.smtt.sdk.WebSettings;

/** Settings every X5 page of the app shares: text at its own size, pages in UTF-8. */
public class WebSettingsUtil {

    public static void configure(WebSettings settings) {
        settings.setTextZoom(100);
        settings.setDefaultTextEncodingName("utf-8");
    }
}
