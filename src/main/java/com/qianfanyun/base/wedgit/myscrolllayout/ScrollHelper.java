package com.qianfanyun.base.wedgit.myscrolllayout;

import android.view.View;

/**
 * Knows the ScrollableLayout's current scrolling content (the page shown under the header).
 */
public class ScrollHelper {

    /** A page whose scrolling view sits under a ScrollableLayout's header. */
    public interface ScrollChild {
        View getScrollView();
    }

    private ScrollChild currentScrollChild;

    public void setCurrentScrollChild(ScrollChild child) {
        this.currentScrollChild = child;
    }

    /** True when the content is scrolled to its top (or there is none), so the header may come back down. */
    public boolean isTop() {
        View view = currentScrollChild == null ? null : currentScrollChild.getScrollView();
        return view == null || !view.canScrollVertically(-1);
    }
}
