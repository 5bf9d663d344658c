package com.qianfanyun.base.util;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.widget.Toast;

import com.qianfanyun.base.entity.webview.ShareEntity;

/**
 * The "copy link" share target.
 */
public class ShareLinkUtil {

    /** Puts the shared page's link on the clipboard and says so. */
    public static void copyLink(Context context, ShareEntity shareEntity) {
        ClipboardManager clipboard = (ClipboardManager) context.getSystemService(Context.CLIPBOARD_SERVICE);
        if (clipboard == null || shareEntity == null) {
            return;
        }
        clipboard.setPrimaryClip(ClipData.newPlainText("link", "" + shareEntity.getLink()));
        Toast.makeText(context, "复制成功", Toast.LENGTH_SHORT).show();
    }
}
