// Stand-in for the app's map SDK wrapper (Gaode / Baidu / Huawei maps cannot run here): it records the key it was initialised with and does nothing else.
package map;

import android.content.Context;

public class MapManager {

    private static final MapManager INSTANCE = new MapManager();

    private Context context;
    private String appKey;
    private boolean poiCacheOpen;

    public static MapManager getInstance() {
        return INSTANCE;
    }

    public void init(Context context, String appKey, boolean poiCacheOpen) {
        this.context = context;
        this.appKey = appKey;
        this.poiCacheOpen = poiCacheOpen;
    }
}
