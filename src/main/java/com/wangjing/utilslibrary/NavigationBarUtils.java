package com.wangjing.utilslibrary;

import android.content.Context;
import android.graphics.Point;
import android.view.Display;
import android.view.WindowManager;

/** The software navigation bar: its height and whether it currently takes screen space. */
public class NavigationBarUtils {

    public static int getNavigationBarHeight(Context context) {
        int id = context.getResources().getIdentifier("navigation_bar_height", "dimen", "android");
        return id > 0 ? context.getResources().getDimensionPixelSize(id) : 0;
    }

    /** True when the real screen is taller or wider than the area the app may use. */
    public static boolean isNavigationBarShowing(Context context) {
        WindowManager wm = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
        if (wm == null) {
            return false;
        }
        Display display = wm.getDefaultDisplay();
        Point real = new Point();
        Point usable = new Point();
        display.getRealSize(real);
        display.getSize(usable);
        return real.y > usable.y || real.x > usable.x;
    }
}
