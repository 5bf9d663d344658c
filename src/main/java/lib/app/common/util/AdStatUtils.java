package lib.app.common.util;

import android.content.Context;
import android.util.Log;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * Stand-in for the ad statistics service (not rebuilt): keeps the last ad click or exposure
 * locally and logs each one.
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

    /** A tap on a module row: module type, place in the row, place in the list, item id. */
    public static void addItemClick(int type, int index, int position, int id) {
        record("item_click " + type + " " + index + " " + position + " " + id);
    }

    /** A module row came on screen: place in the list, module index, item id, its link. */
    public static void addItemExposure(int position, int moduleIndex, int id, String direct) {
        record("item_exposure " + position + " " + moduleIndex + " " + id + " " + direct);
    }

    private static void record(String event) {
        EVENTS.clear();
        EVENTS.add(event);
        Log.d(TAG, event);
    }
}
