/*
 * Same two fields as the forum callback event, a tag and a callback name, each null until its
 * setter runs.
 */
package com.pelmevex.app101945.event.js;

public class QfH5ForumUrlEvent {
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
