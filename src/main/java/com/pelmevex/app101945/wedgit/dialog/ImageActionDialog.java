package com.pelmevex.app101945.wedgit.dialog;

import android.app.AlertDialog;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.widget.Toast;

/** Long press on a page image: offers to copy the image's address. */
public class ImageActionDialog {
    private final Context context;

    public ImageActionDialog(Context context) {
        this.context = context;
    }

    /**
     * Shows a one-item list whose only item copies the given image address to the clipboard as
     * plain text labelled "image" and confirms with a toast. The cancel button only closes the
     * list.
     */
    public void showImageMenu(final String imageUrl) {
        new AlertDialog.Builder(context)
                .setItems(new String[]{"复制图片地址"}, (dialog, which) -> {
                    ClipboardManager clipboard = (ClipboardManager) context.getSystemService(Context.CLIPBOARD_SERVICE);
                    clipboard.setPrimaryClip(ClipData.newPlainText("image", imageUrl));
                    Toast.makeText(context, "已复制", Toast.LENGTH_SHORT).show();
                })
                .setNegativeButton("取消", null)
                .show();
    }
}
