/*
 * Gathers fifteen values for a share: ids, title, link, text, an image url or an in-memory Bitmap,
 * and ints for source, delete permission, package and share type. It can be filled through
 * setters, or for twelve of its fields in one step through the long constructor. The no-argument
 * constructor leaves every field at null or 0.
 */
package com.pelmevex.app101945.entity.forum;

import java.io.Serializable;

public class ForumShareEntity implements Serializable {
    private int authorId;
    /**
     * Holds the caller's Bitmap object itself, not a copy, so changes made to that Bitmap
     * elsewhere are seen here.
     */
    private android.graphics.Bitmap bitmap;
    private int isCollect;
    /**
     * tid is a String here, while PostStringEntity.Params and Forum_48HotActivityEntity hold tid
     * as an int. Passing it between them needs String.valueOf, e.g. 42 becomes "42".
     */
    private String tid;
    private String title;
    private String link;
    private String content;
    private String imageUrl;
    private String direct;
    private int from;
    private int canDelete;
    private int fid;
    private int packageId;
    private int packageStatus;
    private int shareType;

    public int getAuthorId() {
        return authorId;
    }

    public void setAuthorId(int authorId) {
        this.authorId = authorId;
    }

    public android.graphics.Bitmap getBitmap() {
        return bitmap;
    }

    public void setBitmap(android.graphics.Bitmap bitmap) {
        this.bitmap = bitmap;
    }

    public int getIsCollect() {
        return isCollect;
    }

    public void setIsCollect(int isCollect) {
        this.isCollect = isCollect;
    }

    public String getTid() {
        return tid;
    }

    public void setTid(String tid) {
        this.tid = tid;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getLink() {
        return link;
    }

    public void setLink(String link) {
        this.link = link;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public String getImageUrl() {
        return imageUrl;
    }

    public void setImageUrl(String imageUrl) {
        this.imageUrl = imageUrl;
    }

    public String getDirect() {
        return direct;
    }

    public void setDirect(String direct) {
        this.direct = direct;
    }

    public int getFrom() {
        return from;
    }

    public void setFrom(int from) {
        this.from = from;
    }

    public int getCanDelete() {
        return canDelete;
    }

    public void setCanDelete(int canDelete) {
        this.canDelete = canDelete;
    }

    public int getFid() {
        return fid;
    }

    public void setFid(int fid) {
        this.fid = fid;
    }

    public int getPackageId() {
        return packageId;
    }

    public void setPackageId(int packageId) {
        this.packageId = packageId;
    }

    public int getPackageStatus() {
        return packageStatus;
    }

    public void setPackageStatus(int packageStatus) {
        this.packageStatus = packageStatus;
    }

    public int getShareType() {
        return shareType;
    }

    public void setShareType(int shareType) {
        this.shareType = shareType;
    }

    public ForumShareEntity() {
    }

    /**
     * Sets twelve fields. authorId, bitmap and isCollect are not parameters and keep 0 or null, so
     * set them afterwards if needed. direct comes last in the parameter list although it is
     * declared earlier. The six adjacent ints (from, canDelete, fid, packageId, packageStatus,
     * shareType) can be passed in the wrong order with no compile error.
     */
    public ForumShareEntity(String tid, String title, String link, String content, String imageUrl, int from, int canDelete, int fid, int packageId, int packageStatus, int shareType, String direct) {
        this.tid = tid;
        this.title = title;
        this.link = link;
        this.content = content;
        this.imageUrl = imageUrl;
        this.from = from;
        this.canDelete = canDelete;
        this.fid = fid;
        this.packageId = packageId;
        this.packageStatus = packageStatus;
        this.shareType = shareType;
        this.direct = direct;
    }
}
