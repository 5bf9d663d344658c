package com.pelmevex.app101945.wedgit;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ScrollView;

/** The scroll container of the publish pages, which scroll it to the focused item in code. */
public class MyScrollView extends ScrollView {

    public MyScrollView(Context context) {
        super(context);
    }

    public MyScrollView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
