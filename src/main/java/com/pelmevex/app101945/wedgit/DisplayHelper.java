/*
 * Converts between dp and pixels, and reads screen size and density from the display metrics of an
 * application context. The shared instance keeps the application context of whichever context
 * first reached getInstance, and contexts passed on later calls are ignored.
 */
package com.pelmevex.app101945.wedgit;

import android.content.Context;

public class DisplayHelper {
    public static DisplayHelper instance;

    public Context appContext;

    public static DisplayHelper getInstance(Context ctx) {
        if (null == instance) {
            instance = new DisplayHelper(ctx);
        }
        return instance;
    }

    public DisplayHelper(Context ctx) {
        this.appContext = ctx.getApplicationContext();
    }

    /**
     * This method reads from the context passed in, not from the stored field. The other methods
     * here pass the stored application context.
     */
    public float getDensity(Context appContext) {
        return appContext.getResources().getDisplayMetrics().density;
    }

    public int dpToPx(float dp) {
        float densityDpi = getDensity(appContext);
        // Adding 0.5 before the int cast rounds a positive result to the nearest pixel: 10dp at
        // density 2.75 gives 27.5 + 0.5 = 28.
        return (int) (dp * densityDpi + 0.5);
    }

    public int dpToPxInt(int dp) {
        float densityDpi = getDensity(appContext);
        return (int) (dp * densityDpi + 0.5);
    }

    public int getDensityDpi() {
        return appContext.getResources().getDisplayMetrics().densityDpi;
    }

    public int getScreenHeight() {
        return appContext.getResources().getDisplayMetrics().heightPixels;
    }

    public int getScreenWidth() {
        return appContext.getResources().getDisplayMetrics().widthPixels;
    }

    public float getXDpi() {
        return appContext.getResources().getDisplayMetrics().xdpi;
    }

    public float getYDpi() {
        return appContext.getResources().getDisplayMetrics().ydpi;
    }

    /**
     * 以480px宽的比例换算
     */
    public int scaleByWidth(int px) {
        int screenWidth = getScreenWidth();
        // px is treated as measured on a 480-pixel-wide screen: 100 on a 1080-pixel screen gives
        // 100 * 1080 / 480 = 225, and integer division drops any remainder.
        int newValue = px * screenWidth / 480;
        return newValue;
    }

    public int pxToDp(float px) {
        float densityDpi = getDensity(appContext);
        // This uses the same rounding as dpToPx: 28px at density 2.75 gives 10.18 + 0.5, which the
        // cast turns into 10.
        return (int) (px / densityDpi + 0.5f);
    }

    public int pxToDpInt(int px) {
        float densityDpi = getDensity(appContext);
        return (int) (px / densityDpi + 0.5f);
    }

    /**
     * 返回屏幕宽度 1%的单位 dpi_480
     */
    public int getWidthPercentUnit() {
        int screenWidth = getScreenWidth();
        // Multiplying before dividing keeps precision under integer division: 1080 * 100 / 480 =
        // 225.
        int percentUnit = screenWidth * 100 / 480;
        return percentUnit;
    }
}
