/*
 * Describes a user by avatar, username, gender, vip and followed flags, and a direct string. It
 * also keeps both an int user_id and a String uid.
 */
package com.pelmevex.app101945.entity.common;

import java.io.Serializable;

public class CommonUserEntity implements Serializable {
    private String avatar;
    private int gender;
    private int is_vip;
    /**
     * user_id and uid are separate fields with no link between them. Setting one leaves the other
     * as it was, so code must read whichever one was filled.
     */
    private int user_id;
    /**
     * This flag is stored as an int, not a boolean, and it reads 0 when unset.
     */
    private int is_followed;
    /**
     * direct is a free string, and no format is checked here.
     */
    private String direct;
    private String uid;
    private String username;

    public String getAvatar() {
        return avatar;
    }

    public void setAvatar(String avatar) {
        this.avatar = avatar;
    }

    public int getGender() {
        return gender;
    }

    public void setGender(int gender) {
        this.gender = gender;
    }

    public int getIs_vip() {
        return is_vip;
    }

    public void setIs_vip(int is_vip) {
        this.is_vip = is_vip;
    }

    public int getUser_id() {
        return user_id;
    }

    public void setUser_id(int user_id) {
        this.user_id = user_id;
    }

    public int getIs_followed() {
        return is_followed;
    }

    public void setIs_followed(int is_followed) {
        this.is_followed = is_followed;
    }

    public String getDirect() {
        return direct;
    }

    public void setDirect(String direct) {
        this.direct = direct;
    }

    public String getUid() {
        return uid;
    }

    public void setUid(String uid) {
        this.uid = uid;
    }

    public String getUsername() {
        return username;
    }

    public void setUsername(String username) {
        this.username = username;
    }
}
