package com.pelmevex.app101945.event.forum;

/**
 * A thread page asked to report a reply (JS client_report_userping): extendId is the reply id.
 */
public class ForumReportEvent {
    private String tag;
    private String extendId;
    private String userId;

    public ForumReportEvent(String extendId, String userId) {
        this.extendId = extendId;
        this.userId = userId;
    }

    public String getTag() {
        return tag;
    }

    public void setTag(String tag) {
        this.tag = tag;
    }

    public String getExtendId() {
        return extendId;
    }

    public void setExtendId(String extendId) {
        this.extendId = extendId;
    }

    public String getUserId() {
        return userId;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }
}
