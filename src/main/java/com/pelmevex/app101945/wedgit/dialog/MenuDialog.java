/*
 * A PopupWindow whose content is a scrollable vertical list of text rows. Each showAt rebuilds the
 * rows for pages 1 to maxPage and tints the current page blue. Picking a row dismisses the popup
 * and then reports the page. Every close also reaches onDismiss, so a pick gives onDismiss before
 * onPageSelected. The two animation methods return 200 ms fades in and out.
 */
package com.pelmevex.app101945.wedgit.dialog;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.ScrollView;
import android.widget.TextView;

/**
 * The page list of a post under its toolbar: one entry per page (1..max), the current one
 * marked. The listener hears when it shows, closes and which page was picked.
 */
public class MenuDialog extends PopupWindow {
    private final Context context;
    private final LinearLayout list;
    private Listener listener;

    public interface Listener {
        void onDismiss();

        void onPageSelected(int index);

        void onShow();
    }

    public MenuDialog(Context context) {
        super(context);
        this.context = context;
        list = new LinearLayout(context);
        list.setOrientation(LinearLayout.VERTICAL);
        list.setBackgroundColor(Color.WHITE);
        ScrollView scrollView = new ScrollView(context);
        scrollView.addView(list);
        setContentView(scrollView);
        setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
        setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
        // A background drawable together with outside-touchable and focusable lets an outside tap
        // or the back key close the popup.
        setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        setOutsideTouchable(true);
        setFocusable(true);
        // Every close, whether from an outside tap, the back key or a picked row, passes through
        // here to the listener.
        super.setOnDismissListener(() -> {
            if (listener != null) {
                listener.onDismiss();
            }
        });
    }

    public void setListener(Listener listener) {
        this.listener = listener;
    }

    public void showAt(int maxPage, int currentPage, View anchor) {
        // The old rows are removed first, so a second showAt does not add to the earlier list. A
        // maxPage below 1 leaves the list empty.
        list.removeAllViews();
        int padding = (int) (14 * context.getResources().getDisplayMetrics().density);
        for (int page = 1; page <= maxPage; page++) {
            final int index = page;
            TextView item = new TextView(context);
            item.setText("第" + page + "页");
            item.setTextColor(page == currentPage ? Color.parseColor("#4B8DFF") : Color.parseColor("#333333"));
            item.setPadding(padding, padding, padding, padding);
            item.setOnClickListener(v -> {
                dismiss();
                if (listener != null) {
                    listener.onPageSelected(index);
                }
            });
            list.addView(item);
        }
        showAsDropDown(anchor);
        if (listener != null) {
            // onShow is called only after showAsDropDown has put the popup on screen.
            listener.onShow();
        }
    }

    public Animation showAnimation(Context context) {
        AlphaAnimation animation = new AlphaAnimation(0f, 1f);
        animation.setDuration(200);
        return animation;
    }

    public Animation hideAnimation(Context context) {
        AlphaAnimation animation = new AlphaAnimation(1f, 0f);
        animation.setDuration(200);
        return animation;
    }
}
