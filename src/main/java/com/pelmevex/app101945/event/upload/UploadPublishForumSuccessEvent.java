/*
 * Holds two int ids, tid and fid, and a string title, all set through setters after construction,
 * so unset ids read 0 and the title reads null.
 */
package com.pelmevex.app101945.event.upload;

public class UploadPublishForumSuccessEvent {
    private int tid;
    private int fid;
    private String title;

    public int getTid() {
        return tid;
    }

    public void setTid(int tid) {
        this.tid = tid;
    }

    public int getFid() {
        return fid;
    }

    public void setFid(int fid) {
        this.fid = fid;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }
}
