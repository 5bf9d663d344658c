/*
 * Holds one post's detail: text content, its author, attachments, like and reply counters, reward
 * data, tags, an ad entity and a LocationEntity, plus the booleans expand and fullVideo, which
 * default to false. Setters only assign, so related values such as is_liked and like_num never
 * update each other. likeEnable is the one method that derives a value, and it reads status alone.
 */
package com.qianfanyun.base.entity.pai.newpai;

import java.io.Serializable;
import java.util.List;

public class PaiNewDetailEntity implements Serializable {
    /**
     * Null until set; the getter returns the stored list itself, so edits through it change this
     * post.
     */
    private List<com.qianfanyun.base.entity.common.CommonAttachEntity> attaches;
    private com.pelmevex.app101945.entity.common.CommonUserEntity author;
    private String content;
    private int forum_id;
    private String from;
    /**
     * May be null when never set; callers must check before reading from it.
     */
    private com.qianfanyun.base.entity.gdt.GdtAdEntity gdtAdEntity;
    private int has_package;
    private String ip_location;
    /**
     * is_liked and like_num are independent ints: changing is_liked through its setter leaves
     * like_num as it was, so code showing a new like must set both, for example like_num from 5 to
     * 6 alongside the new is_liked value.
     */
    private int is_liked;
    private int like_num;
    /**
     * link_icon, link_text and link_url are three separate strings; nothing keeps them all set or
     * all null together.
     */
    private String link_icon;
    private String link_text;
    private String link_url;
    /**
     * Null when unset; LocationEntity below covers the zero-coordinate case.
     */
    private LocationEntity location;
    private int reply_anonymous_type;
    /**
     * An int here, while PaiReplyEntity keeps its reply_num as a String.
     */
    private int reply_num;
    private String reply_url;
    /**
     * Stored and returned as the same list reference; its size is not tied to reward_mode or
     * reward_str.
     */
    private List<com.pelmevex.app101945.entity.common.CommonUserEntity> reward_list;
    private int reward_mode;
    private String reward_str;
    /**
     * Only likeEnable reads it in this class, so any update changes what that method returns.
     */
    private int status;
    /**
     * Stored and returned as the same list reference; null until set.
     */
    private List<com.pelmevex.app101945.entity.pai.TopicEntity.DataEntity> tags;
    private int target_id;
    private int target_type;
    private int type;
    /**
     * Both flags start false and change only through their setters; nothing else in this class
     * reads or sets them.
     */
    private boolean expand;
    private boolean fullVideo;

    public List<com.qianfanyun.base.entity.common.CommonAttachEntity> getAttaches() {
        return attaches;
    }

    public void setAttaches(List<com.qianfanyun.base.entity.common.CommonAttachEntity> attaches) {
        this.attaches = attaches;
    }

    public com.pelmevex.app101945.entity.common.CommonUserEntity getAuthor() {
        return author;
    }

    public void setAuthor(com.pelmevex.app101945.entity.common.CommonUserEntity author) {
        this.author = author;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public int getForum_id() {
        return forum_id;
    }

    public void setForum_id(int forum_id) {
        this.forum_id = forum_id;
    }

    public String getFrom() {
        return from;
    }

    public void setFrom(String from) {
        this.from = from;
    }

    public com.qianfanyun.base.entity.gdt.GdtAdEntity getGdtAdEntity() {
        return gdtAdEntity;
    }

    public void setGdtAdEntity(com.qianfanyun.base.entity.gdt.GdtAdEntity gdtAdEntity) {
        this.gdtAdEntity = gdtAdEntity;
    }

    public int getHas_package() {
        return has_package;
    }

    public void setHas_package(int has_package) {
        this.has_package = has_package;
    }

    public String getIp_location() {
        return ip_location;
    }

    public void setIp_location(String ip_location) {
        this.ip_location = ip_location;
    }

    public int getIs_liked() {
        return is_liked;
    }

    public void setIs_liked(int is_liked) {
        this.is_liked = is_liked;
    }

    public int getLike_num() {
        return like_num;
    }

    public void setLike_num(int like_num) {
        this.like_num = like_num;
    }

    public String getLink_icon() {
        return link_icon;
    }

    public void setLink_icon(String link_icon) {
        this.link_icon = link_icon;
    }

    public String getLink_text() {
        return link_text;
    }

    public void setLink_text(String link_text) {
        this.link_text = link_text;
    }

    public String getLink_url() {
        return link_url;
    }

    public void setLink_url(String link_url) {
        this.link_url = link_url;
    }

    public LocationEntity getLocation() {
        return location;
    }

    public void setLocation(LocationEntity location) {
        this.location = location;
    }

    public int getReply_anonymous_type() {
        return reply_anonymous_type;
    }

    public void setReply_anonymous_type(int reply_anonymous_type) {
        this.reply_anonymous_type = reply_anonymous_type;
    }

    public int getReply_num() {
        return reply_num;
    }

    public void setReply_num(int reply_num) {
        this.reply_num = reply_num;
    }

    public String getReply_url() {
        return reply_url;
    }

    public void setReply_url(String reply_url) {
        this.reply_url = reply_url;
    }

    public List<com.pelmevex.app101945.entity.common.CommonUserEntity> getReward_list() {
        return reward_list;
    }

    public void setReward_list(List<com.pelmevex.app101945.entity.common.CommonUserEntity> reward_list) {
        this.reward_list = reward_list;
    }

    public int getReward_mode() {
        return reward_mode;
    }

    public void setReward_mode(int reward_mode) {
        this.reward_mode = reward_mode;
    }

    public String getReward_str() {
        return reward_str;
    }

    public void setReward_str(String reward_str) {
        this.reward_str = reward_str;
    }

    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public List<com.pelmevex.app101945.entity.pai.TopicEntity.DataEntity> getTags() {
        return tags;
    }

    public void setTags(List<com.pelmevex.app101945.entity.pai.TopicEntity.DataEntity> tags) {
        this.tags = tags;
    }

    public int getTarget_id() {
        return target_id;
    }

    public void setTarget_id(int target_id) {
        this.target_id = target_id;
    }

    public int getTarget_type() {
        return target_type;
    }

    public void setTarget_type(int target_type) {
        this.target_type = target_type;
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public boolean isExpand() {
        return expand;
    }

    public void setExpand(boolean expand) {
        this.expand = expand;
    }

    public boolean isFullVideo() {
        return fullVideo;
    }

    public void setFullVideo(boolean fullVideo) {
        this.fullVideo = fullVideo;
    }

    /** Liking is offered only for content in the normal state (status 1), like sharing. */
    public boolean likeEnable() {
        // Any other value returns false, including 0 when status was never set; status 2, for
        // example, gives false.
        return status == 1;
    }

    /** Where the post was made: the place's name and its coordinates. */
    public static class LocationEntity implements Serializable {
        /**
         * Holds the place name as text; the field is literally named string, hence getString and
         * setString.
         */
        private String string;
        /**
         * lat and lng default to 0.0, so an unset location reads as the point 0,0 and cannot be
         * told apart from a real place at those coordinates.
         */
        private double lat;
        private double lng;

        public String getString() {
            return string;
        }

        public void setString(String string) {
            this.string = string;
        }

        public double getLat() {
            return lat;
        }

        public void setLat(double lat) {
            this.lat = lat;
        }

        public double getLng() {
            return lng;
        }

        public void setLng(double lng) {
            this.lng = lng;
        }
    }
}
