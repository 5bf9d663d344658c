/*
 * Fetches a URL into a file in the app cache with one shared OkHttp client and reports through a
 * DownloadListener. download() builds the call and names the target file after the URL. It then
 * hands the call to the listener so it can be cancelled, and enqueues it. OkHttp streams the body
 * to disk on its own thread, which then reports progress and the outcome.
 */
package download;

import com.wangjing.utilslibrary.AppStateUtils;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.io.FileOutputStream;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

/** Downloads files into the app's cache folder, off the main thread. */
public class DownloadManager {

    private static final DownloadManager INSTANCE = new DownloadManager();
    private final OkHttpClient client = new OkHttpClient();

    public static DownloadManager getInstance() {
        return INSTANCE;
    }

    /** Fetches url into a cache file; the listener runs on the download's thread. */
    public void download(String url, final DownloadListener listener) {
        Call call;
        try {
            call = client.newCall(new Request.Builder().url(url).build());
        } catch (IllegalArgumentException e) {
            listener.onDownloadFailure(String.valueOf(e.getMessage()));
            return;
        }
        // The name joins the absolute hash of the URL with the URL's tail from its last dot or
        // just past its last slash, whichever is later, keeping only dots, letters and digits;
        // e.g. ".../a/b.mp3" gives "download_" + hash + ".mp3". The same URL always maps to the
        // same file.
        final File file = new File(AppStateUtils.getContext().getCacheDir(), "download_" + Math.abs(url.hashCode())
                + url.substring(Math.max(url.lastIndexOf('.'), url.lastIndexOf('/') + 1)).replaceAll("[^.A-Za-z0-9]", ""));
        // Runs before enqueue, so the listener holds the Call, and can cancel it, before any other
        // callback can arrive.
        listener.onStartDownload(call);
        call.enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                // A cancelled call also lands in onFailure; it is reported as onCancel instead of
                // as a failure.
                if (call.isCanceled()) {
                    listener.onCancel();
                } else {
                    listener.onDownloadFailure(String.valueOf(e.getMessage()));
                }
            }

            @Override
            public void onResponse(Call call, Response response) {
                // One try-with-resources closes the response, the body stream and the file on
                // every path, including the HTTP error thrown just below.
                try (Response r = response; InputStream in = r.body().byteStream(); OutputStream out = new FileOutputStream(file)) {
                    if (!r.isSuccessful()) {
                        throw new IOException("HTTP " + r.code());
                    }
                    // OkHttp gives -1 here when the server sends no length, so a listener can
                    // receive a count below zero.
                    long count = r.body().contentLength();
                    long read = 0;
                    byte[] buf = new byte[8192];
                    int n;
                    while ((n = in.read(buf)) != -1) {
                        out.write(buf, 0, n);
                        read += n;
                        listener.onDownloadProgress(read, count, false);
                    }
                    // The final call passes read as both values with done set, so a listener can
                    // show 100% even when the length was unknown.
                    listener.onDownloadProgress(read, read, true);
                } catch (IOException e) {
                    listener.onDownloadFailure(String.valueOf(e.getMessage()));
                    return;
                }
                // Reached only after the try block has closed the streams, so the file is complete
                // when the listener gets its path.
                listener.onDownloadSuccess(file.getAbsolutePath());
            }
        });
    }
}
