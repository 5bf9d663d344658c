/*
 * Each showPopup builds a new ListView and PopupWindow below the anchor. The rows run from "第1页"
 * up to the page count, with the current page checked. A tap closes the popup and reports the page
 * number, counted from 1. Every close, including the one a tap causes, reports onPopupHidden, so
 * that call comes before onPageSelected.
 */
package com.pelmevex.app101945.wedgit.dialog;

import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.widget.ArrayAdapter;
import android.widget.ListView;
import android.widget.PopupWindow;

/** The page list under a thread's toolbar: picking a page tells the listener its number. */
public class PagePopup {

    public interface Listener {
        void onPopupHidden();

        void onPopupShown();

        void onPageSelected(int page);
    }

    private final Context context;
    private Listener listener;

    public PagePopup(Context context) {
        this.context = context;
    }

    public void setListener(Listener listener) {
        this.listener = listener;
    }

    public void showPopup(int totalPages, int currentPage, View anchor) {
        // There is always at least one row: a total of 0 or less still lists page 1.
        String[] pages = new String[Math.max(totalPages, 1)];
        for (int i = 0; i < pages.length; i++) {
            pages[i] = "第" + (i + 1) + "页";
        }
        ListView list = new ListView(context);
        list.setChoiceMode(ListView.CHOICE_MODE_SINGLE);
        list.setAdapter(new ArrayAdapter<>(context, android.R.layout.simple_list_item_activated_1, pages));
        list.setBackgroundColor(0xffffffff);
        // The last argument makes the popup focusable. With the background set next, this lets the
        // back key and outside taps close it.
        final PopupWindow popup = new PopupWindow(list, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT, true);
        popup.setBackgroundDrawable(new ColorDrawable(0));
        // Rows count from 0 and pages from 1, so page 3 checks row 2. The activated layout draws
        // that checked row as highlighted.
        list.setItemChecked(currentPage - 1, true);
        list.setOnItemClickListener((parent, view, position, id) -> {
            popup.dismiss();
            if (listener != null) {
                // position is the row index, so adding 1 turns it back into the page number.
                listener.onPageSelected(position + 1);
            }
        });
        popup.setOnDismissListener(() -> {
            if (listener != null) {
                listener.onPopupHidden();
            }
        });
        popup.showAsDropDown(anchor);
        if (listener != null) {
            listener.onPopupShown();
        }
    }

    public Animation getShowAnimation(Context context) {
        Animation animation = new AlphaAnimation(0f, 1f);
        animation.setDuration(200);
        return animation;
    }

    public Animation getHideAnimation(Context context) {
        Animation animation = new AlphaAnimation(1f, 0f);
        animation.setDuration(200);
        return animation;
    }
}
