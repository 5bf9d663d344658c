package com.wangjing.utilslibrary;

import android.graphics.Color;

/** Colour helpers for title bars that fade in while a page scrolls. */
public class ColorUtils {

    public static final ColorUtils INSTANCE = new ColorUtils();
    public static final ColorUtils instance = INSTANCE;

    /** The colour with its alpha scaled by fraction (0 = transparent, 1 = the colour itself). */
    public int getAlphaColor(int color, float fraction) {
        float f = Float.isNaN(fraction) ? 0f : Math.max(0f, Math.min(1f, fraction));
        return Color.argb((int) (Color.alpha(color) * f), Color.red(color), Color.green(color), Color.blue(color));
    }

    public int evaluate(int color, float fraction) {
        return getAlphaColor(color, fraction);
    }

    public int blendColor(int color, float fraction) {
        return getAlphaColor(color, fraction);
    }
}
