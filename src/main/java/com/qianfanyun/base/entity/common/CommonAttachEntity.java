/*
 * Holds one attachment's size, type, four url strings and a chooseForPreview flag; every field is
 * stored as set and serialized with the object.
 */
package com.qianfanyun.base.entity.common;

import java.io.Serializable;

public class CommonAttachEntity implements Serializable {
    /**
     * height, width and type read 0 when never set, so code computing an aspect ratio must allow
     * for a zero.
     */
    private int height;
    /**
     * origin_url, play_url, thumb_url and url are kept apart; no getter falls back to another when
     * one is null.
     */
    private String origin_url;
    private String play_url;
    private String thumb_url;
    private int type;
    private String url;
    private int width;
    /**
     * The only boolean; it is false by default and, not being transient, is saved along with the
     * other fields.
     */
    private boolean chooseForPreview;

    public int getHeight() {
        return height;
    }

    public void setHeight(int height) {
        this.height = height;
    }

    public String getOrigin_url() {
        return origin_url;
    }

    public void setOrigin_url(String origin_url) {
        this.origin_url = origin_url;
    }

    public String getPlay_url() {
        return play_url;
    }

    public void setPlay_url(String play_url) {
        this.play_url = play_url;
    }

    public String getThumb_url() {
        return thumb_url;
    }

    public void setThumb_url(String thumb_url) {
        this.thumb_url = thumb_url;
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public int getWidth() {
        return width;
    }

    public void setWidth(int width) {
        this.width = width;
    }

    public boolean isChooseForPreview() {
        return chooseForPreview;
    }

    public void setChooseForPreview(boolean chooseForPreview) {
        this.chooseForPreview = chooseForPreview;
    }
}
