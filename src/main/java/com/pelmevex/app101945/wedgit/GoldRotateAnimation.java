package com.pelmevex.app101945.wedgit;

import android.content.Context;
import android.graphics.Camera;
import android.graphics.Matrix;
import android.view.animation.Animation;
import android.view.animation.Transformation;

/**
 * Turns a view about its upright axis through (centerX, centerY), from fromDegrees to toDegrees
 * (the red packet's coin while it opens); depthZ moves it away from the eye (reverse: towards the
 * end, else towards the start). The perspective is scaled by the screen's density, so it looks the
 * same on any screen.
 */
public class GoldRotateAnimation extends Animation {
    private final float fromDegrees;
    private final float toDegrees;
    private final float centerX;
    private final float centerY;
    private final float depthZ;
    private final boolean reverse;
    private final float scale;
    private Camera camera;

    public GoldRotateAnimation(Context context, float fromDegrees, float toDegrees, float centerX, float centerY,
                               float depthZ, boolean reverse) {
        this.fromDegrees = fromDegrees;
        this.toDegrees = toDegrees;
        this.centerX = centerX;
        this.centerY = centerY;
        this.depthZ = depthZ;
        this.reverse = reverse;
        this.scale = context.getResources().getDisplayMetrics().density;
    }

    @Override
    public void initialize(int width, int height, int parentWidth, int parentHeight) {
        super.initialize(width, height, parentWidth, parentHeight);
        camera = new Camera();
    }

    @Override
    protected void applyTransformation(float interpolatedTime, Transformation t) {
        float degrees = fromDegrees + (toDegrees - fromDegrees) * interpolatedTime;
        Matrix matrix = t.getMatrix();
        camera.save();
        camera.translate(0.0f, 0.0f, reverse ? depthZ * interpolatedTime : depthZ * (1.0f - interpolatedTime));
        camera.rotateY(degrees);
        camera.getMatrix(matrix);
        camera.restore();
        float[] values = new float[9];
        matrix.getValues(values);
        values[Matrix.MPERSP_0] /= scale;
        values[Matrix.MPERSP_1] /= scale;
        matrix.setValues(values);
        matrix.preTranslate(-centerX, -centerY);
        matrix.postTranslate(centerX, centerY);
    }
}
