/*
 * Adds one global-layout listener per activity to its decor view, taking the part of the root view
 * below the visible window frame as the keyboard height and calling back only when it changes. A
 * weak map keeps each activity's listener, so registering again replaces the old one and
 * unregister can detach it.
 */
package keyboard;

import android.app.Activity;
import android.graphics.Rect;
import android.view.View;
import android.view.ViewTreeObserver;

import java.util.WeakHashMap;

/** Tells a screen when the soft keyboard opens or closes, with its height (0 when closed). */
public class SoftInputUtils {

    public interface OnSoftInputChangedListener {
        void onSoftInputChanged(int height);
    }

    /**
     * Weak keys let a finished activity be collected even if unregister is never called.
     */
    private static final WeakHashMap<Activity, ViewTreeObserver.OnGlobalLayoutListener> LISTENERS = new WeakHashMap<>();

    public static void registerSoftInputChangedListener(final Activity activity, final OnSoftInputChangedListener listener) {
        unregisterSoftInputChangedListener(activity);
        final View root = activity.getWindow().getDecorView();
        ViewTreeObserver.OnGlobalLayoutListener layoutListener = new ViewTreeObserver.OnGlobalLayoutListener() {
            // -1 matches no real height, so the first layout always reports, even a closed
            // keyboard's 0.
            private int lastHeight = -1;

            @Override
            public void onGlobalLayout() {
                Rect visible = new Rect();
                root.getWindowVisibleDisplayFrame(visible);
                // Clamped at 0; e.g. a 2000 px root with the visible frame ending at 1200 gives
                // 800.
                int height = Math.max(0, root.getRootView().getHeight() - visible.bottom);
                if (height != lastHeight) {
                    lastHeight = height;
                    listener.onSoftInputChanged(height);
                }
            }
        };
        root.getViewTreeObserver().addOnGlobalLayoutListener(layoutListener);
        LISTENERS.put(activity, layoutListener);
    }

    public static void unregisterSoftInputChangedListener(Activity activity) {
        ViewTreeObserver.OnGlobalLayoutListener layoutListener = LISTENERS.remove(activity);
        if (layoutListener != null) {
            activity.getWindow().getDecorView().getViewTreeObserver().removeOnGlobalLayoutListener(layoutListener);
        }
    }
}
