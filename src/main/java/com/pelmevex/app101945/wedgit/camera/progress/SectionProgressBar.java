/*
 * A ProgressBar that both constructors build in the platform's horizontal style, so it draws as a
 * bar and not a spinner. Callers set its progress.
 */
package com.pelmevex.app101945.wedgit.camera.progress;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ProgressBar;

/**
 * The camera page's bar of the recorded sections' length.
 */
public class SectionProgressBar extends ProgressBar {

    public SectionProgressBar(Context context) {
        super(context, null, android.R.attr.progressBarStyleHorizontal);
    }

    public SectionProgressBar(Context context, AttributeSet attrs) {
        super(context, attrs, android.R.attr.progressBarStyleHorizontal);
    }
}
