package com.pelmevex.app101945.event.js;

/**
 * A value picked for a web page (id) to hand to its JS callback.
 */
public class JsCallbackEvent {
    private String tag;
    private String id;
    private String callbackName;

    public String getTag() {
        return tag;
    }

    public void setTag(String tag) {
        this.tag = tag;
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getCallbackName() {
        return callbackName;
    }

    public void setCallbackName(String callbackName) {
        this.callbackName = callbackName;
    }
}
