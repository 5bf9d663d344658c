/*
 * Uploads each file in the log folder to the host's log/upload endpoint, one multipart request per
 * file, on a new background thread, and deletes each file the server accepts. init must run first
 * to set the context and the folder; until then upload returns at once. Calls without force are
 * throttled to one per hour through lastUpload.
 */
package logupload;

import android.content.Context;

import com.pelmevex.app101945.R;

import java.io.File;

import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;

/**
 * Sends the app's log files (files/log under the app's storage) to the server, on request of the
 * "uploadlog" IM command. A file is deleted once the server took it.
 */
public class LogUploader {

    private static final LogUploader INSTANCE = new LogUploader();
    /**
     * One hour in milliseconds: a call without force 30 minutes after the last one returns, while
     * one 61 minutes after goes ahead.
     */
    private static final long MIN_INTERVAL = 60 * 60 * 1000L;

    private Context context;
    private File logDir;
    private long lastUpload;

    public static LogUploader getInstance() {
        return INSTANCE;
    }

    public void init(Context context) {
        this.context = context.getApplicationContext();
        this.logDir = new File(this.context.getFilesDir(), "log");
    }

    /** Uploads on a background thread; without force, at most once an hour. */
    public void upload(boolean force) {
        if (context == null) {
            return;
        }
        long now = System.currentTimeMillis();
        if (!force && now - lastUpload < MIN_INTERVAL) {
            return;
        }
        // The time is stamped before the folder is checked, so a call that finds no files still
        // starts a new hour.
        lastUpload = now;
        // The file list is taken now, on the caller's thread; files written after this wait for a
        // later upload.
        final File[] files = logDir.listFiles();
        if (files == null || files.length == 0) {
            return;
        }
        final String url = context.getString(R.string.host) + "log/upload";
        new Thread(new Runnable() {
            @Override
            public void run() {
                OkHttpClient client = new OkHttpClient();
                for (File file : files) {
                    RequestBody body = new MultipartBody.Builder().setType(MultipartBody.FORM)
                            .addFormDataPart("file", file.getName(),
                                    RequestBody.create(MediaType.parse("text/plain"), file))
                            .build();
                    try (Response response = client.newCall(new Request.Builder().url(url).post(body).build()).execute()) {
                        if (response.isSuccessful()) {
                            file.delete();
                        }
                    } catch (Exception e) {
                        // A request that throws stops the whole batch and leaves the remaining
                        // files for a later call; an unsuccessful reply only keeps that one file.
                        return;
                    }
                }
            }
        }, "log-upload").start();
    }
}
