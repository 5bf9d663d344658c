package com.qianfanyidong.bury_point;

import android.content.Context;

/**
 * Stand-in for the maker's usage-tracking (bury point) service, which is not rebuilt here: init
 * keeps the settings it is given and nothing is ever sent.
 */
public class BuryPointManager {

    private static final BuryPointManager INSTANCE = new BuryPointManager();

    private String host;
    private String uid;

    public static BuryPointManager getInstance() {
        return INSTANCE;
    }

    public void init(Context context, String host, String uid, String deviceId, String versionName, String secretKey) {
        this.host = host;
        this.uid = uid;
    }
}
