/*
 * Carries a like request from a thread page with the JS callback name to answer; tag is added
 * afterwards through setTag.
 */
package com.pelmevex.app101945.event.forum;

/**
 * A thread page asked to like the thread (JS client_ping_thread).
 */
public class ForumLikeEvent {
    private String tag;
    private String callbackName;

    /**
     * Leaves tag null until setTag is called.
     */
    public ForumLikeEvent(String callbackName) {
        this.callbackName = callbackName;
    }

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
