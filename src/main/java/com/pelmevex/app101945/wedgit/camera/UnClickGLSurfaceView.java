package com.pelmevex.app101945.wedgit.camera;

import android.annotation.SuppressLint;
import android.content.Context;
import android.opengl.GLSurfaceView;
import android.util.AttributeSet;
import android.view.MotionEvent;

/**
 * The camera preview's GL surface; it takes no touches, so they reach the controls laid over it.
 */
public class UnClickGLSurfaceView extends GLSurfaceView {

    public UnClickGLSurfaceView(Context context) {
        super(context);
    }

    public UnClickGLSurfaceView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @SuppressLint("ClickableViewAccessibility")
    @Override
    public boolean onTouchEvent(MotionEvent event) {
        return false;
    }
}
