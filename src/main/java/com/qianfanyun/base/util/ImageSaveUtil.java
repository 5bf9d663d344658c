/*
 * Saves pictures so the gallery can see them. saveImage downloads a URL into a new timestamped
 * .jpg on a background thread. It then hands the file, on the main thread, to save, which checks
 * that the file exists and asks the media scanner to index it. Both paths report through the same
 * SaveCallback, and the callback must not be null.
 */
package com.qianfanyun.base.util;

import android.content.Context;
import android.media.MediaScannerConnection;
import android.os.Environment;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;

import com.wangjing.utilslibrary.AppStateUtils;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;

import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

/**
 * Saving pictures into the phone's picture folder (and so the gallery).
 */
public class ImageSaveUtil {

    public interface SaveCallback {
        void onSuccess(String path);

        void onError(String errorMessage);
    }

    /**
     * Used to run callbacks on the main thread after the download thread finishes.
     */
    private static final Handler MAIN = new Handler(Looper.getMainLooper());

    /** Adds an image file already written to the gallery. */
    public static void save(String path, SaveCallback callback) {
        // An empty path, a missing file or a directory all report an error without scanning.
        if (TextUtils.isEmpty(path) || !new File(path).isFile()) {
            callback.onError("保存失败");
            return;
        }
        // scanFile with no listener returns at once, so onSuccess runs before the scan has
        // finished.
        MediaScannerConnection.scanFile(AppStateUtils.getContext(), new String[]{path}, null, null);
        callback.onSuccess(path);
    }

    /** Downloads the image at url into the picture folder, off the main thread; the callback runs on it. */
    public static void saveImage(final String url, final SaveCallback callback) {
        final Context context = AppStateUtils.getContext();
        new Thread(new Runnable() {
            @Override
            public void run() {
                // Tries three places in order: the shared Pictures folder, the app's own external
                // Pictures folder, and last the internal files folder. The shared folder is used
                // only when it exists or can be made, and is writable.
                File dir = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES);
                if ((!dir.isDirectory() && !dir.mkdirs()) || !dir.canWrite()) {
                    dir = context.getExternalFilesDir(Environment.DIRECTORY_PICTURES);
                }
                if (dir == null) {
                    dir = context.getFilesDir();
                }
                // The name is the current time in milliseconds, so two saves in the same
                // millisecond would go to the same file.
                final File file = new File(dir, System.currentTimeMillis() + ".jpg");
                String error = null;
                // The try-with-resources closes the response, and with it the body, whether the
                // copy succeeds or fails.
                try (Response response = new OkHttpClient().newCall(new Request.Builder().url(url).build()).execute()) {
                    if (!response.isSuccessful() || response.body() == null) {
                        error = "图片下载失败";
                    } else {
                        try (InputStream in = response.body().byteStream(); OutputStream out = new FileOutputStream(file)) {
                            byte[] buf = new byte[8192];
                            int n;
                            while ((n = in.read(buf)) != -1) {
                                out.write(buf, 0, n);
                            }
                        }
                    }
                } catch (Exception e) {
                    // Any network or file failure inside the try ends up here with its own error
                    // text.
                    error = "图片保存失败";
                }
                final String message = error;
                // Posts to the main thread, because the caller's callback may update views.
                MAIN.post(new Runnable() {
                    @Override
                    public void run() {
                        if (message != null) {
                            callback.onError(message);
                        } else {
                            save(file.getAbsolutePath(), callback);
                        }
                    }
                });
            }
        }).start();
    }
}
