/*
 * Turns each TagsData into a rounded TextView and lays the labels out itself. onMeasure measures
 * the children and asks place() only for the height, and onLayout calls place() again to position
 * them. Both passes walk the children with the same wrapping rule, so the measured height matches
 * what gets laid out.
 */
package com.pelmevex.app101945.wedgit.labelLayout;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.qianfanyun.base.entity.my.TagsData;

import java.util.List;

/**
 * A user's tags as coloured labels that wrap onto new lines (or stay on one line, cut off).
 */
public class LabelLayout extends ViewGroup {
    private boolean singleLine;

    public LabelLayout(Context context) {
        super(context);
    }

    public LabelLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setLabels(List<TagsData> tags, boolean singleLine) {
        this.singleLine = singleLine;
        removeAllViews();
        // The 6dp unit sets the corner radius and horizontal padding (12dp each) and the vertical
        // padding (3dp).
        int padding = (int) (6 * getResources().getDisplayMetrics().density);
        for (TagsData tag : tags) {
            TextView label = new TextView(getContext());
            label.setText(tag.getName());
            // A colour of 0 is treated as unset and falls back to the default text or background
            // colour.
            label.setTextColor(tag.getTextColor() != 0 ? tag.getTextColor() : Color.parseColor("#333333"));
            GradientDrawable background = new GradientDrawable();
            background.setColor(tag.getBackground() != 0 ? tag.getBackground() : Color.parseColor("#F2F2F2"));
            background.setCornerRadius(padding * 2);
            label.setBackground(background);
            label.setPadding(padding * 2, padding / 2, padding * 2, padding / 2);
            addView(label);
        }
        requestLayout();
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int width = MeasureSpec.getSize(widthMeasureSpec);
        // AT_MOST caps each label at the row width, and the unspecified height lets each label
        // take its natural height.
        measureChildren(MeasureSpec.makeMeasureSpec(width, MeasureSpec.AT_MOST), MeasureSpec.UNSPECIFIED);
        setMeasuredDimension(width, place(width, false));
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        place(r - l, true);
    }

    /**
     * Places the labels in rows (and lays them out when asked); returns the height they need.
     */
    private int place(int width, boolean layout) {
        int gap = (int) (6 * getResources().getDisplayMetrics().density);
        int left = 0;
        int top = 0;
        int rowHeight = 0;
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            int w = child.getMeasuredWidth();
            int h = child.getMeasuredHeight();
            // The left > 0 guard puts the first label of a row in place even if it is wider than
            // the row, so a row is never left empty.
            if (left > 0 && left + w > width) {
                if (singleLine) {
                    for (int j = i; j < getChildCount(); j++) {
                        // In single-line mode, every label that does not fit is laid out at zero
                        // size so it does not show, and placement stops there.
                        getChildAt(j).layout(0, 0, 0, 0);
                    }
                    break;
                }
                left = 0;
                top += rowHeight + gap;
                rowHeight = 0;
            }
            if (layout) {
                child.layout(left, top, left + w, top + h);
            }
            left += w + gap;
            rowHeight = Math.max(rowHeight, h);
        }
        // The height is the last row's top plus its tallest label. For example, two rows 30px high
        // with an 18px gap give 30 + 18 + 30 = 78; with no labels it is 0.
        return top + rowHeight;
    }
}
