package com.pelmevex.app101945.event;

/**
 * Result of the scan screen for a web page: content is the scanned text ("qianfan##1024" when cancelled).
 */
public class CaptureEvent {
    private String tag;
    private String content;
    private String callbackName;

    public String getTag() {
        return tag;
    }

    public void setTag(String tag) {
        this.tag = tag;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public String getCallbackName() {
        return callbackName;
    }

    public void setCallbackName(String callbackName) {
        this.callbackName = callbackName;
    }
}
