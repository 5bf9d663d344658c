// Stand-in for the app's wrapper around the analytics/tracking SDK, which cannot run here: init only records that tracking was started.
package tracker;

import android.content.Context;

public class TrackerHelper {

    private static boolean initialized;

    public static void init(Context context) {
        initialized = true;
    }
}
