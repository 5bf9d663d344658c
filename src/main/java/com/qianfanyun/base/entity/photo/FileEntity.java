/*
 * Describes one file entry, as held in PaiPublishPageData's list: a path, an int type, a long
 * duration, an int uploadState, an int videoId and a hasEdited flag.
 */
package com.qianfanyun.base.entity.photo;

import java.io.Serializable;

public class FileEntity implements Serializable {
    /**
     * A long while the other numbers are ints; reads 0 until set.
     */
    private long duration;
    private String path;
    private int type;
    private int uploadState;
    private int videoId;
    private boolean hasEdited;

    public long getDuration() {
        return duration;
    }

    public void setDuration(long duration) {
        this.duration = duration;
    }

    public String getPath() {
        return path;
    }

    public void setPath(String path) {
        this.path = path;
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public int getUploadState() {
        return uploadState;
    }

    public void setUploadState(int uploadState) {
        this.uploadState = uploadState;
    }

    public int getVideoId() {
        return videoId;
    }

    public void setVideoId(int videoId) {
        this.videoId = videoId;
    }

    /**
     * The getter name is the is prefix plus the field name; it returns false until the flag is set
     * to true.
     */
    public boolean isHasEdited() {
        return hasEdited;
    }

    public void setHasEdited(boolean hasEdited) {
        this.hasEdited = hasEdited;
    }
}
