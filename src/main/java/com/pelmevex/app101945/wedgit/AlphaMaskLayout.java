/*
 * Keeps one mask view that is added on the first toggle and brought to the front on every toggle,
 * so it covers children added since. toggleMask flips the mask between shown and hidden; hideMask
 * only hides it.
 */
package com.pelmevex.app101945.wedgit;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;

/**
 * A layout that can dim its content with a half-transparent mask on top (while a popup is open).
 */
public class AlphaMaskLayout extends FrameLayout {
    private final View mask;

    public AlphaMaskLayout(Context context) {
        this(context, null);
    }

    public AlphaMaskLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        mask = new View(context);
        mask.setBackgroundColor(Color.parseColor("#80000000"));
        // Being clickable, the visible mask takes taps so they do not reach the content below.
        mask.setClickable(true);
        mask.setVisibility(GONE);
    }

    public void toggleMask() {
        if (mask.getParent() == null) {
            addView(mask, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        }
        mask.bringToFront();
        mask.setVisibility(mask.getVisibility() == VISIBLE ? GONE : VISIBLE);
    }

    public void hideMask() {
        mask.setVisibility(GONE);
    }
}
