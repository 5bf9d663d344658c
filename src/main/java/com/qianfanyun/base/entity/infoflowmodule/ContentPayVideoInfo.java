/*
 * Describes one video: title, description, url, like, reply and view counts, a liked flag, and a
 * long currentProgress that callers set and read back. InfoFlowVideoEntity holds a list of these.
 */
package com.qianfanyun.base.entity.infoflowmodule;

import java.io.Serializable;

public class ContentPayVideoInfo implements Serializable {
    private String description;
    /**
     * False until setIs_like(true) runs; the getter is named getIs_like, not isIs_like.
     */
    private boolean is_like;
    /**
     * The like, reply and view counts are Strings, not numbers. Nothing here parses them, so
     * callers converting them must handle non-numeric text.
     */
    private String like_num;
    private String reply_num;
    private String title;
    private String url;
    private String view_num;
    /**
     * A long that defaults to 0; this class stores it unchanged and fixes no unit for it.
     */
    private long currentProgress;

    public String getDescription() {
        return description;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public boolean getIs_like() {
        return is_like;
    }

    public void setIs_like(boolean is_like) {
        this.is_like = is_like;
    }

    public String getLike_num() {
        return like_num;
    }

    public void setLike_num(String like_num) {
        this.like_num = like_num;
    }

    public String getReply_num() {
        return reply_num;
    }

    public void setReply_num(String reply_num) {
        this.reply_num = reply_num;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public String getView_num() {
        return view_num;
    }

    public void setView_num(String view_num) {
        this.view_num = view_num;
    }

    public long getCurrentProgress() {
        return currentProgress;
    }

    public void setCurrentProgress(long currentProgress) {
        this.currentProgress = currentProgress;
    }
}
