/*
 * Carries only a tag string, set and read through plain accessors.
 */
package com.qianfanyun.base.entity.event.webview;

public class QfH5_SetTitleEvent {
    private String tag;

    public String getTag() {
        return tag;
    }

    public void setTag(String tag) {
        this.tag = tag;
    }
}
