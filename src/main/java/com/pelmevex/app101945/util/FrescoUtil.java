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

    /** A local file's path as the path part of a Uri: its segments encoded, without the leading "/". */
    public static String convertPath(String path) {
        return Uri.encode(path.startsWith("/") ? path.substring(1) : path, "/");
    }
}
