package bitmaputil;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

/** Decodes image files no larger than needed. */
public class BitmapLoader {

    /**
     * Decodes the file with the largest power-of-two sample size that keeps it at least
     * maxWidth x maxHeight (or its own size if smaller). Null if the file can't be decoded.
     */
    public static Bitmap decodeSampledBitmap(String path, int maxWidth, int maxHeight) {
        BitmapFactory.Options options = new BitmapFactory.Options();
        options.inJustDecodeBounds = true;
        BitmapFactory.decodeFile(path, options);
        int sample = 1;
        while (options.outWidth / (sample * 2) >= maxWidth && options.outHeight / (sample * 2) >= maxHeight) {
            sample *= 2;
        }
        options.inJustDecodeBounds = false;
        options.inSampleSize = sample;
        return BitmapFactory.decodeFile(path, options);
    }
}
