/*
 * Fills a drop-down popup with one text row per sort filter and highlights the chosen row. The
 * choice is kept per tab in selectedByTab, and setData's sortId match is the fallback for tabs
 * with no choice yet. Both setData and selectTab rebuild the rows through render. A row tap stores
 * the choice, posts a SortSelectEvent on the app bus for the current tab, re-renders and closes
 * the popup.
 */
package com.pelmevex.app101945.wedgit;

import android.app.Activity;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.util.SparseIntArray;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.pelmevex.app101945.MyApplication;
import com.qianfanyun.base.entity.forum.ForumPlateFilterEntity;

import java.util.ArrayList;
import java.util.List;

import event.SortSelectEvent;

/**
 * The sort choices of a forum's thread list, under the toolbar. Each tab of the forum keeps its
 * own choice; picking one marks it, tells that tab (SortSelectEvent) and closes the popup.
 */
public class FilterPopup extends PopupWindow {
    private final Activity activity;
    private final LinearLayout list;
    private final List<ForumPlateFilterEntity> filters = new ArrayList<>();
    /**
     * Maps a tab position to the index of its chosen filter. A tab without an entry uses
     * defaultSelected.
     */
    private final SparseIntArray selectedByTab = new SparseIntArray();
    private int tab = 0;
    /**
     * Index of the filter whose sort id matched in the last setData call.
     */
    private int defaultSelected = 0;

    public FilterPopup(Activity activity) {
        super(activity);
        this.activity = activity;
        list = new LinearLayout(activity);
        list.setOrientation(LinearLayout.VERTICAL);
        list.setBackgroundColor(Color.WHITE);
        setContentView(list);
        setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
        setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
        // The transparent background and setOutsideTouchable(true) let a touch outside the popup
        // close it. setFocusable(true) also lets the back key close it.
        setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        setOutsideTouchable(true);
        setFocusable(true);
    }

    public void setData(List<? extends ForumPlateFilterEntity> data, int sortId) {
        filters.clear();
        if (data != null) {
            filters.addAll(data);
        }
        // Takes the first filter with the given sort id. If none matches, defaultSelected keeps
        // its earlier value (0 at first).
        for (int i = 0; i < filters.size(); i++) {
            if (filters.get(i).getSortid() == sortId) {
                defaultSelected = i;
                break;
            }
        }
        render();
    }

    /**
     * The forum's pager moved to this tab; the popup shows that tab's choice.
     */
    public void selectTab(int position) {
        tab = position;
        render();
    }

    public void show(View anchor) {
        showAsDropDown(anchor);
    }

    public void close() {
        if (isShowing()) {
            dismiss();
        }
    }

    private void render() {
        list.removeAllViews();
        // 14dp of padding on every side of each row.
        int padding = (int) (14 * activity.getResources().getDisplayMetrics().density);
        // Example: tab 2 has stored index 1 while defaultSelected is 0. Tab 2 highlights row 1,
        // and any tab without a stored choice highlights row 0.
        int selected = selectedByTab.get(tab, defaultSelected);
        for (int i = 0; i < filters.size(); i++) {
            final int index = i;
            TextView item = new TextView(activity);
            item.setText(filters.get(i).getName());
            item.setTextColor(i == selected ? Color.parseColor("#4B8DFF") : Color.parseColor("#333333"));
            item.setPadding(padding, padding, padding, padding);
            item.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Reads the tab field at tap time. Because selectTab re-renders, the rows
                    // always belong to the current tab.
                    selectedByTab.put(tab, index);
                    MyApplication.getBus().post(new SortSelectEvent(tab, filters.get(index).getSortid()));
                    // Re-renders before closing so the highlight is already correct the next time
                    // the popup is shown.
                    render();
                    close();
                }
            });
            list.addView(item);
        }
    }
}
