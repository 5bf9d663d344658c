/*
 * Downloads one URL to a given path on a new thread per call, writing to a ".part" file first and
 * renaming it into place at the end. Every callback is posted to the main looper in order:
 * onStart, throttled percent updates, then a single onSuccess or onFailure.
 */
package download;

import android.os.Handler;
import android.os.Looper;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;

import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;
import okhttp3.ResponseBody;

/** Downloads a picture to a file off the main thread, reporting progress on the main thread. */
public class PicDownloadHelper {

    public static final PicDownloadHelper INSTANCE = new PicDownloadHelper();

    private final OkHttpClient client = new OkHttpClient();
    private final Handler main = new Handler(Looper.getMainLooper());

    public void download(final String url, final String path, final DownloadCallback callback) {
        main.post(callback::onStart);
        new Thread(() -> {
            File file = new File(path);
            // Writing to a side file means path itself only ever receives a finished download; on
            // any failure the side file is deleted.
            File part = new File(path + ".part");
            try (Response response = client.newCall(new Request.Builder().url(url).build()).execute()) {
                ResponseBody body = response.body();
                if (!response.isSuccessful() || body == null) {
                    // Thrown inside the try so the catch below reports it like any network error.
                    throw new IllegalStateException("HTTP " + response.code());
                }
                long total = body.contentLength();
                long read = 0;
                // Starts at -1 so the first chunk's percent, even 0, is always posted.
                int percent = -1;
                File dir = file.getParentFile();
                if (dir != null) {
                    dir.mkdirs();
                }
                try (InputStream in = body.byteStream(); OutputStream out = new FileOutputStream(part)) {
                    byte[] buffer = new byte[8192];
                    int n;
                    while ((n = in.read(buffer)) != -1) {
                        out.write(buffer, 0, n);
                        read += n;
                        // Without a known length every chunk reports 0; e.g. 512 of 2048 bytes
                        // gives 25.
                        int now = total > 0 ? (int) (read * 100 / total) : 0;
                        // Only a changed value under 100 is posted, so at most 100 progress
                        // messages reach the main queue; 100 itself is sent once, after the
                        // rename.
                        if (now != percent && now < 100) {
                            percent = now;
                            final int progress = now;
                            main.post(() -> callback.onProgress(progress));
                        }
                    }
                }
                // renameTo returns false instead of throwing, so its result is turned into an
                // exception here.
                if (!part.renameTo(file)) {
                    throw new IllegalStateException("cannot write " + path);
                }
                // Progress 100 and success go in one posted task so nothing runs between them on
                // the main thread.
                main.post(() -> {
                    callback.onProgress(100);
                    callback.onSuccess(path);
                });
            } catch (Exception e) {
                // The catch covers network, HTTP and rename errors alike, and removes any
                // half-written side file.
                part.delete();
                final String error = String.valueOf(e.getMessage());
                main.post(() -> callback.onFailure(error));
            }
        }).start();
    }
}
