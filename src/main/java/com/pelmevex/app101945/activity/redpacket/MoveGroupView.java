/*
 * Slides a target view between two translationY stops with a 300 ms ValueAnimator and reports the
 * movement to a listener. setTarget must be called first, because it fixes both stops and the
 * starting side; until then openGroup and closeGroup do nothing. Each move cancels any running one
 * and starts from the view's current position. The listener hears onMoveStart, then onMove on
 * every frame, then open or close, but only if the move was not cancelled.
 */
package com.pelmevex.app101945.activity.redpacket;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ValueAnimator;
import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;

/**
 * Holds the red packet detail body and slides it (the target) down to open the story banner above
 * it, or back up to close it. Mode 2 (story) starts open; modes 0 and 1 start closed, at the given
 * vertical offset. The listener gets the progress f: 0 when open, 1 when closed.
 */
public class MoveGroupView extends FrameLayout {

    private static final long DURATION = 300;

    private View target;
    private boolean opened;
    private float openY;
    private float closedY;
    private ViewStateListener viewStateListener;
    private ValueAnimator animator;

    public MoveGroupView(Context context) {
        super(context);
    }

    public MoveGroupView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public MoveGroupView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public void setTarget(View target, int mode, int offset) {
        this.target = target;
        // The story banner is 0.75 of the screen width high, the closed top part 0.45.
        float distance = getResources().getDisplayMetrics().widthPixels * 0.3f;
        if (mode == 2) {
            opened = true;
            openY = 0;
            closedY = -distance;
        } else {
            opened = false;
            // In modes 0 and 1 with offset 100, closedY is 100 and openY is 424. In mode 2 the
            // stops are 0 (open) and -324 (closed).
            closedY = offset;
            openY = offset + distance;
        }
        // The view jumps to its starting stop with no animation and no listener calls.
        target.setTranslationY(opened ? openY : closedY);
    }

    public boolean isOpened() {
        return opened;
    }

    public void openGroup() {
        move(true);
    }

    public void closeGroup() {
        move(false);
    }

    private void move(final boolean open) {
        // A null target means setTarget has not run yet. If the group is already in the requested
        // state, repeated calls do nothing.
        if (target == null || opened == open) {
            return;
        }
        if (animator != null) {
            animator.cancel();
        }
        // opened is set before the animation starts, so isOpened reports the target state at once,
        // and a second call in the same direction is ignored.
        opened = open;
        // The move starts from the current translation, not from the other stop, so reversing
        // mid-move carries on from wherever the view stopped.
        final float from = target.getTranslationY();
        final float to = open ? openY : closedY;
        animator = ValueAnimator.ofFloat(0f, 1f).setDuration(DURATION);
        animator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                float fraction = (float) animation.getAnimatedValue();
                float y = from + (to - from) * fraction;
                target.setTranslationY(y);
                if (viewStateListener != null && closedY != openY) {
                    // Progress is 0 at openY and 1 at closedY. For example, with stops 424 and
                    // 100, y = 262 gives (262 - 424) / (100 - 424) = 0.5. The inequality check
                    // above avoids dividing by zero if both stops are equal.
                    viewStateListener.onMove((y - openY) / (closedY - openY));
                }
            }
        });
        animator.addListener(new AnimatorListenerAdapter() {
            // Each animator gets its own flag. ValueAnimator.cancel calls onAnimationCancel before
            // onAnimationEnd, so a move that was replaced never reports open or close.
            private boolean cancelled;

            @Override
            public void onAnimationCancel(Animator animation) {
                cancelled = true;
            }

            @Override
            public void onAnimationStart(Animator animation) {
                if (viewStateListener != null) {
                    viewStateListener.onMoveStart();
                }
            }

            @Override
            public void onAnimationEnd(Animator animation) {
                if (viewStateListener != null && !cancelled) {
                    if (open) {
                        viewStateListener.open();
                    } else {
                        viewStateListener.close();
                    }
                }
            }
        });
        animator.start();
    }

    public void setViewStateListener(ViewStateListener viewStateListener) {
        this.viewStateListener = viewStateListener;
    }

    public interface ViewStateListener {
        void onMoveStart();

        void onMove(float f);

        void open();

        void close();
    }
}
