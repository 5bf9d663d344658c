/*
 * An ImageSpan that keeps its drawable through a weak reference, so repeated draws reuse one
 * instance until it is collected, and then calls getDrawable again. draw places the drawable from
 * the line bottom and then shifts it by the paint's font metrics, according to the vertical
 * alignment.
 */
package com.pelmevex.app101945.wedgit;

import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.drawable.Drawable;
import android.text.style.ImageSpan;

import java.lang.ref.WeakReference;

/**
 * 缓存drawable的ImageSpan，避免重复New Drawable 提高图文混排性能
 */
public class CachedImageSpan extends ImageSpan {

    public static final int ALIGN_CENTER = 2;
    public static final int ALIGN_TOP = 3;

    /**
     * The garbage collector may clear the referent at any time, and getCachedDrawable then
     * rebuilds it.
     */
    public WeakReference<Drawable> drawableRef;

    public CachedImageSpan(Drawable b, int verticalAlignment) {
        super(b, verticalAlignment);
    }

    public CachedImageSpan(Drawable b) {
        super(b);
    }

    public final Drawable getCachedDrawable() {
        WeakReference<Drawable> wr = drawableRef;
        Drawable d = null;

        if (wr != null) {
            d = wr.get();
        }

        // A null reference on the first call and a cleared referent both lead to a fresh
        // getDrawable call, whose result is cached for later draws.
        if (d == null) {
            d = getDrawable();
            drawableRef = new WeakReference<>(d);
        }

        return (d);
    }

    @Override
    public void draw(Canvas canvas, CharSequence text, int start, int end, float x, int top, int y, int bottom, Paint paint) {
        Drawable b = getCachedDrawable();
        canvas.save();

        // The drawable's bottom starts on the line bottom: bottom 100 and bounds bottom 40 give
        // 60. Baseline then subtracts the descent (a descent of 8 gives 52), center adds the
        // negative ascent, and any other value, including ALIGN_TOP, keeps 60.
        int transY = bottom - b.getBounds().bottom;
        if (mVerticalAlignment == ALIGN_BASELINE) {
            transY -= paint.getFontMetricsInt().descent;
        } else if (mVerticalAlignment == ALIGN_CENTER) {
            transY += paint.getFontMetricsInt().ascent;
        }

        canvas.translate(x, transY);
        b.draw(canvas);
        canvas.restore();
    }
}
