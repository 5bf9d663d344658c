package com.pelmevex.app101945.util;

import android.net.Uri;

import com.facebook.drawee.view.SimpleDraweeView;

/**
 * Loads pictures into Fresco's drawee views.
 */
public class FrescoUtil {

    public static void loadImage(SimpleDraweeView view, Uri uri) {
        view.setImageURI(uri);
    }
}
