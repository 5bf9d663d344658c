/*
 * A RelativeLayout that feeds its own touch events to a GestureDetector and calls the
 * OnDoubleClickListener on each double tap, while still running the layout's normal touch
 * handling.
 */
package com.qianfanyun.base.wedgit.doubleclick;

import android.content.Context;
import android.util.AttributeSet;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.widget.RelativeLayout;

import listener.OnDoubleClickListener;

/**
 * A RelativeLayout (e.g. a title bar) that reports double taps on itself.
 */
public class DoubleTapRelativeLayout extends RelativeLayout {

    private OnDoubleClickListener onDoubleClickListener;
    private final GestureDetector detector;

    public DoubleTapRelativeLayout(Context context) {
        this(context, null);
    }

    public DoubleTapRelativeLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        detector = new GestureDetector(context, new GestureDetector.SimpleOnGestureListener() {
            @Override
            public boolean onDown(MotionEvent e) {
                // Returning true on ACTION_DOWN claims the gesture; otherwise the view would get
                // no further events after the first down, and no double tap could be detected.
                return true;
            }

            @Override
            public boolean onDoubleTap(MotionEvent e) {
                // The listener may be unset; the tap is still consumed.
                if (onDoubleClickListener != null) {
                    onDoubleClickListener.onDoubleClick();
                }
                return true;
            }
        });
    }

    public void setOnDoubleClickListener(OnDoubleClickListener listener) {
        this.onDoubleClickListener = listener;
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // The non-short-circuit | runs both handlers every time, so the click and press handling
        // in super still happens; the event counts as consumed if either handler took it.
        return detector.onTouchEvent(event) | super.onTouchEvent(event);
    }
}
