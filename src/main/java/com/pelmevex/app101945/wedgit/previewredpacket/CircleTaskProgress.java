package com.pelmevex.app101945.wedgit.previewredpacket;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ProgressBar;

/**
 * The round progress of a reading task on a post.
 */
public class CircleTaskProgress extends ProgressBar {
    public CircleTaskProgress(Context context) {
        super(context);
    }

    public CircleTaskProgress(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
