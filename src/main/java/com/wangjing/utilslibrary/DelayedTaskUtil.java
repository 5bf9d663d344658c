package com.wangjing.utilslibrary;

/** Posts delayed tasks to the main thread. */
public class DelayedTaskUtil extends MainHandlerTasks {

    private static DelayedTaskUtil instance;

    public static synchronized DelayedTaskUtil getInstance() {
        if (instance == null) {
            instance = new DelayedTaskUtil();
        }
        return instance;
    }
}
