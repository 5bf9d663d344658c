/*
 * Holds one published reply: thread id, content, an int reply type and a pid, all given to the
 * constructor, with both ids kept as strings.
 */
package com.pelmevex.app101945.event.forum;

/**
 * A reply to thread tid was published; replyType 0 is a plain reply.
 */
public class ForumPublishEvent {
    private String tid;
    private String content;
    /**
     * The constructor stores whatever int it gets; no range is checked here.
     */
    private int replyType;
    private String pid;

    /**
     * Argument order is tid, content, replyType, pid; tid, content and pid are all Strings, so
     * swapping any two of them still compiles.
     */
    public ForumPublishEvent(String tid, String content, int replyType, String pid) {
        this.tid = tid;
        this.content = content;
        this.replyType = replyType;
        this.pid = pid;
    }

    public String getTid() {
        return tid;
    }

    public void setTid(String tid) {
        this.tid = tid;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public int getReplyType() {
        return replyType;
    }

    public void setReplyType(int replyType) {
        this.replyType = replyType;
    }

    public String getPid() {
        return pid;
    }

    public void setPid(String pid) {
        this.pid = pid;
    }
}
