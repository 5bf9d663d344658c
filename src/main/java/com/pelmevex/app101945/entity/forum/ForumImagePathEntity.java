/*
 * Holds one image entry for a forum post: a local path, an aid, a remote URL and the post it
 * belongs to, under a Long Id. Values come from the five-argument constructor or from the setters
 * after the empty constructor.
 */
package com.pelmevex.app101945.entity.forum;

public class ForumImagePathEntity {
    /**
     * Boxed Long, so it is null until set by a constructor or setId.
     */
    private Long Id;
    private String localImagePath;//本地地址
    private String aid;
    private String imagePathUrl;
    private String forumPublish;//相关联的帖子

    public ForumImagePathEntity(Long id, String localImagePath, String aid, String imagePathUrl, String forumPublish) {
        Id = id;
        this.localImagePath = localImagePath;
        this.aid = aid;
        this.imagePathUrl = imagePathUrl;
        this.forumPublish = forumPublish;
    }

    public ForumImagePathEntity() {
    }

    public String getLocalImagePath() {
        return localImagePath;
    }

    public void setLocalImagePath(String localImagePath) {
        this.localImagePath = localImagePath;
    }

    public String getAid() {
        return aid;
    }

    public void setAid(String aid) {
        this.aid = aid;
    }

    public String getImagePathUrl() {
        return imagePathUrl;
    }

    public void setImagePathUrl(String imagePathUrl) {
        this.imagePathUrl = imagePathUrl;
    }

    public Long getId() {
        return Id;
    }

    public void setId(Long id) {
        Id = id;
    }

    public String getForumPublish() {
        return forumPublish;
    }

    public void setForumPublish(String forumPublish) {
        this.forumPublish = forumPublish;
    }
}
