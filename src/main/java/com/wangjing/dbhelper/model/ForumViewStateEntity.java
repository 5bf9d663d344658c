/*
 * Plain holder for one saved scroll state: tid and type identify the page, scrollY is the offset
 * to restore and id is the row key.
 */
package com.wangjing.dbhelper.model;

/** The saved scroll position of a thread page (table forum_view_state). */
public class ForumViewStateEntity {

    private long id;
    private int tid;
    /**
     * Vertical scroll offset stored as given with no range check, so 0 means either the top or an
     * unset value.
     */
    private int scrollY;
    private int type;

    public long getId() {
        return id;
    }

    public void setId(long id) {
        this.id = id;
    }

    public int getTid() {
        return tid;
    }

    public void setTid(int tid) {
        this.tid = tid;
    }

    public int getScrollY() {
        return scrollY;
    }

    public void setScrollY(int scrollY) {
        this.scrollY = scrollY;
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }
}
