/*
 * Hands background work to one lazily created, process-wide scheduled pool with two core threads,
 * either at once or after a delay given in milliseconds.
 */
package com.wangjing.utilslibrary;

import java.util.concurrent.Executors;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.TimeUnit;

/** A small shared pool for background and delayed background tasks. */
public class ThreadPoolUtil {

    private static ThreadPoolUtil instance;
    private final ScheduledExecutorService pool = Executors.newScheduledThreadPool(2);

    /**
     * synchronized so that concurrent first calls create only one instance and therefore one pool.
     */
    public static synchronized ThreadPoolUtil getInstance() {
        if (instance == null) {
            instance = new ThreadPoolUtil();
        }
        return instance;
    }

    public void execute(Runnable task) {
        pool.execute(task);
    }

    public void postDelayed(Runnable task, long delayMillis) {
        pool.schedule(task, delayMillis, TimeUnit.MILLISECONDS);
    }
}
