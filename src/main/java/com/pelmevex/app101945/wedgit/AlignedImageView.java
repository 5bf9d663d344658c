/*
 * Recomputes the image matrix whenever the drawable, the view's size or the alignment changes. The
 * matrix takes effect only when the scale type is MATRIX; with any other scale type the view
 * scales as usual.
 */
package com.pelmevex.app101945.wedgit;

import android.content.Context;
import android.graphics.Matrix;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatImageView;

/**
 * An image scaled to the view's width and aligned to its top or bottom (with scale type MATRIX).
 */
public class AlignedImageView extends AppCompatImageView {
    public enum AlignType {
        TOP, BOTTOM
    }

    private AlignType alignType = AlignType.TOP;

    public AlignedImageView(Context context) {
        super(context);
    }

    public AlignedImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setAlignType(AlignType alignType) {
        this.alignType = alignType;
        updateMatrix();
    }

    @Override
    public void setImageDrawable(Drawable drawable) {
        super.setImageDrawable(drawable);
        updateMatrix();
    }

    @Override
    public void setImageURI(Uri uri) {
        super.setImageURI(uri);
        updateMatrix();
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        updateMatrix();
    }

    private void updateMatrix() {
        Drawable drawable = getDrawable();
        // Returns early until there is a drawable of known width and a laid-out view;
        // onSizeChanged runs this again once the width is known.
        if (drawable == null || getScaleType() != ScaleType.MATRIX || getWidth() == 0 || drawable.getIntrinsicWidth() <= 0) {
            return;
        }
        // Example: a 1080 px wide view with a 540×2000 drawable gives scale 2. With BOTTOM and a
        // 1000 px tall view the shift is 1000 − 4000 = −3000, which puts the image's bottom edge
        // on the view's bottom. TOP needs no shift, because scaling keeps the top at 0.
        float scale = (float) getWidth() / drawable.getIntrinsicWidth();
        Matrix matrix = new Matrix();
        matrix.setScale(scale, scale);
        if (alignType == AlignType.BOTTOM) {
            matrix.postTranslate(0, getHeight() - drawable.getIntrinsicHeight() * scale);
        }
        setImageMatrix(matrix);
    }
}
