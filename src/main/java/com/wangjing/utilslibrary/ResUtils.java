package com.wangjing.utilslibrary;

import android.content.res.Resources;

/** Reads the app's resources without a context at hand. */
public class ResUtils {

    private static Resources res() {
        return AppStateUtils.getContext().getResources();
    }

    public static String getString(int id) {
        return res().getString(id);
    }

    /** A bool resource, or a string resource holding "true"/"false". */
    public static boolean getBoolean(int id) {
        if ("bool".equals(res().getResourceTypeName(id))) {
            return res().getBoolean(id);
        }
        return Boolean.parseBoolean(res().getString(id).trim());
    }

    public static float getDimension(int id) {
        return res().getDimension(id);
    }
}
