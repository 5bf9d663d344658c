package com.wangjing.utilslibrary;

/** Drops a second tap that comes within 500 ms of the previous one. */
public class FastClickUtils {

    private static final long INTERVAL = 500;
    private static long lastClick;

    public static synchronized boolean isFastClick() {
        long now = System.currentTimeMillis();
        boolean fast = now - lastClick < INTERVAL;
        if (!fast) {
            lastClick = now;
        }
        return fast;
    }
}
