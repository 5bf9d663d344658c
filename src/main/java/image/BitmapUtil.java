package image;

import android.graphics.Bitmap;
import android.util.Base64;

import java.io.ByteArrayOutputStream;

/** Bitmap helpers: inlining images in HTML, scaling and saving. */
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

    /** The bitmap scaled by scale from its width x height; null for no bitmap. */
    public static Bitmap scaleBitmap(Bitmap bitmap, float scale, int width, int height) {
        if (bitmap == null) {
            return null;
        }
        android.graphics.Matrix matrix = new android.graphics.Matrix();
        matrix.postScale(scale, scale);
        return Bitmap.createBitmap(bitmap, 0, 0, width, height, matrix, true);
    }

    /** Writes the bitmap as JPEG to dir/name; false when there is no bitmap or it can't be written. */
    public static boolean saveBitmap(Bitmap bitmap, String dir, String name) {
        if (bitmap == null) {
            return false;
        }
        new java.io.File(dir).mkdirs();
        try (java.io.FileOutputStream stream = new java.io.FileOutputStream(new java.io.File(dir, name))) {
            return bitmap.compress(Bitmap.CompressFormat.JPEG, 90, stream);
        } catch (java.io.IOException e) {
            return false;
        }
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
            return bitmap.compress(Bitmap.CompressFormat.JPEG, 85, stream) ? out.getAbsolutePath() : path;
        } catch (java.io.IOException e) {
            return path;
        }
    }
}
