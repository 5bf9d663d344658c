/*
 * Gives a view a rounded-rectangle background built as a GradientDrawable, either a solid fill or
 * a fill with an outline; each call builds a new drawable, so two views never share one.
 */
package com.wangjing.utilslibrary;

import android.graphics.drawable.GradientDrawable;
import android.view.View;

/** Rounded-rectangle backgrounds built in code. */
public class ShapeUtils {

    public static void setSolidBackground(View view, int color, int radius) {
        GradientDrawable drawable = new GradientDrawable();
        drawable.setColor(color);
        drawable.setCornerRadius(radius);
        view.setBackground(drawable);
    }

    public static void setStrokeBackground(View view, int color, int radius, int strokeColor, int strokeWidth) {
        GradientDrawable drawable = new GradientDrawable();
        drawable.setColor(color);
        drawable.setCornerRadius(radius);
        // setStroke takes the width first and the colour second, the reverse of this method's
        // parameter order.
        drawable.setStroke(strokeWidth, strokeColor);
        view.setBackground(drawable);
    }
}
