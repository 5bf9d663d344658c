package com.wangjing.utilslibrary;

import android.graphics.drawable.GradientDrawable;
import android.view.View;

/** Gives a view a solid rounded-rectangle background. */
public class BackgroundUtils {

    /** Fills the view's background with color, corners rounded by radius pixels. */
    public static void setShapeBackground(View view, int color, int radius) {
        GradientDrawable drawable = new GradientDrawable();
        drawable.setShape(GradientDrawable.RECTANGLE);
        drawable.setColor(color);
        drawable.setCornerRadius(radius);
        view.setBackground(drawable);
    }
}
