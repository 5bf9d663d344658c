/*
 * Carries one entry's user display data, images and group info as public fields, each also
 * reachable through a plain getter and setter pair. Both paths read and write the same field. No
 * method validates, copies or derives anything, so a value set directly on a field is exactly what
 * the matching getter returns.
 */
package com.pelmevex.app101945.entity.pai;

import com.pelmevex.app101945.entity.my.UserTagEntity;

import java.util.List;

/**
 * 圈子更多里面的小动态List模块
 */
public class PaiActiveEntity {

    /**
     * Lists stay null until assigned; setImg and setUser_badges store the caller's list itself, so
     * later changes to that list show through getImg and getUser_badges.
     */
    public List<String> img;
    /**
     * lv, lv_name and u_level are three separate fields; setting one never updates the others, so
     * a caller must fill each one it needs.
     */
    public int lv;
    public String lv_name;
    public int user_gender;
    public String user_icon;
    public int user_id;
    public String user_name;
    public int user_vip;

    public String group_color;

    public String group_name;

    /**
     * is_followed and is_join_meet are plain ints that default to 0; the class does not limit them
     * to any set of values.
     */
    public int is_followed;

    public int is_join_meet;

    public String num_str;

    /**
     * Held by reference; getTags returns this same object, so edits through it change this
     * entity's tags.
     */
    public UserTagEntity tags;

    public String u_level;

    public List<String> user_badges;

    public String getGroup_color() {
        return group_color;
    }

    public void setGroup_color(String group_color) {
        this.group_color = group_color;
    }

    public String getGroup_name() {
        return group_name;
    }

    public void setGroup_name(String group_name) {
        this.group_name = group_name;
    }

    public int getIs_followed() {
        return is_followed;
    }

    public void setIs_followed(int is_followed) {
        this.is_followed = is_followed;
    }

    public int getIs_join_meet() {
        return is_join_meet;
    }

    public void setIs_join_meet(int is_join_meet) {
        this.is_join_meet = is_join_meet;
    }

    public String getNum_str() {
        return num_str;
    }

    public void setNum_str(String num_str) {
        this.num_str = num_str;
    }

    public UserTagEntity getTags() {
        return tags;
    }

    public void setTags(UserTagEntity tags) {
        this.tags = tags;
    }

    public String getU_level() {
        return u_level;
    }

    public void setU_level(String u_level) {
        this.u_level = u_level;
    }

    public List<String> getUser_badges() {
        return user_badges;
    }

    public void setUser_badges(List<String> user_badges) {
        this.user_badges = user_badges;
    }

    public List<String> getImg() {
        return img;
    }

    public void setImg(List<String> img) {
        this.img = img;
    }

    public int getLv() {
        return lv;
    }

    public void setLv(int lv) {
        this.lv = lv;
    }

    public String getLv_name() {
        return lv_name;
    }

    public void setLv_name(String lv_name) {
        this.lv_name = lv_name;
    }

    public int getUser_gender() {
        return user_gender;
    }

    public void setUser_gender(int user_gender) {
        this.user_gender = user_gender;
    }

    public String getUser_icon() {
        return user_icon;
    }

    public void setUser_icon(String user_icon) {
        this.user_icon = user_icon;
    }

    public int getUser_id() {
        return user_id;
    }

    public void setUser_id(int user_id) {
        this.user_id = user_id;
    }

    public String getUser_name() {
        return user_name;
    }

    public void setUser_name(String user_name) {
        this.user_name = user_name;
    }

    public int getUser_vip() {
        return user_vip;
    }

    public void setUser_vip(int user_vip) {
        this.user_vip = user_vip;
    }
}
