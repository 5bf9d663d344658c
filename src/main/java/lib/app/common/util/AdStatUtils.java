package lib.app.common.util;

import android.content.Context;
import android.util.Log;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * Stand-in for the ad statistics service (not rebuilt): records ad clicks and exposures locally
 * and logs them.
 */
public class AdStatUtils {
    private static final String TAG = "AdStat";
    private static final List<String> EVENTS = Collections.synchronizedList(new ArrayList<String>());

    public static void reportClick(Context context, int type, String code, String adId) {
        record("report_click " + type + " " + code + " " + adId);
    }

    public static void trackClick(String adId, String code, String title) {
        record("click " + code + " " + adId + " " + title);
    }

    public static void trackExposure(String adId, String code, String title) {
        record("exposure " + code + " " + adId + " " + title);
    }

    private static void record(String event) {
        EVENTS.add(event);
        Log.d(TAG, event);
    }
}
