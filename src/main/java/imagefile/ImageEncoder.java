package imagefile;

import android.graphics.Bitmap;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

/** Writes bitmaps to files. */
public class ImageEncoder {

    /**
     * Saves the bitmap as a JPEG of the given quality, creating the folder if needed, and
     * recycles the bitmap if asked. Returns the file's path, or null if writing failed.
     */
    public static String saveBitmap(Bitmap bitmap, File file, int quality, boolean recycle) {
        File dir = file.getParentFile();
        if (dir != null && !dir.exists()) {
            dir.mkdirs();
        }
        try (FileOutputStream out = new FileOutputStream(file)) {
            if (!bitmap.compress(Bitmap.CompressFormat.JPEG, quality, out)) {
                return null;
            }
            out.flush();
            return file.getAbsolutePath();
        } catch (IOException e) {
            return null;
        } finally {
            if (recycle && !bitmap.isRecycled()) {
                bitmap.recycle();
            }
        }
    }
}
