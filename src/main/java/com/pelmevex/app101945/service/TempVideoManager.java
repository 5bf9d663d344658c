package com.pelmevex.app101945.service;

import android.media.MediaMetadataRetriever;

import com.pelmevex.app101945.common.AppConfig;
import com.pelmevex.app101945.entity.pai.TempVideoEntity;

import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * The video drafts: the videos in the app's temp video folder (AppConfig.TEMP_VIDEO_DIR), newest
 * first. loadTempVideos refills the one list that getTempVideos hands out, so a list shown from it
 * follows each load.
 */
public class TempVideoManager {

    private static final List<TempVideoEntity> tempVideos = new ArrayList<>();

    public static synchronized void loadTempVideos() {
        tempVideos.clear();
        File[] files = new File(AppConfig.TEMP_VIDEO_DIR).listFiles((dir, name) -> name.toLowerCase().endsWith(".mp4"));
        if (files == null) {
            return;
        }
        Arrays.sort(files, (a, b) -> Long.compare(b.lastModified(), a.lastModified()));
        for (File file : files) {
            TempVideoEntity entity = new TempVideoEntity();
            entity.setPath(file.getAbsolutePath());
            entity.setDuration(duration(file));
            tempVideos.add(entity);
        }
    }

    public static List<TempVideoEntity> getTempVideos() {
        return tempVideos;
    }

    /** Deletes the draft's file and takes it off the list. */
    public static synchronized void deleteTempVideo(TempVideoEntity entity) {
        new File(entity.getPath()).delete();
        tempVideos.remove(entity);
    }

    private static long duration(File file) {
        MediaMetadataRetriever retriever = new MediaMetadataRetriever();
        try {
            retriever.setDataSource(file.getAbsolutePath());
            String value = retriever.extractMetadata(MediaMetadataRetriever.METADATA_KEY_DURATION);
            return value == null ? 0 : Long.parseLong(value);
        } catch (RuntimeException e) {
            return 0;
        } finally {
            try {
                retriever.release();
            } catch (Exception ignored) {
            }
        }
    }
}
