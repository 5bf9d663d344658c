// Stand-in for the android-ffmpeg-java library's shell helpers (the ffmpeg binary can't run here).
package org.ffmpeg.android;

public class ShellUtils {

    /** Hears each line the ffmpeg process prints, then its exit value. */
    public interface ShellCallback {
        void shellOut(String shellLine);

        void processComplete(int exitValue);
    }
}
