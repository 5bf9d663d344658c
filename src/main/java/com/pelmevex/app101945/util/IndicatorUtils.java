package com.pelmevex.app101945.util;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import com.google.android.material.tabs.TabLayout;

/**
 * Narrows the tabs of a TabLayout, and so the indicator under each, by left and right margins (dp).
 */
public class IndicatorUtils {

    /** Call after the tabs are made (setupWithViewPager). */
    public static void setIndicator(Context context, TabLayout tabLayout, int leftDip, int rightDip) {
        ViewGroup strip = (ViewGroup) tabLayout.getChildAt(0);
        float density = context.getResources().getDisplayMetrics().density;
        for (int i = 0; i < strip.getChildCount(); i++) {
            View tab = strip.getChildAt(i);
            LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.MATCH_PARENT, 1);
            params.leftMargin = (int) (leftDip * density);
            params.rightMargin = (int) (rightDip * density);
            tab.setLayoutParams(params);
            tab.invalidate();
        }
    }
}
