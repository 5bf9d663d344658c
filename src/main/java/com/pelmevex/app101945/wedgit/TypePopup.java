/*
 * A drop-down PopupWindow holding a scrollable vertical list of text rows, rebuilt from the given
 * types on each setData call. The row whose type is marked selected is highlighted. A tap posts
 * that type's id on the application bus; the popup itself neither dismisses nor moves the
 * highlight, leaving that to whoever handles the event. Call setData before show; close dismisses
 * only when the popup is showing.
 */
package com.pelmevex.app101945.wedgit;

import android.app.Activity;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.ScrollView;
import android.widget.TextView;

import com.pelmevex.app101945.MyApplication;
import com.wangjing.dbhelper.model.TypesBean;

import java.util.List;

import event.TypeSelectEvent;

/**
 * The thread types of a forum under its title. Picking one posts a TypeSelectEvent.
 */
public class TypePopup extends PopupWindow {
    private final Activity activity;
    private final LinearLayout list;

    public TypePopup(Activity activity) {
        super(activity);
        this.activity = activity;
        list = new LinearLayout(activity);
        list.setOrientation(LinearLayout.VERTICAL);
        list.setBackgroundColor(Color.WHITE);
        ScrollView scrollView = new ScrollView(activity);
        scrollView.addView(list);
        setContentView(scrollView);
        setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
        setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
        // A non-null background is needed for outside touches to dismiss the popup on some
        // platform versions.
        setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        setOutsideTouchable(true);
        setFocusable(true);
    }

    public void setData(List<TypesBean> types) {
        // Clears old rows so repeated calls don't stack up lists. types must not be null, or the
        // loop throws.
        list.removeAllViews();
        // 14dp in pixels, for example 42px at density 3.
        int padding = (int) (14 * activity.getResources().getDisplayMetrics().density);
        for (final TypesBean type : types) {
            TextView item = new TextView(activity);
            item.setText(type.getTypename());
            item.setTextColor(type.isSelect() ? Color.parseColor("#4B8DFF") : Color.parseColor("#333333"));
            item.setPadding(padding, padding, padding, padding);
            item.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    TypeSelectEvent event = new TypeSelectEvent();
                    event.setTypeId(type.getTypeid());
                    MyApplication.getBus().post(event);
                }
            });
            list.addView(item);
        }
    }

    public void show(View anchor) {
        showAsDropDown(anchor);
    }

    public void close() {
        if (isShowing()) {
            dismiss();
        }
    }
}
