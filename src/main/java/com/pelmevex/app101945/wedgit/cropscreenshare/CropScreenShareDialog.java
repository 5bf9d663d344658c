package com.pelmevex.app101945.wedgit.cropscreenshare;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.widget.ImageView;

import com.qianfanyun.base.entity.webview.ShareEntity;

import java.io.File;

/**
 * Offered after the user took a screenshot of a post: shows the screenshot and sends it, with
 * the post's title and link, through the phone's share chooser.
 */
public class CropScreenShareDialog {

    public void show(final Activity activity, final String path, final ShareEntity shareEntity) {
        if (activity == null || activity.isFinishing()) {
            return;
        }
        ImageView preview = new ImageView(activity);
        preview.setAdjustViewBounds(true);
        preview.setImageBitmap(BitmapFactory.decodeFile(path));
        new AlertDialog.Builder(activity)
                .setView(preview)
                .setPositiveButton("分享截图", (dialog, which) -> {
                    Intent send = new Intent(Intent.ACTION_SEND);
                    send.setType("image/*");
                    // file:// is allowed: MyApplication clears the StrictMode VM policy.
                    send.putExtra(Intent.EXTRA_STREAM, Uri.fromFile(new File(path)));
                    if (shareEntity != null) {
                        send.putExtra(Intent.EXTRA_TEXT, shareEntity.getTitle() + " " + shareEntity.getLink());
                    }
                    activity.startActivity(Intent.createChooser(send, "分享截图"));
                })
                .setNegativeButton("取消", null)
                .show();
    }
}
