/*
 * Formats bytes in steps of 1024 with one decimal; e.g. 1536 gives "1.5KB" and 1048576 gives
 * "1.0MB".
 */
package fileutil;

import java.util.Locale;

/** File sizes as people read them. */
public class FileSizeUtils {

    public static String formatFileSize(long size) {
        if (size < 1024) {
            return size + "B";
        }
        if (size < 1024 * 1024) {
            return String.format(Locale.US, "%.1fKB", size / 1024f);
        }
        return String.format(Locale.US, "%.1fMB", size / (1024f * 1024f));
    }
}
