/*
 * Describes one image by a url string and int position, width, height and type, each int reading 0
 * until set.
 */
package com.pelmevex.app101945.entity.forum;

import java.io.Serializable;

public class ForumQiNiuKeyEntity implements Serializable {
    private int position;
    private String url;
    /**
     * Width and height are stored as given and never checked, so any code dividing by one of them
     * must handle a 0.
     */
    private int height;
    private int type;
    private int width;

    public int getPosition() {
        return position;
    }

    public void setPosition(int position) {
        this.position = position;
    }

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public int getHeight() {
        return height;
    }

    public void setHeight(int height) {
        this.height = height;
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public int getWidth() {
        return width;
    }

    public void setWidth(int width) {
        this.width = width;
    }
}
