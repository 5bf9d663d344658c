// Stand-in for the live-streaming SDK's push helper (the SDK can't run here): keeps the stream/music state only.
package liveutil;

public final class LiveHelper {
    private static boolean streaming;
    private static boolean musicOn;

    private LiveHelper() {
    }

    /** Restarts the push stream. */
    public static void restartStreaming() {
        streaming = true;
    }

    /** Stops the push stream. */
    public static void stopStreaming() {
        streaming = false;
    }

    /** Turns the background music off; true when it was on and is now off. */
    public static boolean closeMusic() {
        boolean was = musicOn;
        musicOn = false;
        return was;
    }
}
