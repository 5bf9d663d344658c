package com.pelmevex.app101945.entity.pai;

import java.io.Serializable;

/** A video draft in the app's temp video folder: its file and length (ms). */
public class TempVideoEntity implements Serializable {
    private String path;
    private long duration;

    public String getPath() {
        return path;
    }

    public void setPath(String path) {
        this.path = path;
    }

    public long getDuration() {
        return duration;
    }

    public void setDuration(long duration) {
        this.duration = duration;
    }
}
