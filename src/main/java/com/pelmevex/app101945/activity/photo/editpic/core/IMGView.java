/*
 * Three parts share state: onDraw recomputes the fit matrix on every frame and keeps its inverse,
 * onTouchEvent uses that inverse to turn touches into picture coordinates for strokes or the clip
 * rectangle, and exportBitmap redraws the picture and strokes off screen. setBitmap is the single
 * reset point: it swaps the picture, drops both stroke lists, the styled caches and the clip, and
 * reports through changed. changed tells the mask listener what can be undone and requests a
 * redraw.
 */
package com.pelmevex.app101945.activity.photo.editpic.core;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapShader;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.RectF;
import android.graphics.Shader;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import java.util.ArrayList;
import java.util.List;

/**
 * The picture editor's canvas: shows the picture fitted to the view and lets the user doodle,
 * paint mosaic, clip and rotate it. Strokes are kept in picture coordinates; exportBitmap renders
 * the picture with them. Clipping and rotating bake the strokes into the picture.
 */
public class IMGView extends View {

    /**
     * Color is only drawn for doodles and style only for mosaics; width is in picture pixels.
     */
    private static class Stroke {
        final Path path = new Path();
        int color;
        MskStyleMode style;
        float width;
    }

    /**
     * Kept for restoreOriginal; isEdited compares bitmap with it by identity.
     */
    private Bitmap originBitmap;
    private Bitmap bitmap;
    /**
     * Built lazily by styled for the current picture and dropped by setBitmap.
     */
    private Bitmap mosaicBitmap;
    private Bitmap blurBitmap;
    private IMGMode mode = IMGMode.NONE;
    private MskStyleMode mskStyle = MskStyleMode.COMMONMSK;
    private int penColor = Color.RED;
    private final List<Stroke> doodles = new ArrayList<>();
    private final List<Stroke> mosaics = new ArrayList<>();
    private Stroke current;
    /**
     * In picture coordinates, trimmed to the picture's bounds while dragging.
     */
    private final RectF clipRect = new RectF();
    private float downX, downY;
    private final Matrix matrix = new Matrix();
    /**
     * Valid only after onDraw has run; until then it is the identity, so touches map one to one.
     */
    private final Matrix inverse = new Matrix();
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG | Paint.FILTER_BITMAP_FLAG);
    private DoodleListeners.MaskListener maskListener;

    public IMGView(Context context) {
        this(context, null);
    }

    public IMGView(Context context, AttributeSet attrs) {
        super(context, attrs);
        paint.setStrokeCap(Paint.Cap.ROUND);
        paint.setStrokeJoin(Paint.Join.ROUND);
    }

    public void setDoodleMaskListener(DoodleListeners.MaskListener listener) {
        this.maskListener = listener;
    }

    public void setImageBitmap(Bitmap image) {
        originBitmap = image;
        setBitmap(image);
    }

    public void setPenColor(int color) {
        penColor = color;
    }

    public IMGMode getMode() {
        return mode;
    }

    public void setMode(IMGMode mode) {
        this.mode = mode;
        // Switching tool drops a half-dragged clip rectangle.
        clipRect.setEmpty();
        invalidate();
    }

    /** Sets the style later mosaic strokes use. */
    public void setModeStyle(IMGMode mode, MskStyleMode style) {
        if (mode == IMGMode.MOSAIC) {
            mskStyle = style;
        }
    }

    public void undoDoodle() {
        if (!doodles.isEmpty()) {
            doodles.remove(doodles.size() - 1);
            changed();
        }
    }

    public void undoMosaic() {
        if (!mosaics.isEmpty()) {
            mosaics.remove(mosaics.size() - 1);
            changed();
        }
    }

    /** Cuts the picture to the rectangle dragged in clip mode; nothing happens without one. */
    public void doClip() {
        // Requires a rectangle at least 1 px each way. Truncation keeps the cut inside: (10.6,
        // 20.2)-(110.9, 70.5) becomes x 10, y 20, 100 by 50, and 10 + 100 never passes the right
        // edge.
        if (bitmap != null && clipRect.width() >= 1 && clipRect.height() >= 1) {
            // Strokes are baked in first because setBitmap clears them.
            Bitmap rendered = exportBitmap();
            setBitmap(Bitmap.createBitmap(rendered, (int) clipRect.left, (int) clipRect.top,
                    (int) clipRect.width(), (int) clipRect.height()));
        }
        clipRect.setEmpty();
        invalidate();
    }

    public void cancelClip() {
        clipRect.setEmpty();
        invalidate();
    }

    /** Goes back to the picture as handed in, dropping every edit. */
    public void restoreOriginal() {
        setBitmap(originBitmap);
    }

    /** Turns the picture a quarter turn clockwise. */
    public void rotate() {
        if (bitmap == null) {
            return;
        }
        Matrix rotation = new Matrix();
        // A 400 by 300 picture comes out 300 by 400; the filter flag smooths the resampling.
        rotation.postRotate(90);
        Bitmap rendered = exportBitmap();
        setBitmap(Bitmap.createBitmap(rendered, 0, 0, rendered.getWidth(), rendered.getHeight(), rotation, true));
    }

    /** True once the picture differs from the one handed in. */
    public boolean isEdited() {
        // Identity, not content: a clip or rotate always counts as edited, even four rotations
        // back to the start, while restoreOriginal clears it.
        return bitmap != originBitmap || !doodles.isEmpty() || !mosaics.isEmpty();
    }

    /** The picture with all strokes, at the picture's own size; null without a picture. */
    public Bitmap exportBitmap() {
        if (bitmap == null) {
            return null;
        }
        // Sized to the picture, not the view, so the export keeps full resolution whatever the
        // on-screen scale.
        Bitmap out = Bitmap.createBitmap(bitmap.getWidth(), bitmap.getHeight(), Bitmap.Config.ARGB_8888);
        drawContent(new Canvas(out));
        return out;
    }

    private void setBitmap(Bitmap image) {
        bitmap = image;
        mosaicBitmap = null;
        blurBitmap = null;
        doodles.clear();
        mosaics.clear();
        clipRect.setEmpty();
        changed();
    }

    private void changed() {
        if (maskListener != null) {
            maskListener.onMskBackChanged(!mosaics.isEmpty());
            maskListener.onPicCancelChanged(!doodles.isEmpty() || !mosaics.isEmpty());
        }
        invalidate();
    }

    /** The picture scaled down and up again: blocky for mosaic, smooth for blur. */
    private Bitmap styled(MskStyleMode style) {
        boolean blur = style == MskStyleMode.BLUR;
        Bitmap cached = blur ? blurBitmap : mosaicBitmap;
        if (cached == null) {
            // A 1200 by 900 picture shrinks to 50 by 37 for mosaic or 100 by 75 for blur before
            // scaling back; without filtering the mosaic shows blocks, with it the blur is smooth.
            // max(1, ...) keeps tiny pictures from reaching zero.
            int factor = blur ? 12 : 24;
            Bitmap small = Bitmap.createScaledBitmap(bitmap, Math.max(1, bitmap.getWidth() / factor),
                    Math.max(1, bitmap.getHeight() / factor), blur);
            cached = Bitmap.createScaledBitmap(small, bitmap.getWidth(), bitmap.getHeight(), blur);
            if (blur) {
                blurBitmap = cached;
            } else {
                mosaicBitmap = cached;
            }
        }
        return cached;
    }

    private void drawContent(Canvas canvas) {
        // The paint is shared with the stroke passes, so the shader from the last pass must go
        // first.
        paint.setShader(null);
        paint.setStyle(Paint.Style.FILL);
        canvas.drawBitmap(bitmap, 0, 0, paint);
        paint.setStyle(Paint.Style.STROKE);
        for (Stroke stroke : mosaics) {
            // The shader bitmap has the picture's size, so each stroke reveals the styled picture
            // at the same spot it covers.
            paint.setShader(new BitmapShader(styled(stroke.style), Shader.TileMode.CLAMP, Shader.TileMode.CLAMP));
            paint.setStrokeWidth(stroke.width);
            canvas.drawPath(stroke.path, paint);
        }
        paint.setShader(null);
        for (Stroke stroke : doodles) {
            paint.setColor(stroke.color);
            paint.setStrokeWidth(stroke.width);
            canvas.drawPath(stroke.path, paint);
        }
        paint.setColor(Color.BLACK);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (bitmap == null) {
            return;
        }
        // Fits the whole picture and centres it: a 1200 by 900 picture in a 1080 by 1920 view
        // scales by 0.9 to 1080 by 810 and shifts down 555.
        float scale = Math.min(getWidth() / (float) bitmap.getWidth(), getHeight() / (float) bitmap.getHeight());
        matrix.setScale(scale, scale);
        matrix.postTranslate((getWidth() - bitmap.getWidth() * scale) / 2, (getHeight() - bitmap.getHeight() * scale) / 2);
        matrix.invert(inverse);
        canvas.save();
        canvas.concat(matrix);
        drawContent(canvas);
        if (mode == IMGMode.CLIP && !clipRect.isEmpty()) {
            paint.setColor(Color.WHITE);
            // Divided by the scale so the border is 2 px on screen.
            paint.setStrokeWidth(2 / scale);
            canvas.drawRect(clipRect, paint);
        }
        canvas.restore();
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // Returning false with no tool lets the touch go elsewhere and skips the rest of the
        // gesture.
        if (bitmap == null || mode == IMGMode.NONE) {
            return false;
        }
        float[] point = {event.getX(), event.getY()};
        inverse.mapPoints(point);
        float density = getResources().getDisplayMetrics().density;
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                downX = point[0];
                downY = point[1];
                if (mode != IMGMode.CLIP) {
                    current = new Stroke();
                    current.color = penColor;
                    current.style = mskStyle;
                    // 24 dp for mosaic or 6 dp for doodle, measured on screen and turned into
                    // picture pixels by dividing by the scale: at density 3 and scale 0.9 a mosaic
                    // stroke is 80 px wide.
                    current.width = (mode == IMGMode.MOSAIC ? 24 : 6) * density / matrix.mapRadius(1);
                    // The stroke joins its list at once so it shows while the finger moves.
                    current.path.moveTo(downX, downY);
                    (mode == IMGMode.MOSAIC ? mosaics : doodles).add(current);
                }
                break;
            case MotionEvent.ACTION_MOVE:
                if (mode == IMGMode.CLIP) {
                    // Min and max let the drag run in any direction; intersect trims it to the
                    // picture, and a drag wholly outside empties it.
                    clipRect.set(Math.min(downX, point[0]), Math.min(downY, point[1]),
                            Math.max(downX, point[0]), Math.max(downY, point[1]));
                    if (!clipRect.intersect(0, 0, bitmap.getWidth(), bitmap.getHeight())) {
                        clipRect.setEmpty();
                    }
                } else if (current != null) {
                    current.path.lineTo(point[0], point[1]);
                }
                invalidate();
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                current = null;
                // Listeners hear the new undo state only when the finger lifts, in every mode.
                changed();
                break;
            default:
                break;
        }
        return true;
    }
}
