/*
 * A ViewPager subclass with only the two standard constructors, so it pages exactly like a plain
 * ViewPager.
 */
package com.pelmevex.app101945.wedgit;

import android.content.Context;
import android.util.AttributeSet;

import androidx.viewpager.widget.ViewPager;

/**
 * The pager of the video viewer (ViewVideoActivity).
 */
public class FixedViewPager extends ViewPager {
    public FixedViewPager(Context context) {
        super(context);
    }

    public FixedViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
