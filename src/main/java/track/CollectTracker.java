// Stand-in for the analytics SDK's collect/favourite tracking, which cannot run here: records the events in memory.
package track;

import java.util.ArrayList;
import java.util.List;

public class CollectTracker {
    private static final CollectTracker INSTANCE = new CollectTracker();

    /** Each event: userId, targetId, title, type, "1" for collect or "0" for uncollect. */
    private final List<String[]> events = new ArrayList<>();

    public static CollectTracker getInstance() {
        return INSTANCE;
    }

    public synchronized void record(String userId, String targetId, String title, String type, boolean collect) {
        events.add(new String[]{userId, targetId, title, type, collect ? "1" : "0"});
    }
}
