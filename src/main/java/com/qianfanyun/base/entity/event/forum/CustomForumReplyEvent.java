/*
 * Mutable event carrying a reply made from a web page: a tag, an anonymity flag, and the callback
 * name plus its JSON parameters, each filled in separately through setters.
 */
package com.qianfanyun.base.entity.event.forum;

/**
 * A reply made through a web page's own reply call; callbackParams is JSON handed back to callbackName.
 */
public class CustomForumReplyEvent {
    private String tag;
    private String callbackParams;
    /**
     * Stays 0 when setAnonymous is never called, and no range is checked, so any int is kept as
     * given.
     */
    private int anonymous;
    /**
     * callbackName and callbackParams are independent fields, and nothing here checks that both
     * are set together.
     */
    private String callbackName;

    public String getTag() {
        return tag;
    }

    public void setTag(String tag) {
        this.tag = tag;
    }

    public String getCallbackParams() {
        return callbackParams;
    }

    public void setCallbackParams(String callbackParams) {
        this.callbackParams = callbackParams;
    }

    public int getAnonymous() {
        return anonymous;
    }

    public void setAnonymous(int anonymous) {
        this.anonymous = anonymous;
    }

    public String getCallbackName() {
        return callbackName;
    }

    public void setCallbackName(String callbackName) {
        this.callbackName = callbackName;
    }
}
