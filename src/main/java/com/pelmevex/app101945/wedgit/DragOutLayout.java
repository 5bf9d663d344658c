package com.pelmevex.app101945.wedgit;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

/**
 * The frame of a full-screen video page, which holds the page's list and its top bar.
 */
public class DragOutLayout extends FrameLayout {

    public DragOutLayout(Context context) {
        super(context);
    }

    public DragOutLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
