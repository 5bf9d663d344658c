package com.wangjing.utilslibrary;

import android.os.Handler;
import android.os.Looper;

/** Runs tasks later on the main thread; base of the delayed-task helpers. */
public class MainHandlerTasks {

    private final Handler handler = new Handler(Looper.getMainLooper());

    public boolean postDelayed(Runnable task, long delayMillis) {
        return handler.postDelayed(task, delayMillis);
    }

    public void removeCallbacks(Runnable task) {
        handler.removeCallbacks(task);
    }
}
