package com.qianfanyun.base.util;

import com.qianfanyun.base.business.photo.CameraConfig;

/**
 * Whether a publish page uses the app's own camera (a media-SDK feature, not part of this build)
 * instead of the system camera: never.
 */
public class CameraModeUtil {

    public static boolean isEnabled(CameraConfig.CAMERA_USE_MODE mode) {
        return false;
    }
}
