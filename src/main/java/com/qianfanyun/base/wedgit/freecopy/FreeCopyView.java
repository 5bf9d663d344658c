/*
 * Wraps a TextView with a focusable PopupWindow holding a single copy label. show places the label
 * above the text; tapping it puts the target's full text on the clipboard as plain text, shows a
 * notice and closes the popup.
 */
package com.qianfanyun.base.wedgit.freecopy;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.graphics.Color;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupWindow;
import android.widget.TextView;
import android.widget.Toast;

/**
 * A small "copy" bubble over a message's text; tapping it copies the whole text.
 */
public class FreeCopyView {

    private final TextView target;
    private final PopupWindow popup;

    public FreeCopyView(TextView target) {
        this.target = target;
        final Context context = target.getContext();
        TextView copy = new TextView(context);
        copy.setText("复制");
        copy.setTextColor(Color.WHITE);
        copy.setBackgroundColor(Color.DKGRAY);
        // 8dp in pixels, with twice that horizontally, e.g. 16px top and bottom and 32px left and
        // right at density 2.0.
        int padding = (int) (8 * context.getResources().getDisplayMetrics().density);
        copy.setPadding(padding * 2, padding, padding * 2, padding);
        copy.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ClipboardManager clipboard = (ClipboardManager) context.getSystemService(Context.CLIPBOARD_SERVICE);
                // getSystemService can return null; in that case nothing is copied, but the popup
                // still closes.
                if (clipboard != null) {
                    clipboard.setPrimaryClip(ClipData.newPlainText("message", FreeCopyView.this.target.getText()));
                    Toast.makeText(context, "已复制", Toast.LENGTH_SHORT).show();
                }
                dismiss();
            }
        });
        // The last argument makes the popup focusable, so a back press closes it, and with
        // setOutsideTouchable a touch outside closes it too.
        popup = new PopupWindow(copy, ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT, true);
        popup.setOutsideTouchable(true);
    }

    /** Shows the bubble above the text. */
    public void show() {
        // showAsDropDown anchors the popup below the target; a y offset of minus twice the
        // target's height lifts its top to one target height above the text, e.g. -80px for a
        // 40px-tall view.
        popup.showAsDropDown(target, 0, -target.getHeight() * 2);
    }

    public void dismiss() {
        // Checks isShowing, so dismissing an already closed bubble does nothing.
        if (popup.isShowing()) {
            popup.dismiss();
        }
    }
}
