/*
 * Collapses a header by scrolling this whole vertical layout: scrollY runs from 0 to maxY, which
 * is the header's height less toolbarHeight. onMeasure sizes the second child to the layout's
 * height minus toolbarHeight and computes maxY. onInterceptTouchEvent takes a vertical drag from
 * the children only while the header can still collapse, or while it can expand and the
 * ScrollHelper reports the current page at its top; onTouchEvent then moves scrollY by the
 * finger's travel. Every scroll change is reported to the OnScrollListener with the current offset
 * and maxY.
 */
package com.qianfanyun.base.wedgit.myscrolllayout;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.LinearLayout;

/**
 * A vertical layout whose first child is a header that scrolls away before the content below it
 * scrolls, leaving toolbarHeight of it; dragging down at the content's top brings it back.
 * The content is measured to fill the layout's height less toolbarHeight.
 */
public class ScrollableLayout extends LinearLayout {

    public interface OnScrollListener {
        void onScroll(int currentY, int maxY);
    }

    /**
     * Callers set the current page on this helper through getHelper, so that the layout can tell
     * whether the content is at its top.
     */
    private final ScrollHelper helper = new ScrollHelper();
    private final int touchSlop;
    private OnScrollListener onScrollListener;
    /**
     * When false, touches pass straight to the children and the header stays where it is.
     */
    private boolean canScroll = true;
    private int toolbarHeight;
    private int maxY;
    private float downY;
    private float lastY;
    private boolean dragging;

    public ScrollableLayout(Context context) {
        this(context, null);
    }

    public ScrollableLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
        touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
    }

    public ScrollHelper getHelper() {
        return helper;
    }

    public void setOnScrollListener(OnScrollListener listener) {
        this.onScrollListener = listener;
    }

    public void setCanScroll(boolean canScroll) {
        this.canScroll = canScroll;
    }

    public void setToolbarHeight(int toolbarHeight) {
        this.toolbarHeight = toolbarHeight;
        // requestLayout re-runs onMeasure, which recomputes maxY and the content height.
        requestLayout();
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        // With fewer than two children there is nothing to collapse, so maxY 0 pins scrollY at 0.
        if (getChildCount() < 2) {
            maxY = 0;
            return;
        }
        View header = getChildAt(0);
        // e.g. a 600px header with a toolbarHeight of 150 gives a maxY of 450; a header shorter
        // than the toolbar gives 0.
        maxY = Math.max(0, header.getMeasuredHeight() - toolbarHeight);
        int contentHeight = MeasureSpec.getSize(heightMeasureSpec) - toolbarHeight;
        View content = getChildAt(1);
        // Remeasures the content at exactly the height left under the toolbar, so it fills that
        // space once the header is fully collapsed; e.g. a 1800px layout with a toolbarHeight of
        // 150 gives 1650px.
        content.measure(widthMeasureSpec, MeasureSpec.makeMeasureSpec(Math.max(0, contentHeight), MeasureSpec.EXACTLY));
        // The measured height is the header plus the content, which exceeds the given size by maxY
        // when the header is taller than the toolbar; that extra is the room the scroll uses.
        setMeasuredDimension(getMeasuredWidth(), header.getMeasuredHeight() + contentHeight);
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        if (!canScroll) {
            return false;
        }
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                // Each gesture starts undecided, measured from the down point.
                downY = lastY = ev.getY();
                dragging = false;
                break;
            case MotionEvent.ACTION_MOVE:
                float dy = ev.getY() - downY;
                if (Math.abs(dy) > touchSlop) {
                    boolean up = dy < 0;
                    // Upward drags are taken while the header can still collapse; downward drags
                    // are taken only when the header is partly collapsed and the page cannot
                    // scroll further up, so the page returns to its top before the header comes
                    // back.
                    dragging = up ? getScrollY() < maxY : getScrollY() > 0 && helper.isTop();
                    // lastY is reset once the slop is passed, so onTouchEvent scrolls only by the
                    // movement after that point and not by the slop distance.
                    lastY = ev.getY();
                }
                break;
            default:
                // Up, cancel and any other action end the decision, so the next gesture starts
                // fresh.
                dragging = false;
                break;
        }
        return dragging;
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        if (!canScroll) {
            return false;
        }
        if (ev.getActionMasked() == MotionEvent.ACTION_MOVE) {
            // A finger moving up, where lastY is greater than getY, raises scrollY; e.g. lastY 500
            // and y 480 add 20, and scrollTo clamps the result.
            scrollTo(0, (int) (getScrollY() + lastY - ev.getY()));
            lastY = ev.getY();
        } else if (ev.getActionMasked() == MotionEvent.ACTION_UP || ev.getActionMasked() == MotionEvent.ACTION_CANCEL) {
            dragging = false;
        }
        // Returns true for every event, so the layout keeps the gesture once it has taken it.
        return true;
    }

    @Override
    public void scrollTo(int x, int y) {
        // Clamps to [0, maxY], so neither touch nor calls made in code can scroll past the
        // header's collapse range.
        super.scrollTo(x, Math.max(0, Math.min(maxY, y)));
    }

    @Override
    protected void onScrollChanged(int l, int t, int oldl, int oldt) {
        super.onScrollChanged(l, t, oldl, oldt);
        if (onScrollListener != null) {
            // t is the new scrollY; this reports every change, including those from scrollTo calls
            // made in code.
            onScrollListener.onScroll(t, maxY);
        }
    }
}
