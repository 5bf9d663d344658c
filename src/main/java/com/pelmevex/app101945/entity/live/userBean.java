/*
 * A user record that is built in one go and then read or changed one value at a time through its
 * getters and setters. Only id and user_id are numbers, both boxed Integer and so possibly null;
 * the nine others are Strings. A call that swaps two String arguments in the constructor still
 * compiles, so the argument order must be kept by hand.
 */
package com.pelmevex.app101945.entity.live;

import java.io.Serializable;

public class userBean implements Serializable {
    private Integer id;
    private Integer user_id;
    private String avatar;
    private String username;
    private String gender;
    private String level;
    private String tag;
    private String label;
    private String medal;
    private String vip;
    private String badge;

    public Integer getId() {
        return id;
    }

    public void setId(Integer id) {
        this.id = id;
    }

    public Integer getUser_id() {
        return user_id;
    }

    public void setUser_id(Integer user_id) {
        this.user_id = user_id;
    }

    public String getAvatar() {
        return avatar;
    }

    public void setAvatar(String avatar) {
        this.avatar = avatar;
    }

    public String getUsername() {
        return username;
    }

    public void setUsername(String username) {
        this.username = username;
    }

    public String getGender() {
        return gender;
    }

    public void setGender(String gender) {
        this.gender = gender;
    }

    public String getLevel() {
        return level;
    }

    public void setLevel(String level) {
        this.level = level;
    }

    public String getTag() {
        return tag;
    }

    public void setTag(String tag) {
        this.tag = tag;
    }

    public String getLabel() {
        return label;
    }

    public void setLabel(String label) {
        this.label = label;
    }

    public String getMedal() {
        return medal;
    }

    public void setMedal(String medal) {
        this.medal = medal;
    }

    public String getVip() {
        return vip;
    }

    public void setVip(String vip) {
        this.vip = vip;
    }

    public String getBadge() {
        return badge;
    }

    public void setBadge(String badge) {
        this.badge = badge;
    }

    /**
     * The order is id, user_id, avatar, username, gender, level, tag, label, medal, vip, badge,
     * and each value is stored as given. For example, new userBean(1, 7, ...) gives getId() 1 and
     * getUser_id() 7. There is no no-argument constructor, so code that needs one to create
     * instances cannot build this class.
     */
    public userBean(Integer id, Integer user_id, String avatar, String username, String gender, String level, String tag, String label, String medal, String vip, String badge) {
        this.id = id;
        this.user_id = user_id;
        this.avatar = avatar;
        this.username = username;
        this.gender = gender;
        this.level = level;
        this.tag = tag;
        this.label = label;
        this.medal = medal;
        this.vip = vip;
        this.badge = badge;
    }
}
