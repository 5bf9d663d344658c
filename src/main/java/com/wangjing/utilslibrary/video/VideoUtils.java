package com.wangjing.utilslibrary.video;

/** Video file helpers' callbacks. */
public class VideoUtils {

    /** Result of copying a video into the phone's video folder. */
    public interface OnSaveListener {
        void onSuccess();

        void onFail();
    }
}
