/*
 * Gift section data: a format code, a text, a count and a user list, each a public field with a
 * plain getter and setter.
 */
package com.pelmevex.app101945.entity.pai.newpai;

import com.pelmevex.app101945.entity.common.CommonUserEntity;

import java.util.List;

/**
 * 最新的打赏礼物栏目
 */
public class PaiGiftEntity {

    public int format;
    public String gift_beg_txt;
    /**
     * gift_num is stored on its own; nothing here keeps it equal to users.size(), and users stays
     * null until set.
     */
    public int gift_num;

    public List<CommonUserEntity> users;

    public int getFormat() {
        return format;
    }

    public void setFormat(int format) {
        this.format = format;
    }

    public String getGift_beg_txt() {
        return gift_beg_txt;
    }

    public void setGift_beg_txt(String gift_beg_txt) {
        this.gift_beg_txt = gift_beg_txt;
    }

    public int getGift_num() {
        return gift_num;
    }

    public void setGift_num(int gift_num) {
        this.gift_num = gift_num;
    }

    public List<CommonUserEntity> getUsers() {
        return users;
    }

    public void setUsers(List<CommonUserEntity> users) {
        this.users = users;
    }
}
