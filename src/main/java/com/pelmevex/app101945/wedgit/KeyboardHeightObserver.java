package com.pelmevex.app101945.wedgit;

import android.app.Activity;
import android.graphics.Rect;
import android.view.View;
import android.view.ViewTreeObserver;

/**
 * Watches an activity's window for the soft keyboard: when the visible part of the window shrinks
 * by more than a quarter of its height the keyboard counts as shown, with that height.
 */
public class KeyboardHeightObserver implements ViewTreeObserver.OnGlobalLayoutListener {

    public interface KeyboardListener {
        void onKeyboardShown(int keyboardHeight);

        void onKeyboardClosed();
    }

    private final View rootView;
    private KeyboardListener listener;
    private boolean shown;

    public KeyboardHeightObserver(Activity activity) {
        rootView = activity.getWindow().getDecorView();
        rootView.getViewTreeObserver().addOnGlobalLayoutListener(this);
    }

    public void setKeyboardListener(KeyboardListener listener) {
        this.listener = listener;
    }

    @Override
    public void onGlobalLayout() {
        Rect visible = new Rect();
        rootView.getWindowVisibleDisplayFrame(visible);
        int height = rootView.getRootView().getHeight();
        int keyboardHeight = height - visible.bottom;
        boolean nowShown = keyboardHeight > height / 4;
        if (nowShown == shown || listener == null) {
            shown = nowShown;
            return;
        }
        shown = nowShown;
        if (nowShown) {
            listener.onKeyboardShown(keyboardHeight);
        } else {
            listener.onKeyboardClosed();
        }
    }

    public void release() {
        rootView.getViewTreeObserver().removeOnGlobalLayoutListener(this);
        listener = null;
    }
}
