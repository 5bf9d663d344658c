package com.pelmevex.app101945.wedgit;

import android.content.Context;
import android.util.AttributeSet;

import androidx.viewpager.widget.ViewPager;

/** The pager of a page's banner (the weather page's ad row); its callers only bind it. */
public class CyclePaiViewPager extends ViewPager {

    public CyclePaiViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
