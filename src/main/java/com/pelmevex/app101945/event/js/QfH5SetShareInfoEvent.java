/*
 * Holds the share data a web page hands over: title, link, image and content text, a direct
 * string, an int shareFlag and optional WxParams, plus a callback name and a flag saying whether
 * that callback is used. Everything is set through setters after a no-argument construction.
 */
package com.pelmevex.app101945.event.js;

import com.qianfanyun.base.entity.WxParams;

/**
 * Share data set by a web page.
 */
public class QfH5SetShareInfoEvent {
    private String tag;
    private String title;
    private String link;
    private String image;
    private String content;
    /**
     * False by default, so a callback name set without setCallbackEnabled(true) is carried but
     * marked off.
     */
    private boolean callbackEnabled;
    private String callbackName;
    private String direct;
    private int shareFlag;
    /**
     * Null unless setWxParams is called; this and shareFlag, 0 by default, are the only share
     * fields that are not strings.
     */
    private WxParams wxParams;

    public String getTag() {
        return tag;
    }

    public void setTag(String tag) {
        this.tag = tag;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getLink() {
        return link;
    }

    public void setLink(String link) {
        this.link = link;
    }

    public String getImage() {
        return image;
    }

    public void setImage(String image) {
        this.image = image;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public boolean isCallbackEnabled() {
        return callbackEnabled;
    }

    public String getCallbackName() {
        return callbackName;
    }

    public void setCallbackName(String callbackName) {
        this.callbackName = callbackName;
    }

    public String getDirect() {
        return direct;
    }

    public void setDirect(String direct) {
        this.direct = direct;
    }

    public int getShareFlag() {
        return shareFlag;
    }

    public void setShareFlag(int shareFlag) {
        this.shareFlag = shareFlag;
    }

    public WxParams getWxParams() {
        return wxParams;
    }

    public void setWxParams(WxParams wxParams) {
        this.wxParams = wxParams;
    }

     public void setCallbackEnabled(boolean callbackEnabled) {
         this.callbackEnabled = callbackEnabled;
     }
}
