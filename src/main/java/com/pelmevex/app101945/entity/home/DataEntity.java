/*
 * Bundles one user's relation flags and identity with an ext block and two lists of module items,
 * top and feed. Every member is a direct accessor, so the lists and ext stay null until they are
 * set. No getter or setter copies a list; each one hands over the same reference.
 */
package com.pelmevex.app101945.entity.home;

import java.io.Serializable;
import java.util.List;

public class DataEntity implements Serializable {
    /**
     * in_blacklist and is_be_followed are Strings, unlike the int is_follow. A check on them
     * compares text, while is_follow compares a number that defaults to 0.
     */
    private String in_blacklist;
    private String is_be_followed;
    private int is_follow;
    /**
     * This user_id is an int, while DatingHomeHeaderEntity and ExtItemEntity.ChatInfo hold user_id
     * as a String, so moving a value between them needs an explicit parse or format.
     */
    private int user_id;
    private String username;
    private com.pelmevex.app101945.entity.home.ExtItemEntity ext;
    private List<com.qianfanyun.base.entity.infoflowmodule.base.ModuleItemEntity> top;
    private List<com.qianfanyun.base.entity.infoflowmodule.base.ModuleItemEntity> feed;

    public String getIn_blacklist() {
        return in_blacklist;
    }

    public void setIn_blacklist(String in_blacklist) {
        this.in_blacklist = in_blacklist;
    }

    public String getIs_be_followed() {
        return is_be_followed;
    }

    public void setIs_be_followed(String is_be_followed) {
        this.is_be_followed = is_be_followed;
    }

    public int getIs_follow() {
        return is_follow;
    }

    public void setIs_follow(int is_follow) {
        this.is_follow = is_follow;
    }

    public int getUser_id() {
        return user_id;
    }

    public void setUser_id(int user_id) {
        this.user_id = user_id;
    }

    public String getUsername() {
        return username;
    }

    public void setUsername(String username) {
        this.username = username;
    }

    public com.pelmevex.app101945.entity.home.ExtItemEntity getExt() {
        return ext;
    }

    public void setExt(com.pelmevex.app101945.entity.home.ExtItemEntity ext) {
        this.ext = ext;
    }

    public List<com.qianfanyun.base.entity.infoflowmodule.base.ModuleItemEntity> getTop() {
        return top;
    }

    public void setTop(List<com.qianfanyun.base.entity.infoflowmodule.base.ModuleItemEntity> top) {
        this.top = top;
    }

    public List<com.qianfanyun.base.entity.infoflowmodule.base.ModuleItemEntity> getFeed() {
        return feed;
    }

    public void setFeed(List<com.qianfanyun.base.entity.infoflowmodule.base.ModuleItemEntity> feed) {
        this.feed = feed;
    }

    /**
     * Declares no members; it is a distinct nested type that no field in this class refers to.
     */
    public static class PaiImageEntity implements Serializable {
    }
}
