package com.qianfanyun.base.entity.follow;

import java.io.Serializable;

public class InfoFollowEntity implements Serializable {
    private String like_num;
    private int is_like;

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
}
