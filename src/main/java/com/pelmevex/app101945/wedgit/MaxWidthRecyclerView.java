/*
 * Caps the list's measured width at three quarters of the screen width while keeping the parent's
 * measure mode. Example: on a 1080 px screen the cap is 810, so an AT_MOST spec of 1000 becomes
 * AT_MOST 810, and one of 700 stays unchanged.
 */
package com.pelmevex.app101945.wedgit;

import android.content.Context;
import android.util.AttributeSet;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;

import com.wangjing.utilslibrary.DensityUtils;

/** A list no wider than a chat bubble (three quarters of the screen). */
public class MaxWidthRecyclerView extends RecyclerView {

    public MaxWidthRecyclerView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected void onMeasure(int widthSpec, int heightSpec) {
        int max = DensityUtils.getScreenWidth(getContext()) * 3 / 4;
        if (MeasureSpec.getSize(widthSpec) > max) {
            widthSpec = MeasureSpec.makeMeasureSpec(max, MeasureSpec.getMode(widthSpec));
        }
        super.onMeasure(widthSpec, heightSpec);
    }
}
