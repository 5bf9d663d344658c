/*
 * Formats whole seconds as minutes and two-digit seconds: 125 gives "2:05".
 */
package timeutil;

import java.util.Locale;

/** Durations as m:ss. */
public class TimeUtils {

    public static String formatDuration(int seconds) {
        return String.format(Locale.US, "%d:%02d", seconds / 60, seconds % 60);
    }
}
