/*
 * A label with white text on a red background. Its default construction sets the colours, padding
 * and text size in code.
 */
package com.pelmevex.app101945.wedgit;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatTextView;

/**
 * A small reward hint over a post's buttons ("分享领红包", "点赞有礼").
 */
public class PostAwardTip extends AppCompatTextView {
    public PostAwardTip(Context context) {
        this(context, null);
    }

    public PostAwardTip(Context context, AttributeSet attrs) {
        super(context, attrs);
        setTextColor(Color.WHITE);
        setBackgroundColor(Color.parseColor("#FF5A4E"));
        int padding = (int) (4 * context.getResources().getDisplayMetrics().density);
        // Horizontal padding is twice the vertical: with 4dp at density 3.0, that is 24 px at the
        // sides and 12 px above and below.
        setPadding(padding * 2, padding, padding * 2, padding);
        // Sets the text size in sp units.
        setTextSize(11);
    }
}
