/*
 * Serializable set of upload settings: picture format, maximum picture size, compression option,
 * upload type and count, a camera flag and a maximum video duration. All values are plain ints
 * except the boolean camera flag, and only the video duration getter has logic. It replaces a
 * stored value that is not positive with the shared default from AppConfig.
 */
package com.pelmevex.app101945.entity.js;

import com.pelmevex.app101945.common.AppConfig;

import java.io.Serializable;

public class JsUploadOptions implements Serializable{
    public int picFormat;
    public int picMaxSize;
    public int compressOption;
    public int uploadType;
    public int uploadNum;
    /**
     * Starts false unless a caller sets it, while every int field starts at 0.
     */
    public boolean showCamera = false;
    public int videoMaxDuration;

    public int getCompressOption() {
        return compressOption;
    }

    public int getPicFormat() {
        return picFormat;
    }

    public int getPicMaxSize() {
        return picMaxSize;
    }

    public int getUploadNum() {
        return uploadNum;
    }

    public int getUploadType() {
        return uploadType;
    }

    public boolean isShowCamera() {
        return showCamera;
    }

    public void setCompressOption(int compressOption) {
        this.compressOption = compressOption;
    }

    public void setPicFormat(int picFormat) {
        this.picFormat = picFormat;
    }

    public void setPicMaxSize(int picMaxSize) {
        this.picMaxSize = picMaxSize;
    }

    public void setShowCamera(boolean showCamera) {
        this.showCamera = showCamera;
    }

    public void setUploadNum(int uploadNum) {
        this.uploadNum = uploadNum;
    }

    public void setUploadType(int uploadType) {
        this.uploadType = uploadType;
    }

    // falls back to the app-wide default when no positive duration was set
    public int getVideoMaxDuration() {
        // For example, a stored 0 or -5 returns the AppConfig default, while 30 returns 30; the
        // default is fetched anew on each call rather than kept in this object.
        return videoMaxDuration <= 0 ? AppConfig.getInstance().getDefaultVideoMaxDuration() :videoMaxDuration ;
    }

    public void setVideoMaxDuration(int videoMaxDuration) {
        this.videoMaxDuration = videoMaxDuration;
    }

    @Override
    public String toString() {
        // Prints the raw videoMaxDuration field rather than the getter's fallback, and leaves
        // showCamera out.
        return "JsUploadOptions{" +
                "picFormat=" + picFormat +
                ", picMaxSize=" + picMaxSize +
                ", compressOption=" + compressOption +
                ", uploadType=" + uploadType +
                ", uploadNum=" + uploadNum +
                ", videoMaxDuration=" + videoMaxDuration +
                '}';
    }
}
