/*
 * Loads images through ImageLoader or, when the current picture should stay as the placeholder,
 * through Glide, and after each load reports a disk file to the file-ready listener. Taps go
 * through one click listener that is rebuilt whenever the tap or outside-tap listener changes.
 * onTouchEvent records where each press began, and the click checks that point against the drawn
 * picture's rectangle to choose which listener fires. Long presses have their own listener, which
 * consumes the event.
 */
package com.pelmevex.app101945.photoview.PhotoImageView;

import android.content.Context;
import android.graphics.RectF;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.target.CustomTarget;
import com.bumptech.glide.request.transition.Transition;

import java.io.File;

import image.ImageLoader;
import photogesture.OnOutsideTapListener;
import photolistener.OnFileReadyListener;
import photolistener.OnTapListener;

/**
 * Full-size photo page: shows the image at a path or url, fitted inside the view, and reports taps
 * on the picture, taps beside it, long presses, and when the shown picture is on disk.
 */
public class PhotoImageView extends ImageView {

    /** A long press on the photo. */
    public interface OnImageLongClickListener {
        void onLongClick();
    }

    private OnTapListener tapListener;
    private OnOutsideTapListener outsideTapListener;
    private OnFileReadyListener fileReadyListener;
    /**
     * Where the latest press went down, in view coordinates; onPicture reads it when the click
     * fires.
     */
    private float downX;
    private float downY;

    public PhotoImageView(Context context) {
        this(context, null);
    }

    public PhotoImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
        // FIT_CENTER scales the whole picture to fit inside the view, keeping its aspect ratio, so
        // gaps can remain beside it for outside taps.
        setScaleType(ScaleType.FIT_CENTER);
    }

    public void setImage(String path) {
        ImageLoader.INSTANCE.loadImage(this, path, null);
        fileOf(path);
    }

    /** Shows the image; without the placeholder, the current picture stays until the new one is in. */
    public void setImage(String path, boolean placeholder) {
        if (placeholder) {
            setImage(path);
            return;
        }
        Glide.with(getContext()).load(path).placeholder(getDrawable()).into(this);
        fileOf(path);
    }

    /** Tells the file-ready listener where the picture is on disk: the file itself, or the downloaded copy of a url. */
    private void fileOf(final String path) {
        // Nothing is reported without a listener or a path, nor for a path that is neither an
        // existing file nor an http or https url.
        if (fileReadyListener == null || path == null) {
            return;
        }
        File file = new File(path);
        if (file.isFile()) {
            fileReadyListener.onFileReady(file, path);
        } else if (path.startsWith("http://") || path.startsWith("https://")) {
            // The listener is captured now, so the download reports to the one set at call time
            // even if it is replaced before the file arrives.
            final OnFileReadyListener listener = fileReadyListener;
            // downloadOnly fetches the url into Glide's disk cache and hands back the cached file
            // asynchronously.
            Glide.with(getContext()).downloadOnly().load(path).into(new CustomTarget<File>() {
                @Override
                public void onResourceReady(@NonNull File resource, @Nullable Transition<? super File> transition) {
                    listener.onFileReady(resource, path);
                }

                @Override
                public void onLoadCleared(@Nullable Drawable placeholder) {
                }
            });
        }
    }

    public void setOnFileReadyListener(OnFileReadyListener listener) {
        this.fileReadyListener = listener;
    }

    public void setOnImageLongClickListener(final OnImageLongClickListener listener) {
        setOnLongClickListener(listener == null ? null : new OnLongClickListener() {
            @Override
            public boolean onLongClick(View v) {
                listener.onLongClick();
                // Returning true consumes the long press, so no click follows it.
                return true;
            }
        });
    }

    public void setOnTapListener(final OnTapListener listener) {
        this.tapListener = listener;
        updateClicks();
    }

    public void setOutsidePhotoTapListener(OnOutsideTapListener listener) {
        this.outsideTapListener = listener;
        updateClicks();
    }

    private void updateClicks() {
        // With neither listener set, the click listener is cleared.
        setOnClickListener(tapListener == null && outsideTapListener == null ? null : new OnClickListener() {
            @Override
            public void onClick(View v) {
                // The outside-tap listener fires only when it is set and the press was off the
                // picture; otherwise the tap, on or off the picture, goes to tapListener.
                if (outsideTapListener != null && !onPicture()) {
                    outsideTapListener.onOutsideTap(PhotoImageView.this);
                } else if (tapListener != null) {
                    tapListener.onTap();
                }
            }
        });
    }

    /** Whether the last touch fell on the picture as it is drawn. */
    private boolean onPicture() {
        Drawable drawable = getDrawable();
        if (drawable == null) {
            // With no picture shown, every tap counts as outside.
            return false;
        }
        // Starts from the drawable's own size, maps it through the image matrix to where it is
        // drawn, then shifts it by the padding. E.g. a 100x50 picture in a 200x200 view with no
        // padding is scaled to 200x100 and centered, so the bounds run from (0,50) to (200,150).
        RectF bounds = new RectF(0, 0, drawable.getIntrinsicWidth(), drawable.getIntrinsicHeight());
        getImageMatrix().mapRect(bounds);
        bounds.offset(getPaddingLeft(), getPaddingTop());
        return bounds.contains(downX, downY);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // Only the down point is kept; the click fires after the finger lifts, so the check uses
        // where the press began.
        if (event.getActionMasked() == MotionEvent.ACTION_DOWN) {
            downX = event.getX();
            downY = event.getY();
        }
        // The superclass does the click and long-click detection that the listeners rely on.
        return super.onTouchEvent(event);
    }
}
