/*
 * Collects menu entries through a chainable builder. Show then builds a horizontal bar with one
 * white text view per entry, in the order added, and opens it as a focusable popup next to the
 * anchor. The direction value picks the placement: 2 puts the bar just below the anchor, and any
 * other value lifts it above. The extra factory and setter names forward to the same few
 * operations.
 */
package com.qianfanyun.base.wedgit;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import androidx.annotation.NonNull;

import java.util.ArrayList;
import java.util.List;

/**
 * Long-press menu of a chat row: a dark bar of text entries shown above (direction/type/mode 1) or
 * below (2) the pressed view. Tapping an entry runs its listener and closes the menu.
 */
public class ChatLongClickPopupWindow {

    /** One entry of the menu. */
    public interface MenuItem {
        @NonNull
        String getText();

        @NonNull
        View.OnClickListener getClickListener();
    }

    private final Context context;
    private final List<MenuItem> items = new ArrayList<>();
    /**
     * Default 1, so the menu opens above the anchor unless set otherwise.
     */
    private int direction = 1;

    private ChatLongClickPopupWindow(Context context) {
        this.context = context;
    }

    public static ChatLongClickPopupWindow create(Context context) {
        return new ChatLongClickPopupWindow(context);
    }

    public static ChatLongClickPopupWindow with(Context context) {
        return new ChatLongClickPopupWindow(context);
    }

    public ChatLongClickPopupWindow setDirection(int direction) {
        this.direction = direction;
        return this;
    }

    public ChatLongClickPopupWindow setType(int type) {
        return setDirection(type);
    }

    public ChatLongClickPopupWindow setMode(int mode) {
        return setDirection(mode);
    }

    public ChatLongClickPopupWindow setMenuType(int menuType) {
        return setDirection(menuType);
    }

    public ChatLongClickPopupWindow addItem(MenuItem item) {
        items.add(item);
        return this;
    }

    public ChatLongClickPopupWindow setOnMenuClickListener(MenuItem item) {
        return addItem(item);
    }

    public PopupWindow showAt(View anchor) {
        return show(anchor);
    }

    public PopupWindow show(View anchor) {
        LinearLayout bar = new LinearLayout(context);
        bar.setOrientation(LinearLayout.HORIZONTAL);
        bar.setBackgroundColor(Color.parseColor("#CC333333"));
        // Focusable; with the transparent background and outside touch set below, a tap outside or
        // the back key closes the menu.
        final PopupWindow window = new PopupWindow(bar, ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.WRAP_CONTENT, true);
        int pad = (int) (10 * context.getResources().getDisplayMetrics().density);
        // Entries are read at show time; with none, the bar is empty.
        for (final MenuItem item : items) {
            TextView text = new TextView(context);
            text.setText(item.getText());
            text.setTextColor(Color.WHITE);
            text.setGravity(Gravity.CENTER);
            text.setPadding(pad, pad, pad, pad);
            final View.OnClickListener listener = item.getClickListener();
            text.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The menu closes before the entry's listener runs.
                    window.dismiss();
                    listener.onClick(v);
                }
            });
            bar.addView(text);
        }
        window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        window.setOutsideTouchable(true);
        // The bar has not been laid out yet, so it is measured unbounded to learn its height for
        // the upward offset.
        bar.measure(View.MeasureSpec.UNSPECIFIED, View.MeasureSpec.UNSPECIFIED);
        // Above means moving up by both heights: a 120 px anchor and an 80 px bar give yOff -200,
        // so the bar's bottom meets the anchor's top.
        int yOff = direction == 2 ? 0 : -(anchor.getHeight() + bar.getMeasuredHeight());
        window.showAsDropDown(anchor, 0, yOff);
        return window;
    }
}
