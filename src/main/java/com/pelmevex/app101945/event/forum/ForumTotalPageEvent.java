/*
 * Reports a thread page's total page count and like count, both ints given to the constructor,
 * with tag filled in later.
 */
package com.pelmevex.app101945.event.forum;

/**
 * Page count and like count of a thread page (JS client_get_totalpage).
 */
public class ForumTotalPageEvent {
    private String tag;
    private int totalPages;
    private int likeCount;

    /**
     * Order is totalPages then likeCount; both are int, so swapping them compiles and silently
     * mixes up the two counts.
     */
    public ForumTotalPageEvent(int totalPages, int likeCount) {
        this.totalPages = totalPages;
        this.likeCount = likeCount;
    }

    public String getTag() {
        return tag;
    }

    public void setTag(String tag) {
        this.tag = tag;
    }

    public int getTotalPages() {
        return totalPages;
    }

    public void setTotalPages(int totalPages) {
        this.totalPages = totalPages;
    }

    public int getLikeCount() {
        return likeCount;
    }

    public void setLikeCount(int likeCount) {
        this.likeCount = likeCount;
    }
}
