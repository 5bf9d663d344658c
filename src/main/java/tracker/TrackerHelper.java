// Stand-in for the app's wrapper around the analytics/tracking SDK, which cannot run here: init only records that tracking was started, setUserId the user that events would carry.
package tracker;

import android.content.Context;

public class TrackerHelper {

    private static final TrackerHelper INSTANCE = new TrackerHelper();
    private static boolean initialized;
    private String userId;

    public static void init(Context context) {
        initialized = true;
    }

    public static TrackerHelper getInstance() {
        return INSTANCE;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }
}
