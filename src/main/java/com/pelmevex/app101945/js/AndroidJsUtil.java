package com.pelmevex.app101945.js;

import android.content.Context;

/**
 * Scripts put into the app's web pages after they load. The bridge script makes the page's
 * QF.name(...) calls reach the app's QFH5 interface (WebAppInterface). The post page, its videos
 * and the debug console need nothing more in this build, so their scripts are empty.
 */
public class AndroidJsUtil {
    private static final String BRIDGE_JS = "(function(){if(typeof QF=='function'){return;}"
            + "window.QF=new Proxy(function(){},{get:function(t,name){var b=window.QFH5;"
            + "return b&&typeof b[name]=='function'?function(){return b[name].apply(b,arguments);}:undefined;}});})();";

    public static String getAndroidJs(Context context) {
        return BRIDGE_JS;
    }

    public static String getAndroidWapJs(Context context) {
        return "";
    }

    public static String getAndroidVideoJs(Context context) {
        return "";
    }

    public static String getVConsoleJs() {
        return "";
    }
}
