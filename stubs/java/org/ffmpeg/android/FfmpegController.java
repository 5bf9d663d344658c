// Stand-in for the android-ffmpeg-java library's ffmpeg runner (the ffmpeg binary can't run here):
// a clip is the source copied whole to the target, reported as a finished process (exit value 0,
// or 1 when the copy fails).
package org.ffmpeg.android;

import android.content.Context;

import java.io.File;
import java.io.IOException;
import java.nio.file.Files;
import java.nio.file.StandardCopyOption;

public class FfmpegController {

    public FfmpegController(Context context, File workingDir) throws IOException {
    }

    /** Would cut duration ms from startTime ms of source into target. */
    public void clipVideo(String source, String target, long startTime, long duration, ShellUtils.ShellCallback callback) {
        callback.shellOut("clip " + source + " " + startTime + "+" + duration + " -> " + target);
        int exitValue = 0;
        try {
            Files.copy(new File(source).toPath(), new File(target).toPath(), StandardCopyOption.REPLACE_EXISTING);
        } catch (IOException e) {
            exitValue = 1;
        }
        callback.processComplete(exitValue);
    }

    /** The same, scaled to width x height. */
    public void clipVideo(String source, String target, long startTime, long duration, int width, int height, ShellUtils.ShellCallback callback) {
        clipVideo(source, target, startTime, duration, callback);
    }
}
