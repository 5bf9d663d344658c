/*
 * Mutable event carrying a tag plus the width and height of a full-screen video; both sizes stay 0
 * until set, and no range is checked.
 */
package com.qianfanyun.base.entity.event.webview;

public class FullVideoSizeEvent {
    private String tag;
    private int width;
    private int height;

    public String getTag() {
        return tag;
    }

    public void setTag(String tag) {
        this.tag = tag;
    }

    public int getWidth() {
        return width;
    }

    public void setWidth(int width) {
        this.width = width;
    }

    public int getHeight() {
        return height;
    }

    public void setHeight(int height) {
        this.height = height;
    }
}
