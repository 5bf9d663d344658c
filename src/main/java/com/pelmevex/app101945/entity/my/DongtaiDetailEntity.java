/*
 * Detail record holding an id (tid), a title, an int time, like and view counts, a like flag and
 * an int type, plus side tags reused from TopicEntity.DataEntity and attachments as
 * CommonAttachEntity. All fields are public, with plain accessors that neither convert nor check
 * values.
 */
package com.pelmevex.app101945.entity.my;

import com.qianfanyun.base.entity.common.CommonAttachEntity;
import com.pelmevex.app101945.entity.pai.TopicEntity;

import java.util.List;

public class DongtaiDetailEntity {

    public int tid;
    public String title;
    public int time;
    /**
     * like_num and view_num are Strings, not numbers, so callers must parse them before any
     * arithmetic and handle null or non-numeric text.
     */
    public String like_num;
    public String view_num;
    /**
     * is_like is an int that starts at 0, and the setter stores any value without limiting it to 0
     * or 1.
     */
    public int is_like;
    public List<TopicEntity.DataEntity> side_tags;
    public List<CommonAttachEntity> attaches;
    public int type;

    public int getTid() {
        return tid;
    }

    public String getTitle() {
        return title;
    }

    public int getTime() {
        return time;
    }

    public String getLike_num() {
        return like_num;
    }

    public String getView_num() {
        return view_num;
    }

    public int getIs_like() {
        return is_like;
    }

    public List<TopicEntity.DataEntity> getSide_tags() {
        return side_tags;
    }

    public List<CommonAttachEntity> getAttaches() {
        return attaches;
    }

    public int getType() {
        return type;
    }

    public void setTid(int tid) {
        this.tid = tid;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public void setTime(int time) {
        this.time = time;
    }

    public void setLike_num(String like_num) {
        this.like_num = like_num;
    }

    public void setView_num(String view_num) {
        this.view_num = view_num;
    }

    public void setIs_like(int is_like) {
        this.is_like = is_like;
    }

    public void setSide_tags(List<TopicEntity.DataEntity> side_tags) {
        this.side_tags = side_tags;
    }

    public void setAttaches(List<CommonAttachEntity> attaches) {
        this.attaches = attaches;
    }

    public void setType(int type) {
        this.type = type;
    }


}
