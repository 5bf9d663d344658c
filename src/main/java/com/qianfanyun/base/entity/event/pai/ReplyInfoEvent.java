package com.qianfanyun.base.entity.event.pai;

/**
 * A reply target picked in a comment list: reply replyId by replyUsername on item sideId; type "comment".
 */
public class ReplyInfoEvent {
    private String type;
    private int sideId;
    private int replyId;
    private String replyUsername;

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public int getSideId() {
        return sideId;
    }

    public void setSideId(int sideId) {
        this.sideId = sideId;
    }

    public int getReplyId() {
        return replyId;
    }

    public void setReplyId(int replyId) {
        this.replyId = replyId;
    }

    public String getReplyUsername() {
        return replyUsername;
    }

    public void setReplyUsername(String replyUsername) {
        this.replyUsername = replyUsername;
    }
}
