/*
 * Saves a video from a URL into app storage behind a progress dialog that an outside touch does
 * not close. Callers use show(fragmentManager, url), which stores the URL before the fragment
 * builds its dialog; onCreateDialog then starts the download on a new thread, which streams the
 * response body to a .mp4 file named by the current time. The result is posted back to the main
 * thread, where a saved file is handed to the media scanner, a toast reports success or failure,
 * and the dialog dismisses itself.
 */
package com.qianfanyun.base.wedgit.dialog.videodownload;

import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.media.MediaScannerConnection;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.os.Looper;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.FragmentManager;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;

import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

/**
 * Downloads a video into the phone's movie folder while showing progress; closes when done.
 */
public class DownVideoDialog extends DialogFragment {

    private String videoUrl;

    /**
     * The URL must be set before show, because onCreateDialog reads it when the dialog is built.
     */
    public void show(FragmentManager fragmentManager, String videoUrl) {
        this.videoUrl = videoUrl;
        show(fragmentManager, "down_video");
    }

    @NonNull
    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        ProgressDialog dialog = new ProgressDialog(requireContext());
        dialog.setMessage("正在保存视频...");
        dialog.setCanceledOnTouchOutside(false);
        // The application context is passed so that the background work does not hold this
        // fragment's context after the fragment has closed.
        download(requireContext().getApplicationContext(), videoUrl);
        return dialog;
    }

    private void download(final Context context, final String url) {
        // A main-looper Handler, because the toast and the dismiss must run on the UI thread, not
        // on the download thread.
        final Handler main = new Handler(Looper.getMainLooper());
        new Thread(new Runnable() {
            @Override
            public void run() {
                // This is the app-specific external movies folder; getExternalFilesDir returns
                // null when external storage is unavailable, so internal files storage is the
                // fallback.
                File dir = context.getExternalFilesDir(Environment.DIRECTORY_MOVIES);
                if (dir == null) {
                    dir = context.getFilesDir();
                }
                // Milliseconds since the epoch name the file, so successive saves get distinct
                // names.
                final File file = new File(dir, System.currentTimeMillis() + ".mp4");
                boolean ok = false;
                // try-with-resources closes the response, and with it the body, on every path.
                try (Response response = new OkHttpClient().newCall(new Request.Builder().url(url).build()).execute()) {
                    if (response.isSuccessful() && response.body() != null) {
                        try (InputStream in = response.body().byteStream(); OutputStream out = new FileOutputStream(file)) {
                            byte[] buf = new byte[8192];
                            int n;
                            // Copies in 8 KB chunks until read returns -1 at the end of the
                            // stream.
                            while ((n = in.read(buf)) != -1) {
                                out.write(buf, 0, n);
                            }
                        }
                        // Set only once the copy finished and both streams closed without an
                        // exception; a non-2xx response or a missing body leaves ok false.
                        ok = true;
                    }
                } catch (Exception ignored) {
                }
                // Any exception from the network or the file is swallowed above and ends as the
                // failure toast; ok is copied because the posted Runnable may only capture
                // effectively final locals.
                final boolean saved = ok;
                main.post(new Runnable() {
                    @Override
                    public void run() {
                        if (saved) {
                            // Indexing the file with the media scanner lets gallery apps see it.
                            MediaScannerConnection.scanFile(context, new String[]{file.getAbsolutePath()}, null, null);
                        }
                        Toast.makeText(context, saved ? "视频已保存" : "视频保存失败", Toast.LENGTH_SHORT).show();
                        // By the time the download ends, the fragment may already be gone;
                        // dismissAllowingStateLoss also avoids a crash if the activity has saved
                        // its state.
                        if (isAdded()) {
                            dismissAllowingStateLoss();
                        }
                    }
                });
            }
        }).start();
    }
}
