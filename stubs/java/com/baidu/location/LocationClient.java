// Stand-in for the Baidu location SDK (not served; needs a device): a client that is never started here.
package com.baidu.location;

import android.content.Context;

public class LocationClient {
    private final Context context;
    private boolean started;

    public LocationClient(Context context) {
        this.context = context.getApplicationContext();
    }

    public void start() {
        started = true;
    }

    public void stop() {
        started = false;
    }

    public boolean isStarted() {
        return started;
    }
}
