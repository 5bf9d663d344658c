/*
 * Carries a request from a thread page to reply to one floor: the floor's pid, the target user's
 * id and name, and a hint name, with a tag set afterwards.
 */
package com.pelmevex.app101945.event.forum;

/**
 * A thread page asked to reply to a floor (JS client_comment_user).
 */
public class ForumReplyEvent {
    private String tag;
    private String pid;
    private String replyUserId;
    private String replyUserName;
    private String hintName;

    /**
     * Four String arguments in a row, pid, replyUserId, replyUserName and hintName; any swap still
     * compiles, so keep this order at each caller. tag stays null until setTag.
     */
    public ForumReplyEvent(String pid, String replyUserId, String replyUserName, String hintName) {
        this.pid = pid;
        this.replyUserId = replyUserId;
        this.replyUserName = replyUserName;
        this.hintName = hintName;
    }

    public String getTag() {
        return tag;
    }

    public void setTag(String tag) {
        this.tag = tag;
    }

    public String getPid() {
        return pid;
    }

    public void setPid(String pid) {
        this.pid = pid;
    }

    public String getReplyUserId() {
        return replyUserId;
    }

    public void setReplyUserId(String replyUserId) {
        this.replyUserId = replyUserId;
    }

    public String getReplyUserName() {
        return replyUserName;
    }

    public void setReplyUserName(String replyUserName) {
        this.replyUserName = replyUserName;
    }

    public String getHintName() {
        return hintName;
    }

    public void setHintName(String hintName) {
        this.hintName = hintName;
    }
}
