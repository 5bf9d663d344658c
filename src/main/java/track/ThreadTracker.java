package track;

import com.pelmevex.app101945.util.TrackUtil;

/** Counts a thread as looked at when its page opens (the first page, 0). */
public class ThreadTracker {

    public static void onThreadOpened(int tid) {
        TrackUtil.getInstance().track(1, String.valueOf(tid), 0);
    }
}
