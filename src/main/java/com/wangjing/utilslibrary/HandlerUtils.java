/*
 * Eager singleton over MainHandlerTasks. Its post is postDelayed with a zero delay and returns
 * that call's result.
 */
package com.wangjing.utilslibrary;

/** Runs tasks on the main thread. */
public class HandlerUtils extends MainHandlerTasks {

    private static final HandlerUtils INSTANCE = new HandlerUtils();

    public static HandlerUtils getInstance() {
        return INSTANCE;
    }

    public boolean post(Runnable task) {
        return postDelayed(task, 0);
    }
}
