package com.qianfanyun.base.business.photo;

/**
 * Camera settings of the publish pages.
 */
public class CameraConfig {

    /** Which publish page the camera is for. */
    public enum CAMERA_USE_MODE {
        PAI,
        FORUM
    }
}
