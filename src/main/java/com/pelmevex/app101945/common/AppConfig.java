package com.pelmevex.app101945.common;

import com.wangjing.utilslibrary.AppStateUtils;

import java.io.File;

import config.AppConstants;

/** The older screens' names of the app's request constants. */
public class AppConfig {
    /** SpUtil key of the site's config key sent with thread page requests. */
    public static final String CONFIG_KEY = "config_key";
    /** The app's user agent, as config.AppConstants built it at start. */
    public static final String USER_AGENT = AppConstants.userAgent;
    public static final String APP_PARAM = "android";
    /** Folder of the compressed videos of the reply being written (emptied when the page closes). */
    public static final String TEMP_VIDEO_DIR = new File(AppStateUtils.getContext().getCacheDir(), "temp_video").getAbsolutePath() + "/";
    /** Folders of the video cutter: the strip's thumbnails (emptied when it closes), the cut videos for a pai
     * post, for the profile editor and for other posts. */
    public static final String VIDEO_THUMB_DIR = new File(AppStateUtils.getContext().getCacheDir(), "video_thumb").getAbsolutePath() + "/";
    public static final String VIDEO_CROP_DIR = new File(AppStateUtils.getContext().getCacheDir(), "video_crop").getAbsolutePath() + "/";
    public static final String EDIT_INFO_VIDEO_DIR = new File(AppStateUtils.getContext().getCacheDir(), "edit_info_video").getAbsolutePath() + "/";
    public static final String VIDEO_COMPRESS_DIR = new File(AppStateUtils.getContext().getCacheDir(), "video_compress").getAbsolutePath() + "/";

    private static final AppConfig INSTANCE = new AppConfig();

    public static AppConfig getInstance() {
        return INSTANCE;
    }

    /** Longest video, in seconds, a web page's upload may record when the page names no limit. */
    public int getDefaultVideoMaxDuration() {
        return 60;
    }
}
