/*
 * Shows a two-item list for an image address. The first item downloads the image on a background
 * thread into a file, and the second puts the address on the clipboard. showWithImage and
 * showWithUrl both lead to the same show. The post's title and content are only stored in public
 * fields.
 */
package com.pelmevex.app101945.wedgit.dialog;

import android.app.AlertDialog;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.os.Environment;
import android.os.Handler;
import android.os.Looper;
import android.widget.Toast;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

/**
 * The actions for an image the user pressed long: save it to the phone, or copy its address.
 */
public class ChooserDialog {
    private final Context context;
    public String postTitle;
    public String postContent;

    public ChooserDialog(Context context) {
        this.context = context;
    }

    /**
     * The post the image belongs to.
     */
    public void setPostInfo(String title, String content, int type) {
        this.postTitle = title;
        this.postContent = content;
    }

    public void showWithImage(String url) {
        show(url);
    }

    public void showWithUrl(String url) {
        show(url);
    }

    public void show(final String url) {
        new AlertDialog.Builder(context)
                .setItems(new String[]{"保存图片", "复制图片地址"}, (dialog, which) -> {
                    // which is the index of the tapped item in the array above: 0 saves the image,
                    // and any other value (only 1 here) copies the address.
                    if (which == 0) {
                        save(url);
                    } else {
                        ClipboardManager clipboard = (ClipboardManager) context.getSystemService(Context.CLIPBOARD_SERVICE);
                        clipboard.setPrimaryClip(ClipData.newPlainText("image", url));
                        Toast.makeText(context, "已复制", Toast.LENGTH_SHORT).show();
                    }
                })
                .setNegativeButton("取消", null)
                .show();
    }

    /**
     * Downloads the image into the app's pictures folder.
     */
    private void save(final String url) {
        final Handler main = new Handler(Looper.getMainLooper());
        // Each save gets a new single-thread executor. Calling shutdown right after execute lets
        // the queued task finish and then ends the thread, so no thread outlives the download.
        ExecutorService executor = Executors.newSingleThreadExecutor();
        executor.execute(() -> {
            String message;
            try {
                File dir = context.getExternalFilesDir(Environment.DIRECTORY_PICTURES);
                // The name is img_ followed by the current time in milliseconds, so saves made at
                // different moments get different files.
                File file = new File(dir, "img_" + System.currentTimeMillis() + ".jpg");
                try (Response response = new OkHttpClient().newCall(new Request.Builder().url(url).build()).execute();
                     InputStream in = response.body().byteStream();
                     OutputStream out = new FileOutputStream(file)) {
                    // The output file already exists when the status is checked, so a failed
                    // status deletes it first. The throw then lands in the catch below and gives
                    // the failure toast.
                    if (!response.isSuccessful()) {
                        file.delete();
                        throw new IllegalStateException("" + response.code());
                    }
                    // Copies in 8 KB chunks. read returns -1 at the end of the body, and each time
                    // only the count of bytes actually read is written.
                    byte[] buffer = new byte[8192];
                    int read;
                    while ((read = in.read(buffer)) != -1) {
                        out.write(buffer, 0, read);
                    }
                }
                message = "图片已保存到 " + file.getAbsolutePath();
            } catch (Exception e) {
                message = "保存失败";
            }
            final String text = message;
            // A toast must be shown from the main thread, so the result text is posted to a
            // handler on the main looper.
            main.post(() -> Toast.makeText(context, text, Toast.LENGTH_SHORT).show());
        });
        executor.shutdown();
    }
}
