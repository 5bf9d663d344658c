/*
 * Each colour becomes a RadioButton whose own button drawable is removed and whose background is a
 * two-state oval; the colour rides in the view's tag. RadioGroup's own logic keeps at most one
 * swatch checked, and getCheckColor reads the tag of whichever it is.
 */
package com.pelmevex.app101945.activity.photo.editpic.core;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.graphics.drawable.StateListDrawable;
import android.util.AttributeSet;
import android.widget.RadioButton;
import android.widget.RadioGroup;

/**
 * The doodle pen's colour picker: a row of round swatches, white checked first. The checked
 * swatch has a ring around it.
 */
public class ColorGroup extends RadioGroup {

    private static final int[] COLORS = {Color.WHITE, Color.BLACK, Color.RED, Color.YELLOW, Color.GREEN, Color.BLUE};

    public ColorGroup(Context context) {
        this(context, null);
    }

    public ColorGroup(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(HORIZONTAL);
        // 28 dp per swatch; at density 3 that is 84 px, with 28 px margins and a 14 px ring when
        // checked.
        int size = (int) (28 * getResources().getDisplayMetrics().density);
        int margin = size / 3;
        for (int color : COLORS) {
            RadioButton swatch = new RadioButton(context);
            // A generated id lets check and getCheckedRadioButtonId find the swatch.
            swatch.setId(generateViewId());
            swatch.setTag(color);
            swatch.setButtonDrawable(null);
            StateListDrawable states = new StateListDrawable();
            // The checked state is added first because a StateListDrawable uses the first state
            // that matches, and the empty set matches anything.
            states.addState(new int[]{android.R.attr.state_checked}, swatch(color, size / 6));
            states.addState(new int[0], swatch(color, 0));
            swatch.setBackground(states);
            LayoutParams params = new LayoutParams(size, size);
            params.setMargins(margin, margin, margin, margin);
            addView(swatch, params);
        }
        check(getChildAt(0).getId());
    }

    private static GradientDrawable swatch(int color, int ring) {
        GradientDrawable drawable = new GradientDrawable();
        drawable.setShape(GradientDrawable.OVAL);
        drawable.setColor(color);
        // Unchecked swatches get a 1 px light grey edge instead of the grey ring.
        drawable.setStroke(Math.max(1, ring), ring > 0 ? Color.GRAY : Color.LTGRAY);
        return drawable;
    }

    /** The checked swatch's colour; white when none is checked. */
    public int getCheckColor() {
        RadioButton checked = findViewById(getCheckedRadioButtonId());
        return checked != null ? (Integer) checked.getTag() : Color.WHITE;
    }
}
