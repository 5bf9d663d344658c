package com.qianfanyun.base.entity.event.webview;

/**
 * A web page asked to play a reward (inspire) video of sign type.
 */
public class InspireVideoEvent {
    private String tag;
    private int type;
    private String jsCallbackName;

    public String getTag() {
        return tag;
    }

    public void setTag(String tag) {
        this.tag = tag;
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public String getJsCallbackName() {
        return jsCallbackName;
    }

    public void setJsCallbackName(String jsCallbackName) {
        this.jsCallbackName = jsCallbackName;
    }
}
