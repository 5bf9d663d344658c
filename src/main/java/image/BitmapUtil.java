package image;

import android.graphics.Bitmap;
import android.util.Base64;

import java.io.ByteArrayOutputStream;

/** Bitmap helpers for inlining images in HTML. */
public class BitmapUtil {

    /** The bitmap as base64 PNG (no line breaks), or "" for no bitmap. */
    public static String toBase64(Bitmap bitmap) {
        if (bitmap == null) {
            return "";
        }
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        return Base64.encodeToString(out.toByteArray(), Base64.NO_WRAP);
    }

    /** A copy of the picture at most 1280 px on its long side, as JPEG in the cache; the path itself when it can't be read. */
    public static String getCompressedPath(String path) {
        android.graphics.BitmapFactory.Options options = new android.graphics.BitmapFactory.Options();
        options.inJustDecodeBounds = true;
        android.graphics.BitmapFactory.decodeFile(path, options);
        options.inSampleSize = 1;
        while (Math.max(options.outWidth, options.outHeight) / options.inSampleSize > 1280) {
            options.inSampleSize *= 2;
        }
        options.inJustDecodeBounds = false;
        Bitmap bitmap = android.graphics.BitmapFactory.decodeFile(path, options);
        if (bitmap == null) {
            return path;
        }
        java.io.File out = new java.io.File(com.wangjing.utilslibrary.AppStateUtils.getContext().getCacheDir(),
                "compressed_" + System.currentTimeMillis() + ".jpg");
        try (java.io.FileOutputStream stream = new java.io.FileOutputStream(out)) {
            bitmap.compress(Bitmap.CompressFormat.JPEG, 85, stream);
            return out.getAbsolutePath();
        } catch (java.io.IOException e) {
            return path;
        }
    }
}
