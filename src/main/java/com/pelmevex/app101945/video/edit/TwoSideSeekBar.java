package com.pelmevex.app101945.video.edit;

import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.animation.LinearInterpolator;

/**
 * The two handles laid over a video's thumbnail strip: the part between them is the segment kept.
 * The strip shows mDefaultTotalDuration seconds across the bar, one grid (thumbnail) a second,
 * with a grid's width left free outside each handle. While the segment plays, a line runs from the
 * left handle to the right one.
 */
public class TwoSideSeekBar extends View {

    public interface OnVideoStateChangeListener {
        /** The handles' x positions, in this view's pixels. */
        void onProgressChanged(float leftProgress, float rightProgress);

        void onTouchStart();

        void onTouchEnd();
    }

    private static final int GRIDS = 12;
    private final int mDefaultTotalDuration = 10;
    private final int durationPerGrid = 1000;
    private final Paint handlePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint shadePaint = new Paint();
    private final Paint linePaint = new Paint();
    private int totalDuration = mDefaultTotalDuration;
    private float left = -1;
    private float right = -1;
    private float playX = -1;
    private boolean draggingLeft;
    private ValueAnimator playAnimator;
    private OnVideoStateChangeListener listener;

    public TwoSideSeekBar(Context context) {
        this(context, null);
    }

    public TwoSideSeekBar(Context context, AttributeSet attrs) {
        super(context, attrs);
        handlePaint.setColor(Color.parseColor("#FFD54F"));
        shadePaint.setColor(Color.parseColor("#99000000"));
        linePaint.setColor(Color.WHITE);
        linePaint.setStrokeWidth(4);
    }

    public int getmDefaultTotalDuration() {
        return mDefaultTotalDuration;
    }

    public int getDurationPerGrid() {
        return durationPerGrid;
    }

    /** The video's length in seconds: a shorter video narrows how far the right handle goes. */
    public void setTotalDuration(int seconds) {
        totalDuration = Math.max(1, seconds);
        right = -1;
        invalidate();
    }

    public void setOnVideoStateChangeListener(OnVideoStateChangeListener listener) {
        this.listener = listener;
    }

    /** A thumbnail's width: the bar's width over its grids (the screen's before it is laid out). */
    public int getSingleWidth() {
        int width = getWidth() > 0 ? getWidth() : getResources().getDisplayMetrics().widthPixels;
        return width / GRIDS;
    }

    public int getSingleHeight() {
        return getHeight() > 0 ? getHeight() : getSingleWidth();
    }

    private float minLeft() {
        return getSingleWidth();
    }

    private float maxRight() {
        return getSingleWidth() * (1 + Math.min(totalDuration, mDefaultTotalDuration));
    }

    private void ensureHandles() {
        if (left < 0 || right < 0) {
            left = minLeft();
            right = maxRight();
        }
    }

    /** The length of the segment between the handles, in milliseconds. */
    public long getCropTime() {
        ensureHandles();
        return (long) ((right - left) / getSingleWidth() * durationPerGrid);
    }

    /** Runs the play line across the segment again from the left handle. */
    public void restart() {
        stop();
        ensureHandles();
        playAnimator = ValueAnimator.ofFloat(left, right);
        playAnimator.setDuration(Math.max(1, getCropTime()));
        playAnimator.setInterpolator(new LinearInterpolator());
        playAnimator.setRepeatCount(ValueAnimator.INFINITE);
        playAnimator.addUpdateListener(animation -> {
            playX = (float) animation.getAnimatedValue();
            invalidate();
        });
        playAnimator.start();
    }

    public void stop() {
        if (playAnimator != null) {
            playAnimator.cancel();
            playAnimator = null;
        }
        playX = -1;
        invalidate();
    }

    public void release() {
        stop();
        listener = null;
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        ensureHandles();
        float x = event.getX();
        float minGap = getSingleWidth();
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                draggingLeft = Math.abs(x - left) < Math.abs(x - right);
                stop();
                if (listener != null) {
                    listener.onTouchStart();
                }
                return true;
            case MotionEvent.ACTION_MOVE:
                if (draggingLeft) {
                    left = Math.max(minLeft(), Math.min(x, right - minGap));
                } else {
                    right = Math.min(maxRight(), Math.max(x, left + minGap));
                }
                invalidate();
                if (listener != null) {
                    listener.onProgressChanged(left, right);
                }
                return true;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                if (listener != null) {
                    listener.onTouchEnd();
                }
                restart();
                return true;
        }
        return super.onTouchEvent(event);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        ensureHandles();
        int height = getHeight();
        float handle = getSingleWidth() / 4f;
        canvas.drawRect(0, 0, left, height, shadePaint);
        canvas.drawRect(right, 0, getWidth(), height, shadePaint);
        canvas.drawRect(left - handle, 0, left, height, handlePaint);
        canvas.drawRect(right, 0, right + handle, height, handlePaint);
        canvas.drawRect(left, 0, right, 4, handlePaint);
        canvas.drawRect(left, height - 4, right, height, handlePaint);
        if (playX >= 0) {
            canvas.drawLine(playX, 0, playX, height, linePaint);
        }
    }
}
