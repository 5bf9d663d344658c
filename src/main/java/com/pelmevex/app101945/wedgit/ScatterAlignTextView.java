/*
 * Draws alignText one character at a time and shares the leftover horizontal space out as equal
 * gaps, so the first and last characters sit on the padding edges. Text shorter than two
 * characters is drawn the normal TextView way.
 */
package com.pelmevex.app101945.wedgit;

import android.content.Context;
import android.graphics.Canvas;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatTextView;

/** A label whose characters are spread evenly over the view's width (both ends aligned). */
public class ScatterAlignTextView extends AppCompatTextView {

    private String alignText = "";

    public ScatterAlignTextView(Context context) {
        super(context);
    }

    public ScatterAlignTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * Keeps the text for the custom drawing and also sets it as the ordinary text, which the view
     * uses for measuring.
     */
    public void setAlingText(String text) {
        alignText = text == null ? "" : text;
        setText(alignText);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        if (alignText.length() < 2) {
            super.onDraw(canvas);
            return;
        }
        getPaint().setColor(getCurrentTextColor());
        float width = getWidth() - getPaddingLeft() - getPaddingRight();
        float charsWidth = getPaint().measureText(alignText);
        // Example: width 200 and characters measuring 120 across 5 characters give gaps of 20.
        // When the text is wider than the view, the gap is 0 and the characters run past the right
        // edge.
        float gap = Math.max(0, (width - charsWidth) / (alignText.length() - 1));
        float x = getPaddingLeft();
        float y = getPaddingTop() - getPaint().getFontMetrics().ascent
                + Math.max(0, (getHeight() - getPaddingTop() - getPaddingBottom() - getLineHeight()) / 2f);
        for (int i = 0; i < alignText.length(); i++) {
            String c = String.valueOf(alignText.charAt(i));
            canvas.drawText(c, x, y, getPaint());
            x += getPaint().measureText(c) + gap;
        }
    }
}
