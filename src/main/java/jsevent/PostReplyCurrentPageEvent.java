/*
 * Plain holder, filled through setters, pairing a tag with currentPage; both keep their defaults,
 * null and 0, until set.
 */
package jsevent;

public class PostReplyCurrentPageEvent {
    private String tag;
    private int currentPage;

    public String getTag() {
        return tag;
    }

    public void setTag(String tag) {
        this.tag = tag;
    }

    public int getCurrentPage() {
        return currentPage;
    }

    public void setCurrentPage(int currentPage) {
        this.currentPage = currentPage;
    }
}
