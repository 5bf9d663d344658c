// Stand-in for the live-streaming SDK's push helper (the SDK can't run here): keeps the stream, camera and music state only.
package liveutil;

public final class LiveHelper {
    private static boolean streaming;
    private static boolean musicOn;
    private static boolean frontCamera = true;

    private LiveHelper() {
    }

    /** Opens the camera and microphone; the callback hears when they are ready to push (at once here). */
    public static void prepare(RecordReadyCallback callback) {
        callback.onReady();
    }

    /** Starts the push stream. */
    public static void startStreaming() {
        streaming = true;
    }

    /** Restarts the push stream. */
    public static void restartStreaming() {
        streaming = true;
    }

    /** Stops the push stream. */
    public static void stopStreaming() {
        streaming = false;
    }

    public static boolean isStreaming() {
        return streaming;
    }

    /** Turns to the other camera. */
    public static void switchCamera() {
        frontCamera = !frontCamera;
    }

    public static boolean isFrontCamera() {
        return frontCamera;
    }

    /** Turns the background music off; true when it was on and is now off. */
    public static boolean closeMusic() {
        boolean was = musicOn;
        musicOn = false;
        return was;
    }
}
