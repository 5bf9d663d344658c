package com.pelmevex.app101945.wedgit.listVideo.widget;

import android.content.Context;
import android.graphics.Matrix;
import android.util.AttributeSet;
import android.view.TextureView;

/**
 * A TextureView that knows the size of the content it shows (contentWidth x contentHeight) and
 * maps it onto its own bounds by scaleType: FILL_ALL stretches the content over the whole view,
 * CENTER_CROP (the default) keeps its aspect ratio, fills the view and crops the overflow evenly.
 */
public class ScalableTextureView extends TextureView {

    public enum ScaleType {
        CENTER_CROP, FILL_ALL
    }

    private int contentWidth;
    private int contentHeight;
    private ScaleType scaleType = ScaleType.CENTER_CROP;
    private final Matrix transform = new Matrix();

    public ScalableTextureView(Context context) {
        super(context);
    }

    public ScalableTextureView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public ScalableTextureView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    public void setContentWidth(int contentWidth) {
        this.contentWidth = contentWidth;
        updateTextureViewSize();
    }

    public void setContentHeight(int contentHeight) {
        this.contentHeight = contentHeight;
        updateTextureViewSize();
    }

    public void setScaleType(ScaleType scaleType) {
        this.scaleType = scaleType;
        updateTextureViewSize();
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        updateTextureViewSize();
    }

    /**
     * A TextureView always stretches its content over its bounds; the matrix undoes that stretch
     * where the scale type keeps the aspect ratio.
     */
    public void updateTextureViewSize() {
        float viewWidth = getWidth();
        float viewHeight = getHeight();
        transform.reset();
        if (scaleType == ScaleType.CENTER_CROP && contentWidth > 0 && contentHeight > 0
                && viewWidth > 0 && viewHeight > 0) {
            float scale = Math.max(viewWidth / contentWidth, viewHeight / contentHeight);
            float scaleX = contentWidth * scale / viewWidth;
            float scaleY = contentHeight * scale / viewHeight;
            transform.setScale(scaleX, scaleY, viewWidth / 2, viewHeight / 2);
        }
        setTransform(transform);
        invalidate();
    }
}
