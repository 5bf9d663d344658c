/*
 * A LinearLayout that caps the width offered to it at maxWidth before measuring, while the height
 * spec passes through unchanged. maxWidth is set directly in pixels, or as a fraction of the
 * screen width read once at construction. The default of zero turns the cap off.
 */
package com.pelmevex.app101945.wedgit;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;

import com.wangjing.utilslibrary.DensityUtils;

/**
 * 最大宽度的LinearLayout类
 */
public class MaxWidthLinearLayout extends LinearLayout {
    /**
     * The cap in pixels; zero means no cap.
     */
    public int maxWidth;
    /**
     * Captured in the constructor, so later screen-width changes do not affect setMaxWidthPercent.
     */
    public int screenWidth;

    public MaxWidthLinearLayout(Context context) {
        super(context);
        screenWidth = DensityUtils.getScreenWidth(context);
    }

    public MaxWidthLinearLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        screenWidth = DensityUtils.getScreenWidth(context);
    }

    public int getMaxWidth() {
        return maxWidth;
    }

    @Override
    public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // With the default of zero, both measure specs pass through untouched.
        if (maxWidth == 0) {
            super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        } else {
            int widthSize;
            int widthMode = View.MeasureSpec.getMode(widthMeasureSpec);
            widthSize = View.MeasureSpec.getSize(widthMeasureSpec);
            // In every mode, the offered size is clamped to maxWidth. The mode is kept, except that
            // UNSPECIFIED becomes AT_MOST maxWidth, so an EXACTLY parent gets at most maxWidth.
            if (widthMode == View.MeasureSpec.EXACTLY) {
                if (widthSize > maxWidth) {
                    widthSize = maxWidth;
                }
            }
            if (widthMode == View.MeasureSpec.UNSPECIFIED) {
                widthSize = maxWidth;
                widthMode = View.MeasureSpec.AT_MOST;
            }
            if (widthMode == View.MeasureSpec.AT_MOST) {
                if (widthSize > maxWidth) {
                    widthSize = maxWidth;
                }
            }
            // Only the width spec is rebuilt; the height spec given by the parent is passed on as
            // it came.
            widthMeasureSpec = View.MeasureSpec.makeMeasureSpec(widthSize, widthMode);
            super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        }
    }

    /**
     * Neither setter requests a layout, so a new cap takes effect at the next measure pass.
     */
    public void setMaxWidth(int maxWidth) {
        this.maxWidth = maxWidth;
    }

    /**
     * 按屏幕宽度的比例设置最大宽度
     */
    public void setMaxWidthPercent(float percent) {
        // A 1080-pixel screen and a percent of 0.8 give a cap of 864 pixels. percent is a
        // fraction, not a value out of 100.
        maxWidth = (int) (screenWidth * percent);
    }
}
