/*
 * Mutable event with a tag, an int type and a JS callback name, the same three fields as
 * InspireVideoEvent; type stays 0 until setType is called.
 */
package com.qianfanyun.base.entity.event.webview;

public class PreloadInspireEvent {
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
