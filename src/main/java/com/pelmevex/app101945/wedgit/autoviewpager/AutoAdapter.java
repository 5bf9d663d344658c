package com.pelmevex.app101945.wedgit.autoviewpager;

import androidx.viewpager.widget.PagerAdapter;

/**
 * Pager adapter that AutoViewPager scrolls: it repeats its real items, so a pager position maps to
 * position % getRealCount().
 */
public abstract class AutoAdapter extends PagerAdapter {

    /** Number of distinct items. */
    public abstract int getRealCount();

    /** Index (into the real items) of the page on screen. */
    public abstract int getCurrentPosition();
}
