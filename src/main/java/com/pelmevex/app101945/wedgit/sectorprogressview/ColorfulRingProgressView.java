/*
 * Draws one orange arc from twelve o'clock whose sweep is the given share of a full circle;
 * setPercent stores the value and invalidates to redraw.
 */
package com.pelmevex.app101945.wedgit.sectorprogressview;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;

/** Ring that shows the publish progress on the floating publish view (0..100). */
public class ColorfulRingProgressView extends View {
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final RectF oval = new RectF();
    private float percent;

    public ColorfulRingProgressView(Context context) {
        this(context, null);
    }

    public ColorfulRingProgressView(Context context, AttributeSet attrs) {
        super(context, attrs);
        paint.setStyle(Paint.Style.STROKE);
        paint.setColor(Color.parseColor("#FF9800"));
    }

    public float getPercent() {
        return percent;
    }

    public void setPercent(float percent) {
        this.percent = percent;
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        // A tenth of the smaller side, but at least 2px; a 100×80 view gets an 8px stroke.
        float stroke = Math.max(2f, Math.min(getWidth(), getHeight()) / 10f);
        paint.setStrokeWidth(stroke);
        // Inset by half the stroke so the thick line is not clipped at the view edges.
        oval.set(stroke / 2, stroke / 2, getWidth() - stroke / 2, getHeight() - stroke / 2);
        // Starting at -90 puts the arc's start at the top; 25 sweeps 90 degrees clockwise, a
        // quarter ring.
        canvas.drawArc(oval, -90, 360f * percent / 100f, false, paint);
    }
}
