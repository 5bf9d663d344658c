package chattime;

/** Whether two chat messages are close enough in time to share one time label. */
public class ChatTimeUtils {

    /** Five minutes, in milliseconds. */
    public static final long INTERVAL = 5 * 60 * 1000L;

    public static boolean isWithinInterval(long time, long previousTime) {
        return Math.abs(time - previousTime) < INTERVAL;
    }
}
