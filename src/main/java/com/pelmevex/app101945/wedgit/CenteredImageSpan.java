/*
 * Draws its drawable centred on the line of text. getSize stretches the font metrics so the line
 * is tall enough for the drawable, and draw moves the drawable down to the middle of the line.
 */
package com.pelmevex.app101945.wedgit;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.text.style.ImageSpan;

public class CenteredImageSpan extends ImageSpan {

	public CenteredImageSpan(Context context, int resourceId) {
		super(context, resourceId);
	}

	@Override
	public void draw(Canvas canvas, CharSequence text, int start, int end,
                     float x, int top, int y, int bottom, Paint paint) {
		Drawable b = getDrawable();
		canvas.save();

		// The offset centres the drawable between top and bottom; for example, with top 0, bottom
		// 60 and a drawable 40 high, the offset is (60-40)/2 = 10.
		int transY = ((bottom - top) - b.getBounds().bottom) / 2 + top;
		canvas.translate(x, transY);
		b.draw(canvas);
		canvas.restore();
	}

	@Override
	public int getSize(Paint paint, CharSequence text, int start, int end,
					   Paint.FontMetricsInt fm) {
		Drawable b = getDrawable();
		Rect rect = b.getBounds();
		if (fm != null) {
			Paint.FontMetricsInt fmPaint = paint.getFontMetricsInt();
			int fontHeight = fmPaint.bottom - fmPaint.top;
			int drHeightHalf = (rect.bottom - rect.top)/ 2;
			int fontHeightHalf = fontHeight / 2;

			int deltaUp = drHeightHalf - fontHeightHalf;
			int deltaDown = deltaUp;

			// The ascent works out to minus half the drawable's height, and the descent is half
			// the drawable's height less half the font's height.
			fm.ascent = -(deltaUp + fontHeightHalf);
			fm.top = fm.ascent ;
			fm.bottom = deltaDown;
			fm.descent = deltaDown;
		}

		// The span's width is the right edge of the drawable's bounds.
		return rect.right;
	}
}
