/*
 * A ViewPager that records each child's request to block touch interception. While that request
 * stands, it still lets multi-finger events be intercepted. Single-finger gestures keep the
 * child's choice.
 */
package com.pelmevex.app101945.activity.photo.photodraweeview;

import android.content.Context;
import androidx.viewpager.widget.ViewPager;
import android.util.AttributeSet;
import android.view.MotionEvent;

/**
 * 多指触控时临时恢复事件拦截的 ViewPager
 */

public class MultiTouchViewPager extends ViewPager {
    private boolean interceptDisallowed = false;

    public MultiTouchViewPager(Context context) {
        super(context);
    }

    public MultiTouchViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public void requestDisallowInterceptTouchEvent(boolean disallowIntercept) {
        interceptDisallowed = disallowIntercept;
        super.requestDisallowInterceptTouchEvent(disallowIntercept);
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        boolean flag;
        // With two or more pointers under an active request, interception is allowed only for this
        // one dispatch. The request is then restored, so the recorded flag is true again
        // afterwards.
        if (ev.getPointerCount() > 1 && interceptDisallowed) {
            requestDisallowInterceptTouchEvent(false);
            flag = super.dispatchTouchEvent(ev);
            requestDisallowInterceptTouchEvent(true);
        } else {
            flag = super.dispatchTouchEvent(ev);
        }
        return flag;
    }
}
