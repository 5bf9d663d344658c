/*
 * Pairs an audio url string with an int attach_time, which is 0 until set; this class fixes no
 * unit for attach_time.
 */
package com.qianfanyun.base.entity.my;

import java.io.Serializable;

public class AudioInfoEntity implements Serializable {
    private int attach_time;
    private String url;

    public int getAttach_time() {
        return attach_time;
    }

    public void setAttach_time(int attach_time) {
        this.attach_time = attach_time;
    }

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }
}
