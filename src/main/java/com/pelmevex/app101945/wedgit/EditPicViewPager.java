/*
 * Pages like a normal ViewPager until setScrollable(false). After that it neither intercepts nor
 * handles touches, so every gesture goes to the page content, until setScrollable(true).
 */
package com.pelmevex.app101945.wedgit;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;

import androidx.viewpager.widget.ViewPager;

/**
 * The pager of the picture editor; swiping is switched off while a picture is being edited.
 */
public class EditPicViewPager extends ViewPager {
    private boolean scrollable = true;

    public EditPicViewPager(Context context) {
        super(context);
    }

    public EditPicViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setScrollable(boolean scrollable) {
        this.scrollable = scrollable;
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        // When swiping is off, the short circuit skips super, so the pager does not track the
        // gesture at all.
        return scrollable && super.onInterceptTouchEvent(ev);
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        return scrollable && super.onTouchEvent(ev);
    }
}
