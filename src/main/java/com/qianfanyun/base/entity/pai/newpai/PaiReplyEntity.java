/*
 * Models a reply that can hold nested replies: items is a list of further PaiReplyEntity objects,
 * each with its own content, id, username, attaches and items, forming a tree of any depth.
 */
package com.qianfanyun.base.entity.pai.newpai;

import com.qianfanyun.base.entity.AttachesEntity;

import java.io.Serializable;
import java.util.List;

public class PaiReplyEntity implements Serializable {
    private List<AttachesEntity> attaches;
    private String content;
    private int id;
    /**
     * May be null at any level, so code walking the tree must check before iterating; its size is
     * unrelated to the text in reply_num.
     */
    private List<PaiReplyEntity> items;
    private String reply_num;
    private String username;

    public List<AttachesEntity> getAttaches() {
        return attaches;
    }

    public void setAttaches(List<AttachesEntity> attaches) {
        this.attaches = attaches;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public List<PaiReplyEntity> getItems() {
        return items;
    }

    public void setItems(List<PaiReplyEntity> items) {
        this.items = items;
    }

    public String getReply_num() {
        return reply_num;
    }

    public void setReply_num(String reply_num) {
        this.reply_num = reply_num;
    }

    public String getUsername() {
        return username;
    }

    public void setUsername(String username) {
        this.username = username;
    }
}
