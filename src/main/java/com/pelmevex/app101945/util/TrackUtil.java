package com.pelmevex.app101945.util;

import com.wangjing.utilslibrary.LogUtil;

/**
 * Counts what the user looks at (type 1: a page of a post) while the screen is open; release
 * writes the counts to the log and starts over.
 */
public class TrackUtil {
    private static TrackUtil instance;
    private final StringBuilder tracked = new StringBuilder();

    public static synchronized TrackUtil getInstance() {
        if (instance == null) {
            instance = new TrackUtil();
        }
        return instance;
    }

    public synchronized void track(int type, String id, int page) {
        tracked.append(type).append(':').append(id).append(':').append(page).append(';');
    }

    public synchronized void release() {
        if (tracked.length() > 0) {
            LogUtil.d("TrackUtil", tracked.toString());
            tracked.setLength(0);
        }
    }
}
