package com.pelmevex.app101945.wedgit.behavior;

import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Interpolator;

import androidx.annotation.NonNull;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.core.view.ViewCompat;

/**
 * A header over a column's list (a child of its CoordinatorLayout): it slides away once the list
 * has been scrolled down by the hide offset and comes back once it is scrolled up by the show
 * offset. In a channel it stays, as the channel moves its own header.
 */
public class CommonBehavior extends CoordinatorLayout.Behavior<View> {

    private View child;
    private boolean inChannel;
    private int showOffset;
    private int hideOffset;
    private long duration;
    private Interpolator interpolator;
    private boolean hidden;
    /** Scrolled since the last change of direction: above 0 down, below 0 up. */
    private int scrolled;

    /** The behaviour of this header, set on it when it has none yet. */
    public static CommonBehavior from(View view) {
        ViewGroup.LayoutParams params = view.getLayoutParams();
        if (!(params instanceof CoordinatorLayout.LayoutParams)) {
            throw new IllegalArgumentException("the view is not a child of a CoordinatorLayout");
        }
        CoordinatorLayout.LayoutParams layoutParams = (CoordinatorLayout.LayoutParams) params;
        if (!(layoutParams.getBehavior() instanceof CommonBehavior)) {
            layoutParams.setBehavior(new CommonBehavior());
        }
        CommonBehavior behavior = (CommonBehavior) layoutParams.getBehavior();
        behavior.child = view;
        return behavior;
    }

    public CommonBehavior setInChannel(boolean inChannel) {
        this.inChannel = inChannel;
        return this;
    }

    public CommonBehavior setShowOffset(int showOffset) {
        this.showOffset = showOffset;
        return this;
    }

    public CommonBehavior setHideOffset(int hideOffset) {
        this.hideOffset = hideOffset;
        return this;
    }

    public CommonBehavior setDuration(long duration) {
        this.duration = duration;
        return this;
    }

    public CommonBehavior setInterpolator(Interpolator interpolator) {
        this.interpolator = interpolator;
        return this;
    }

    public boolean isHidden() {
        return hidden;
    }

    public void show() {
        animate(false);
    }

    public void hide() {
        animate(true);
    }

    private void animate(boolean hide) {
        hidden = hide;
        scrolled = 0;
        if (child != null) {
            child.animate().cancel();
            child.animate().translationY(hide ? -child.getHeight() : 0).setDuration(duration).setInterpolator(interpolator).start();
        }
    }

    @Override
    public boolean onStartNestedScroll(@NonNull CoordinatorLayout parent, @NonNull View child, @NonNull View directTarget,
                                       @NonNull View target, int axes, int type) {
        return !inChannel && (axes & ViewCompat.SCROLL_AXIS_VERTICAL) != 0;
    }

    @Override
    public void onNestedPreScroll(@NonNull CoordinatorLayout parent, @NonNull View child, @NonNull View target,
                                  int dx, int dy, @NonNull int[] consumed, int type) {
        if ((dy > 0) != (scrolled > 0)) {
            scrolled = 0;
        }
        scrolled += dy;
        if (!hidden && scrolled > hideOffset) {
            hide();
        } else if (hidden && -scrolled > showOffset) {
            show();
        }
    }
}
