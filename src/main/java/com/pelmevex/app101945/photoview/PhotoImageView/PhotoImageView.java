package com.pelmevex.app101945.photoview.PhotoImageView;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;

import image.ImageLoader;
import photolistener.OnTapListener;

/**
 * Full-size photo page: shows the image at a path or url, fitted inside the view, and reports taps.
 */
public class PhotoImageView extends ImageView {

    public PhotoImageView(Context context) {
        this(context, null);
    }

    public PhotoImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setScaleType(ScaleType.FIT_CENTER);
    }

    public void setImage(String path) {
        ImageLoader.INSTANCE.loadImage(this, path, null);
    }

    public void setOnTapListener(final OnTapListener listener) {
        setOnClickListener(listener == null ? null : new OnClickListener() {
            @Override
            public void onClick(View v) {
                listener.onTap();
            }
        });
    }
}
