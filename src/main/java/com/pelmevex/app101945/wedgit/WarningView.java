/*
 * A text view styled in code that stays hidden until showWarning is called. It then shows the text
 * and hides again after SHOW_MILLIS.
 */
package com.pelmevex.app101945.wedgit;

import android.content.Context;
import android.graphics.Color;
import android.os.Handler;
import android.os.Looper;
import android.util.AttributeSet;
import android.view.Gravity;

import androidx.appcompat.widget.AppCompatTextView;

/**
 * A red line of warning text over a form (wrong phone number, empty field) that hides itself
 * again after a few seconds.
 */
public class WarningView extends AppCompatTextView {
    private static final long SHOW_MILLIS = 3000;
    /**
     * Bound to the main looper, so the hide runnable runs on the UI thread.
     */
    private final Handler handler = new Handler(Looper.getMainLooper());
    private final Runnable hide = () -> setVisibility(GONE);

    public WarningView(Context context) {
        this(context, null);
    }

    public WarningView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setTextColor(Color.WHITE);
        setBackgroundColor(Color.parseColor("#F24C4C"));
        setGravity(Gravity.CENTER);
        int padding = (int) (8 * context.getResources().getDisplayMetrics().density);
        setPadding(padding, padding, padding, padding);
        setVisibility(GONE);
    }

    public void showWarning(String text) {
        setText(text);
        setVisibility(VISIBLE);
        // Removing the earlier hide restarts the 3-second timer. A second warning 2 seconds after
        // the first stays for a full 3 seconds instead of vanishing after 1.
        handler.removeCallbacks(hide);
        handler.postDelayed(hide, SHOW_MILLIS);
    }
}
