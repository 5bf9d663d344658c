/*
 * Bundles every thread parameter an old page reports in one call: forum and thread ids, author id,
 * title, the isPing and isFavor flags, share link, image and text, the reply count and a canDelete
 * flag. All of them come through the eleven-argument constructor, and only tag is left for setTag.
 * Receivers read the values back through getters, and each one also has a setter for later
 * changes.
 */
package com.pelmevex.app101945.event.forum;

/**
 * Thread parameters from the old JS call client_get_params4Android (deprecated, kept for old pages).
 */
public class ForumDeprecatedEvent {
    /**
     * Not set by the constructor; stays null until setTag is called.
     */
    private String tag;
    private int fid;
    private int tid;
    private int authorId;
    private String threadTitle;
    private int isPing;
    private int isFavor;
    private String shareLink;
    private String shareImage;
    private String shareContent;
    /**
     * Kept as a String, unlike the int values around it, so a reply count travels as text, for
     * example "12" rather than 12.
     */
    private String replyNum;
    private int canDelete;

    /**
     * Arguments must come in this exact order; several neighbours share a type, so swapping isPing
     * and isFavor, or shareLink and shareImage, still compiles but stores wrong values.
     */
    public ForumDeprecatedEvent(int fid, int tid, int authorId, String threadTitle, int isPing, int isFavor, String shareLink, String shareImage, String shareContent, String replyNum, int canDelete) {
        this.fid = fid;
        this.tid = tid;
        this.authorId = authorId;
        this.threadTitle = threadTitle;
        this.isPing = isPing;
        this.isFavor = isFavor;
        this.shareLink = shareLink;
        this.shareImage = shareImage;
        this.shareContent = shareContent;
        this.replyNum = replyNum;
        this.canDelete = canDelete;
    }

    public String getTag() {
        return tag;
    }

    public void setTag(String tag) {
        this.tag = tag;
    }

    public int getFid() {
        return fid;
    }

    public void setFid(int fid) {
        this.fid = fid;
    }

    public int getTid() {
        return tid;
    }

    public void setTid(int tid) {
        this.tid = tid;
    }

    public int getAuthorId() {
        return authorId;
    }

    public void setAuthorId(int authorId) {
        this.authorId = authorId;
    }

    public String getThreadTitle() {
        return threadTitle;
    }

    public void setThreadTitle(String threadTitle) {
        this.threadTitle = threadTitle;
    }

    public int getIsPing() {
        return isPing;
    }

    public void setIsPing(int isPing) {
        this.isPing = isPing;
    }

    public int getIsFavor() {
        return isFavor;
    }

    public void setIsFavor(int isFavor) {
        this.isFavor = isFavor;
    }

    public String getShareLink() {
        return shareLink;
    }

    public void setShareLink(String shareLink) {
        this.shareLink = shareLink;
    }

    public String getShareImage() {
        return shareImage;
    }

    public void setShareImage(String shareImage) {
        this.shareImage = shareImage;
    }

    public String getShareContent() {
        return shareContent;
    }

    public void setShareContent(String shareContent) {
        this.shareContent = shareContent;
    }

    public String getReplyNum() {
        return replyNum;
    }

    public void setReplyNum(String replyNum) {
        this.replyNum = replyNum;
    }

    public int getCanDelete() {
        return canDelete;
    }

    public void setCanDelete(int canDelete) {
        this.canDelete = canDelete;
    }
}
