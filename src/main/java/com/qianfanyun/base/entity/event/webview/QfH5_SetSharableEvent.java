/*
 * Holds a tag and an int hide flag; hide defaults to 0, and any int is accepted.
 */
package com.qianfanyun.base.entity.event.webview;

public class QfH5_SetSharableEvent {
    private String tag;
    private int hide;

    public String getTag() {
        return tag;
    }

    public void setTag(String tag) {
        this.tag = tag;
    }

    public int getHide() {
        return hide;
    }

    public void setHide(int hide) {
        this.hide = hide;
    }
}
