/*
 * Registers one ContentObserver on the external images table. Each change it hears makes
 * checkLatest read the newest picture by date added. If that picture's path is new and contains
 * "screenshot" in any case, checkLatest hands the path to the current listener. getInstance keeps
 * one shared helper, and startListen and stopListen bracket the time changes are heard.
 */
package screenshot;

import android.content.Context;
import android.database.ContentObserver;
import android.database.Cursor;
import android.net.Uri;
import android.os.Handler;
import android.os.Looper;
import android.provider.MediaStore;

import java.util.Locale;

/**
 * Watches the phone's pictures for a new screenshot (a picture whose path names a screenshot)
 * while listening, and tells the listener its path.
 */
public class ScreenshotHelper {

    public interface Listener {
        void onScreenshot(String path);
    }

    private static ScreenshotHelper instance;
    private final Context context;
    private Listener listener;
    private String lastPath;
    /**
     * Runs on the main looper, so checkLatest and the listener are called on the main thread.
     */
    private final ContentObserver observer = new ContentObserver(new Handler(Looper.getMainLooper())) {
        @Override
        public void onChange(boolean selfChange, Uri uri) {
            checkLatest();
        }
    };

    private ScreenshotHelper(Context context) {
        // Keeps only the application context, so the shared helper holds no activity; contexts
        // passed to later getInstance calls are ignored.
        this.context = context.getApplicationContext();
    }

    public static synchronized ScreenshotHelper getInstance(Context context) {
        if (instance == null) {
            instance = new ScreenshotHelper(context);
        }
        return instance;
    }

    public void setListener(Listener listener) {
        this.listener = listener;
    }

    public void startListen() {
        // true also delivers changes for each picture's own URI under the table.
        context.getContentResolver().registerContentObserver(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, true, observer);
    }

    public void stopListen() {
        context.getContentResolver().unregisterContentObserver(observer);
    }

    private void checkLatest() {
        try (Cursor cursor = context.getContentResolver().query(MediaStore.Images.Media.EXTERNAL_CONTENT_URI,
                new String[]{MediaStore.Images.Media.DATA}, null, null, MediaStore.Images.Media.DATE_ADDED + " DESC")) {
            if (cursor == null || !cursor.moveToFirst()) {
                return;
            }
            String path = cursor.getString(0);
            // Checking against the last reported path means several notifications for one new
            // picture report it only once.
            if (path == null || path.equals(lastPath) || !path.toLowerCase(Locale.ROOT).contains("screenshot")) {
                return;
            }
            lastPath = path;
            if (listener != null) {
                listener.onScreenshot(path);
            }
        } catch (SecurityException e) {
            // Without the permission to read pictures no screenshot can be seen.
        }
    }
}
