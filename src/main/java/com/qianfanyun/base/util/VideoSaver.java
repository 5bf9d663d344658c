/*
 * Copies the file at path into the app's video save folder under the same file name, replacing any
 * file already there. It then has the media scanner index the copy and reports the outcome to the
 * listener.
 */
package com.qianfanyun.base.util;

import android.content.Context;
import android.media.MediaScannerConnection;

import com.wangjing.utilslibrary.video.VideoUtils;

import java.io.File;
import java.io.IOException;
import java.nio.file.Files;
import java.nio.file.StandardCopyOption;

import config.AppConstants;

/** Copies a downloaded video into the phone's video folder (and so the gallery). */
public class VideoSaver {

    public static void saveVideo(Context context, String path, VideoUtils.OnSaveListener listener) {
        File source = new File(path);
        File target = new File(AppConstants.VIDEO_SAVE_DIR, source.getName());
        try {
            target.getParentFile().mkdirs();
            // Any copy error, including a missing source, goes to onFail and returns before the
            // scan.
            Files.copy(source.toPath(), target.toPath(), StandardCopyOption.REPLACE_EXISTING);
        } catch (IOException | RuntimeException e) {
            listener.onFail();
            return;
        }
        MediaScannerConnection.scanFile(context, new String[]{target.getAbsolutePath()}, null, null);
        listener.onSuccess();
    }
}
