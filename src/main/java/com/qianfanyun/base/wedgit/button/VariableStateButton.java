/*
 * A centred-text view drawn on a rounded GradientDrawable that it owns: setBgColor recolours that
 * drawable, and setEnabled fades the whole view to half opacity when it is disabled.
 */
package com.qianfanyun.base.wedgit.button;

import android.content.Context;
import android.graphics.drawable.GradientDrawable;
import android.util.AttributeSet;
import android.view.Gravity;

import androidx.appcompat.widget.AppCompatTextView;

/**
 * A rounded button whose fill colour is set in code (setBgColor); disabled, it is drawn faded.
 */
public class VariableStateButton extends AppCompatTextView {

    private final GradientDrawable background = new GradientDrawable();

    public VariableStateButton(Context context) {
        this(context, null);
    }

    public VariableStateButton(Context context, AttributeSet attrs) {
        super(context, attrs);
        setGravity(Gravity.CENTER);
        // A corner radius of 4dp in pixels, e.g. 12px at density 3.0.
        background.setCornerRadius(4 * context.getResources().getDisplayMetrics().density);
        setBackground(background);
    }

    public void setBgColor(int color) {
        background.setColor(color);
        invalidate();
    }

    @Override
    public void setEnabled(boolean enabled) {
        super.setEnabled(enabled);
        // Alpha, not a second colour, marks the disabled state, so it works with whatever colour
        // setBgColor set.
        setAlpha(enabled ? 1f : 0.5f);
    }
}
