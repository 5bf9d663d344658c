package com.pelmevex.app101945.util;

import android.content.ContentResolver;
import android.graphics.Bitmap;
import android.provider.MediaStore;

/**
 * Thumbnails of the videos in the phone's media store.
 */
public class VideoThumbUtil {

    /** The small thumbnail of media-store video videoId; null when it has none. */
    public static Bitmap getThumbnail(ContentResolver resolver, int videoId) {
        return MediaStore.Video.Thumbnails.getThumbnail(resolver, videoId, MediaStore.Video.Thumbnails.MINI_KIND, null);
    }
}
