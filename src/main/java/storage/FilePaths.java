package storage;

import com.wangjing.utilslibrary.AppStateUtils;

/** Folders the app keeps files in, each ending with "/". */
public class FilePaths {

    /** Downloaded pictures (originals opened from chat). */
    public static String cacheDir = AppStateUtils.getContext().getCacheDir().getAbsolutePath() + "/pictures/";
}
