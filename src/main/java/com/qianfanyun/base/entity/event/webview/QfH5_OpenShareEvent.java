package com.qianfanyun.base.entity.event.webview;

/**
 * A web page asked to share to a platform (1 WeChat, 2 Moments, 3 QQ, 4 QZone, 5 Weibo, 6 copy link).
 */
public class QfH5_OpenShareEvent {
    private String tag;
    private int platform;

    public String getTag() {
        return tag;
    }

    public void setTag(String tag) {
        this.tag = tag;
    }

    public int getPlatform() {
        return platform;
    }

    public void setPlatform(int platform) {
        this.platform = platform;
    }
}
