/*
 * Carries what the reward-list screen is opened with: author id, forum id and title, all as
 * strings, plus a tag.
 */
package com.pelmevex.app101945.event.forum;

/**
 * A thread page asked to open the reward list.
 */
public class ForumRewardListEvent {
    /**
     * There is no constructor; each field stays null until its setter is called, so unset ids
     * reach readers as null.
     */
    private String tag;
    private String authorId;
    private String forumId;
    private String title;

    public String getTag() {
        return tag;
    }

    public void setTag(String tag) {
        this.tag = tag;
    }

    public String getAuthorId() {
        return authorId;
    }

    public void setAuthorId(String authorId) {
        this.authorId = authorId;
    }

    public String getForumId() {
        return forumId;
    }

    public void setForumId(String forumId) {
        this.forumId = forumId;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }
}
