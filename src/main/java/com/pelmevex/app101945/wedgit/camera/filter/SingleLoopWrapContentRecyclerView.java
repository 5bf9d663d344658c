/*
 * A RecyclerView that only passes both constructors on to RecyclerView. Layout, adapter and
 * scrolling all come from the base class.
 */
package com.pelmevex.app101945.wedgit.camera.filter;

import android.content.Context;
import android.util.AttributeSet;

import androidx.recyclerview.widget.RecyclerView;

/**
 * The camera page's row of filters.
 */
public class SingleLoopWrapContentRecyclerView extends RecyclerView {

    public SingleLoopWrapContentRecyclerView(Context context) {
        super(context);
    }

    public SingleLoopWrapContentRecyclerView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
