package com.pelmevex.app101945.util;

import android.widget.ImageView;

/** The login pages' background picture: the layout's image, filling the page. */
public class BgImageHelper {
    public static void loadBackground(ImageView imageView) {
        if (imageView != null) {
            imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
        }
    }
}
