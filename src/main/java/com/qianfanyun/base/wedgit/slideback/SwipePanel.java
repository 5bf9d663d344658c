package com.qianfanyun.base.wedgit.slideback;

import android.view.MotionEvent;
import android.view.View;

/**
 * Edge-swipe detector: a drag that starts at the left edge and ends more than a third of the
 * width to the right is a full swipe (the "slide back" gesture).
 */
public class SwipePanel {

    public static final int LEFT = 0;

    public interface OnFullSwipeListener {
        void onFullSwipe(SwipePanel swipePanel, int direction);
    }

    private final View host;
    private final OnFullSwipeListener listener;
    private float downX = -1;

    public SwipePanel(View host, OnFullSwipeListener listener) {
        this.host = host;
        this.listener = listener;
    }

    /** Feeds one touch event; returns true when it completed a full swipe. */
    public boolean onTouchEvent(MotionEvent ev) {
        float edge = 24 * host.getResources().getDisplayMetrics().density;
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                downX = ev.getX() <= edge ? ev.getX() : -1;
                break;
            case MotionEvent.ACTION_UP:
                boolean full = downX >= 0 && ev.getX() - downX > host.getWidth() / 3f;
                downX = -1;
                if (full) {
                    listener.onFullSwipe(this, LEFT);
                    return true;
                }
                break;
            case MotionEvent.ACTION_CANCEL:
                downX = -1;
                break;
        }
        return false;
    }
}
