/*
 * Carries a single tag string with a plain getter and setter.
 */
package com.qianfanyun.base.entity.event.webview;

public class UpdateInsipreTask {
    private String tag;

    public String getTag() {
        return tag;
    }

    public void setTag(String tag) {
        this.tag = tag;
    }
}
