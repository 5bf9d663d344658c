/*
 * Turns byte counts into short text in steps of 1024, with a dot as decimal mark.
 */
package formatter;

import java.util.Locale;

public class SizeUtils {

    /** A byte count for people: "512B", "12.5K", "1.2M". */
    public static String format(long bytes) {
        if (bytes < 1024) {
            return bytes + "B";
        }
        // Anything below one MiB stays in K, so 1048575 bytes rounds to "1024.0K".
        if (bytes < 1024 * 1024) {
            return String.format(Locale.US, "%.1fK", bytes / 1024f);
        }
        return String.format(Locale.US, "%.1fM", bytes / (1024f * 1024f));
    }
}
