package anim;

import android.view.View;
import android.view.animation.CycleInterpolator;
import android.view.animation.TranslateAnimation;

/** Shakes a view sideways to draw the eye to it (e.g. a wrong input warning). */
public class ViewShakeHelper {

    public static void shake(View view) {
        TranslateAnimation animation = new TranslateAnimation(0, 20, 0, 0);
        animation.setInterpolator(new CycleInterpolator(3));
        animation.setDuration(500);
        view.startAnimation(animation);
    }
}
