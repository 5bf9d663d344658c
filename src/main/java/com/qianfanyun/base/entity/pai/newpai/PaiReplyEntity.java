package com.qianfanyun.base.entity.pai.newpai;

import java.io.Serializable;
import java.util.List;

public class PaiReplyEntity implements Serializable {
    private String attaches;
    private String content;
    private int id;
    private List<PaiReplyEntity> items;
    private String reply_num;

    public String getAttaches() {
        return attaches;
    }

    public void setAttaches(String attaches) {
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
}
