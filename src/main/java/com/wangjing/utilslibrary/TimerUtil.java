package com.wangjing.utilslibrary;

/** Posts delayed tasks to the main thread. */
public class TimerUtil extends MainHandlerTasks {

    private static TimerUtil instance;

    public static synchronized TimerUtil getInstance() {
        if (instance == null) {
            instance = new TimerUtil();
        }
        return instance;
    }
}
