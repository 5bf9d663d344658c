/*
 * Draws a filled red circle at the centre of the view, sized to its shorter side, with no touch
 * handling of its own.
 */
package com.pelmevex.app101945.wedgit.camera;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;

/**
 * The camera page's record button: a red disc.
 */
public class RecordButton extends View {

    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);

    public RecordButton(Context context) {
        this(context, null);
    }

    public RecordButton(Context context, AttributeSet attrs) {
        super(context, attrs);
        paint.setColor(Color.parseColor("#F93952"));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        // The radius is half the shorter side, so the disc fits a view that is not square. A
        // 200×120 view gets a circle of radius 60 centred at (100, 60).
        canvas.drawCircle(getWidth() / 2f, getHeight() / 2f, Math.min(getWidth(), getHeight()) / 2f, paint);
    }
}
