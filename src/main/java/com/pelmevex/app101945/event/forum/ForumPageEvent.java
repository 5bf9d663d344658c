package com.pelmevex.app101945.event.forum;

/**
 * The reply page that a thread page shows now (JS updatePage).
 */
public class ForumPageEvent {
    private String tag;
    private int page;

    public String getTag() {
        return tag;
    }

    public void setTag(String tag) {
        this.tag = tag;
    }

    public int getPage() {
        return page;
    }

    public void setPage(int page) {
        this.page = page;
    }
}
