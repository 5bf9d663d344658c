package upload;

import android.app.Activity;

import java.lang.ref.WeakReference;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * Keeps the publish/upload tasks that run in the background, and which page is in front, so a
 * task that finishes can report on the page the user is looking at.
 */
public class UploadTaskManager {

    private static final UploadTaskManager INSTANCE = new UploadTaskManager();

    public final List<UploadTask> tasks = new CopyOnWriteArrayList<>();

    private WeakReference<Activity> currentActivity = new WeakReference<>(null);
    private int startedCount;

    public static UploadTaskManager getInstance() {
        return INSTANCE;
    }

    public void onActivityStarted(Activity activity) {
        startedCount++;
        currentActivity = new WeakReference<>(activity);
    }

    public void onActivityStopped(Activity activity) {
        startedCount--;
        if (currentActivity.get() == activity) {
            currentActivity.clear();
        }
    }
}
