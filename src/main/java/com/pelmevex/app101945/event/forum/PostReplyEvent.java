package com.pelmevex.app101945.event.forum;

/**
 * A thread page asked to reply to the thread itself (JS jumpForumComment).
 */
public class PostReplyEvent {
    private String tag;

    public String getTag() {
        return tag;
    }

    public void setTag(String tag) {
        this.tag = tag;
    }
}
