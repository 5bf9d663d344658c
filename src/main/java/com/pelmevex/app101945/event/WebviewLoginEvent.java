package com.pelmevex.app101945.event;

/**
 * A login requested by a web page ended; callbackName is the page's JS callback.
 */
public class WebviewLoginEvent {
    private String tag;
    private String callbackName;

    public String getTag() {
        return tag;
    }

    public void setTag(String tag) {
        this.tag = tag;
    }

    public String getCallbackName() {
        return callbackName;
    }

    public void setCallbackName(String callbackName) {
        this.callbackName = callbackName;
    }
}
