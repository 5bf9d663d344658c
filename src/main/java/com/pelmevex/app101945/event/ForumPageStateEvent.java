package com.pelmevex.app101945.event;

/**
 * Reading state of a thread page sent by its web page (JS changeReadStatus): see-master filter and reply sort.
 */
public class ForumPageStateEvent {
    private String tag;
    private int filterType;
    private int sortMode;
    private int sortType;

    public String getTag() {
        return tag;
    }

    public void setTag(String tag) {
        this.tag = tag;
    }

    public int getFilterType() {
        return filterType;
    }

    public void setFilterType(int filterType) {
        this.filterType = filterType;
    }

    public int getSortMode() {
        return sortMode;
    }

    public void setSortMode(int sortMode) {
        this.sortMode = sortMode;
    }

    public int getSortType() {
        return sortType;
    }

    public void setSortType(int sortType) {
        this.sortType = sortType;
    }
}
