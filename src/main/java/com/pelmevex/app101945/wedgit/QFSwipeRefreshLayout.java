/*
 * A SwipeRefreshLayout subclass that adds no behaviour of its own; both constructors pass straight
 * to the superclass, and the two-argument one is the one used when inflating from XML.
 */
package com.pelmevex.app101945.wedgit;

import android.content.Context;
import android.util.AttributeSet;

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

/**
 * The app's pull-to-refresh layout.
 */
public class QFSwipeRefreshLayout extends SwipeRefreshLayout {
    public QFSwipeRefreshLayout(Context context) {
        super(context);
    }

    public QFSwipeRefreshLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
