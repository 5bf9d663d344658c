/*
 * Mutable event describing a published reply: its content, the replying user's name and avatar, a
 * post id and an optional task tip object, each filled in through setters before the event is
 * posted.
 */
package com.qianfanyun.base.entity.event.forum;

import com.qianfanyun.base.entity.gold.AffairEntity;

/**
 * A reply to thread tag was published; taskReplyInfo is the task tip the server sent, if any.
 */
public class ForumReplySuccessEvent {
    private String tag;
    private String replyContent;
    private String reply_username;
    private String reply_avatar;
    /**
     * The post id is kept as a String and never parsed; it is null until setPid is called.
     */
    private String pid;
    /**
     * Stays null when no task tip was set, so readers must check it before use; the reference is
     * stored as given.
     */
    private AffairEntity task_reply_info;

    public String getTag() {
        return tag;
    }

    public void setTag(String tag) {
        this.tag = tag;
    }

    public String getReplyContent() {
        return replyContent;
    }

    public void setReplyContent(String replyContent) {
        this.replyContent = replyContent;
    }

    public String getReply_username() {
        return reply_username;
    }

    public void setReply_username(String reply_username) {
        this.reply_username = reply_username;
    }

    public String getReply_avatar() {
        return reply_avatar;
    }

    public void setReply_avatar(String reply_avatar) {
        this.reply_avatar = reply_avatar;
    }

    public String getPid() {
        return pid;
    }

    public void setPid(String pid) {
        this.pid = pid;
    }

    public AffairEntity getTask_reply_info() {
        return task_reply_info;
    }

    public void setTask_reply_info(AffairEntity task_reply_info) {
        this.task_reply_info = task_reply_info;
    }
}
