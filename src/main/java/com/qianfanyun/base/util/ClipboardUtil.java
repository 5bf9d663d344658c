package com.qianfanyun.base.util;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;

import com.wangjing.utilslibrary.AppStateUtils;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

/**
 * Putting text on the clipboard.
 */
public class ClipboardUtil {

    public static final ClipboardUtil INSTANCE = new ClipboardUtil();

    /** Copies text under label; onCopied runs when it is on the clipboard. */
    public void copy(String label, String text, Function0<Unit> onCopied) {
        ClipboardManager clipboard = (ClipboardManager) AppStateUtils.getContext().getSystemService(Context.CLIPBOARD_SERVICE);
        if (clipboard == null) {
            return;
        }
        clipboard.setPrimaryClip(ClipData.newPlainText(label, text));
        if (onCopied != null) {
            onCopied.invoke();
        }
    }
}
