/*
 * Mutable event with a tag and an int hideOut flag that stays 0 until set; no allowed values are
 * checked.
 */
package com.qianfanyun.base.entity.event.webview;

public class QfH5_SetOutOpenEvent {
    private String tag;
    private int hideOut;

    public String getTag() {
        return tag;
    }

    public void setTag(String tag) {
        this.tag = tag;
    }

    public int getHideOut() {
        return hideOut;
    }

    public void setHideOut(int hideOut) {
        this.hideOut = hideOut;
    }
}
