/*
 * Serializable record for one followed user's post: ids, the author's name and avatar, the
 * content, a link string and like data, all copied in and out through accessors. No
 * serialVersionUID is declared, so the runtime derives one from the class shape; adding or
 * removing a field makes older serialized copies fail to read back.
 */
package com.qianfanyun.base.entity.follow;

import java.io.Serializable;

/** A post of a followed user in the follow row: who, what, its link and its likes. */
public class InfoFollowEntity implements Serializable {
    /**
     * The like count is a String, not an int, so it is shown as given and is never summed or
     * compared numerically here.
     */
    private String like_num;
    /**
     * An int like flag written through set_like; it is 0 until set, and any int is kept.
     */
    private int is_like;
    private int id;
    private int user_id;
    private String username;
    private String avatar;
    private String content;
    private String direct;

    public String getLike_num() {
        return like_num;
    }

    public void setLike_num(String like_num) {
        this.like_num = like_num;
    }

    public int getIs_like() {
        return is_like;
    }

    public void set_like(int is_like) {
        this.is_like = is_like;
    }

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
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

    public String getAvatar() {
        return avatar;
    }

    public void setAvatar(String avatar) {
        this.avatar = avatar;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public String getDirect() {
        return direct;
    }

    public void setDirect(String direct) {
        this.direct = direct;
    }
}
