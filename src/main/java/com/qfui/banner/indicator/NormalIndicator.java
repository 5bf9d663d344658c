/*
 * Draws a centred row of dots, one per page, with the current page in opaque white and the others
 * in translucent white. setCount asks for a new layout because the width depends on the count,
 * while setCurrent only redraws.
 */
package com.qfui.banner.indicator;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;

/**
 * A row of dots for a banner: one per page, the current one filled.
 */
public class NormalIndicator extends View {

    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final float radius;
    private int count;
    private int current;

    public NormalIndicator(Context context) {
        this(context, null);
    }

    public NormalIndicator(Context context, AttributeSet attrs) {
        super(context, attrs);
        // The dot radius is 3dp, and each dot takes a slot 4 radii wide.
        radius = 3 * context.getResources().getDisplayMetrics().density;
    }

    public void setCount(int count) {
        this.count = count;
        requestLayout();
        invalidate();
    }

    public void setCurrent(int current) {
        this.current = current;
        invalidate();
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // For example, 5 dots at a radius of 6px need 120px by 12px, limited by the parent's
        // measure spec.
        int width = (int) (count * radius * 4);
        int height = (int) (radius * 2);
        setMeasuredDimension(resolveSize(width, widthMeasureSpec), resolveSize(height, heightMeasureSpec));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        // The first centre is half a slot into the centred row: width 200, 5 dots and radius 6
        // give (200 - 120) / 2 + 12 = 52, then 76, 100, 124 and 148.
        float start = (getWidth() - count * radius * 4) / 2f + radius * 2;
        for (int i = 0; i < count; i++) {
            // The other dots use alpha 100 of 255; a current value outside 0..count-1 leaves every
            // dot dim.
            paint.setColor(i == current ? Color.WHITE : Color.argb(100, 255, 255, 255));
            canvas.drawCircle(start + i * radius * 4, getHeight() / 2f, radius, paint);
        }
    }
}
