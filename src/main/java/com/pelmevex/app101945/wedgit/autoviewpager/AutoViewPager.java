/*
 * Turns a ViewPager into a carousel that moves forward one page every three seconds while it is
 * attached and untouched. A Timer fires ScrollTask, which hands scrollRunnable to a Handler so the
 * page change runs on that handler's thread; the runnable wraps from the last adapter page to page
 * 0. Attaching starts the timer. Detaching stops it and reports the adapter's current position to
 * the restart listener. A touch down or move stops it until the finger lifts or the gesture is
 * cancelled.
 */
package com.pelmevex.app101945.wedgit.autoviewpager;

import android.content.Context;
import android.os.Handler;
import android.os.Message;
import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import java.util.Timer;
import java.util.TimerTask;

public class AutoViewPager extends ViewPager
{
    private AutoAdapter autoAdapter;
    private OnRestartListener restartListener;

    public AutoViewPager(Context context)
    {
        super(context);
        registerAttachListener();
    }

    public AutoViewPager(Context context, AttributeSet attrs)
    {
        super(context, attrs);
        registerAttachListener();
    }

    private void registerAttachListener()
    {
        //在onAttachedToWindow()方法中启动  在onDetachedFromWindow()方法中关闭
        addOnAttachStateChangeListener(new OnAttachStateChangeListener()
        {
            @Override
            public void onViewAttachedToWindow(View v)
            {
                startAutoScroll();
            }

            @Override
            public void onViewDetachedFromWindow(View v)
            {
                stopAutoScroll();
                if (restartListener != null && autoAdapter != null)
                {
                    restartListener.onRestart(autoAdapter.getCurrentPosition());
                }
            }
        });
    }

    @Override
    public void setAdapter(PagerAdapter adapter)
    {
        super.setAdapter(adapter);
        // Only an AutoAdapter enables auto scroll and the single-page touch block; any other
        // adapter leaves autoAdapter as it was.
        if (adapter instanceof AutoAdapter)
        {
            AutoAdapter autoAdapter = (AutoAdapter) adapter;
            this.autoAdapter = autoAdapter;
        }
    }

    // 使用Timer开启定时器实现自动滚动
    private Timer timer;

    public void startAutoScroll()
    {
        // Stopping first keeps at most one timer alive, however often start is called.
        stopAutoScroll();

        // With one real page or none there is nothing to rotate, so no timer is created.
        if (autoAdapter == null || autoAdapter.getRealCount() <= 1)
        {
            return;
        }

        if (timer == null)
        {
            timer = new Timer();
        }
        // The first move comes after 3000 ms, then one every 3000 ms.
        timer.schedule(new ScrollTask(), 3000, 3000);
    }

    public AutoAdapter getAutoAdapter() {
        return autoAdapter;
    }

    public void stopAutoScroll()
    {
        if (timer != null)
        {
            // A cancelled Timer cannot be scheduled again, so the field is cleared and
            // startAutoScroll builds a new one.
            timer.cancel();
            timer = null;
        }
    }

    public void restartAutoScroll()
    {
        startAutoScroll();
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev)
    {
        // With a single real page, swipes are not intercepted; without an AutoAdapter the normal
        // ViewPager handling applies.
        if (autoAdapter != null  && autoAdapter.getRealCount() <= 1)
        {
            return false;
        }
        return super.onInterceptTouchEvent(ev);
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev)
    {
        // Holding or dragging pauses rotation; release or cancel starts the three-second countdown
        // again from zero.
        switch (ev.getAction())
        {
            case MotionEvent.ACTION_CANCEL:
            case MotionEvent.ACTION_UP:
                restartAutoScroll();
                break;

            case MotionEvent.ACTION_DOWN:
            case MotionEvent.ACTION_MOVE:
                stopAutoScroll();
                break;
        }
        return super.onTouchEvent(ev);
    }

    private class ScrollTask extends TimerTask
    {
        @Override
        public void run()
        {
            // TimerTask.run executes on the Timer's own thread, so the page change is posted to
            // scrollHandler instead of done here.
            scrollHandler.post(scrollRunnable);
        }
    }

    private int currentItem;

    private Runnable scrollRunnable = new Runnable()
    {
        @Override
        public void run()
        {
            currentItem = getCurrentItem();

            // Wraps on the full adapter count: with 5 pages, item 4 goes to 0 and item 2 goes to
            // 3.
            if (currentItem == getAdapter().getCount() - 1)
            {
                currentItem = 0;
            }
            else
            {
                currentItem++;
            }
            setCurrentItem(currentItem);

        }
    };

    private static final class ScrollHandler extends Handler
    {
        @Override
        public void handleMessage(Message msg)
        {
            super.handleMessage(msg);
        }
    }

    /**
     * The no-argument Handler constructor binds it to the looper of the thread that constructs
     * this view.
     */
    private ScrollHandler scrollHandler = new ScrollHandler();


    public interface OnRestartListener
    {
        /**
         * Receives the adapter's current position when the pager leaves the window.
         */
        void onRestart(int currentPosition);
    }

    public void setOnRestartListener(OnRestartListener onRestartListener)
    {
        this.restartListener = onRestartListener;
    }
}
