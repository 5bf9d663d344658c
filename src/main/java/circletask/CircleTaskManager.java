package circletask;

import android.os.Handler;
import android.os.Looper;
import android.view.View;

import com.pelmevex.app101945.wedgit.previewredpacket.CircleTaskProgress;

/**
 * The reading task: while a thread is read (counting), its progress circle fills one step a
 * second until full. The progress is kept per thread, so a thread opened again goes on from there.
 */
public class CircleTaskManager {

    private static final long STEP_MILLIS = 1000;
    private static CircleTaskManager instance;

    private final Handler handler = new Handler(Looper.getMainLooper());
    private final java.util.Map<String, Integer> progressByThread = new java.util.HashMap<>();
    private String threadId;
    private CircleTaskProgress progressView;
    private boolean counting;

    private final Runnable tick = new Runnable() {
        @Override
        public void run() {
            if (!counting || progressView == null || threadId == null) {
                return;
            }
            int progress = Math.min(progressView.getMax(), getProgress(threadId) + 1);
            progressByThread.put(threadId, progress);
            progressView.setProgress(progress);
            if (progress < progressView.getMax()) {
                handler.postDelayed(this, STEP_MILLIS);
            } else {
                counting = false;
            }
        }
    };

    public static synchronized CircleTaskManager getInstance() {
        if (instance == null) {
            instance = new CircleTaskManager();
        }
        return instance;
    }

    public void setThreadId(String threadId) {
        this.threadId = threadId;
    }

    public void bindProgressView(CircleTaskProgress view) {
        this.progressView = view;
        if (view != null && threadId != null) {
            view.setProgress(getProgress(threadId));
        }
    }

    /** Shows the circle of this thread on the view. */
    public void bindProgress(CircleTaskProgress view, String threadId) {
        setThreadId(threadId);
        bindProgressView(view);
        if (view != null) {
            view.setVisibility(View.VISIBLE);
        }
    }

    public void setCounting(boolean counting) {
        this.counting = counting;
        handler.removeCallbacks(tick);
        if (counting) {
            handler.postDelayed(tick, STEP_MILLIS);
        }
    }

    /** Ends the task: counting stops and the circle is hidden. */
    public void stopTask() {
        setCounting(false);
        if (progressView != null) {
            progressView.setVisibility(View.GONE);
        }
        progressView = null;
    }

    private int getProgress(String threadId) {
        Integer progress = progressByThread.get(threadId);
        return progress == null ? 0 : progress;
    }
}
