package com.pelmevex.app101945.entity.infoflowmodule;

import java.io.Serializable;

/** One user who liked a post (module 141 of a like list): who, and the link to their page. */
public class InfoFlowPraiseEntity implements Serializable {
    private int user_id;
    private String username;
    private String avatar;
    private String direct;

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

    public String getDirect() {
        return direct;
    }

    public void setDirect(String direct) {
        this.direct = direct;
    }
}
