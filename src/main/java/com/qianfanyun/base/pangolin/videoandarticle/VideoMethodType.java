package com.qianfanyun.base.pangolin.videoandarticle;

/**
 * What a content-SDK video page is told to do through video.VideoManager.sendMethod.
 */
public enum VideoMethodType {
    MethodType_Destroy
}
