/*
 * A data model with public fields and accessors, where several getters guard against null.
 * getDesc, getDirect, getName, getView_num, getSource_icon and getStart_date return an empty
 * string instead of null. getExpire_at unboxes the Long field and returns 0 when it is null. All
 * other getters return the stored value unchanged.
 */
package com.pelmevex.app101945.entity;

import com.qianfanyun.base.entity.common.CommonAttachEntity;

import java.util.List;

public class QfAdEntity {
    public int ad_id;
    public String ad_tag_color;
    public int ad_type;
    public String desc;
    public String direct;
    /**
     * Boxed so that an unset value can be null, unlike the int fields, which default to 0.
     */
    public Long expire_at;
    public int full_screen;
    public int load_type;
    public String name;
    public int position;
    public String start_date;
    public int start_at;
    public int time;
    public int time_skip;
    public String view_num;

    public int show_ad;
    public int show_pass_type;
    public String source_icon;

    /**
     * Returned by getAttach without a null guard, so it may be null.
     */
    public List<CommonAttachEntity> attach;

    public int getAd_id() {
        return ad_id;
    }

    /**
     * Unlike most string getters here, this one has no empty-string fallback and can return null.
     */
    public String getAd_tag_color() {
        return ad_tag_color;
    }

    public int getAd_type() {
        return ad_type;
    }

    public List<CommonAttachEntity> getAttach() {
        return attach;
    }

    /**
     * A null desc comes back as "", so callers cannot tell an unset value from an empty one.
     */
    public String getDesc() {
        return desc==null?"":desc;
    }

    public String getDirect() {
        return direct==null?"":direct;
    }

    /**
     * Unboxes to a primitive: a null expire_at returns 0, so an absent value and an explicit 0
     * look the same to callers.
     */
    public long getExpire_at() {
        return expire_at==null?0:expire_at;
    }

    public int getFull_screen() {
        return full_screen;
    }

    public int getLoad_type() {
        return load_type;
    }

    public String getName() {return name==null?"":name;}

    public int getPosition() {
        return position;
    }

    public int getStart_at() {
        return start_at;
    }

    public int getTime() {
        return time;
    }

    public int getTime_skip() {
        return time_skip;
    }

    public String getView_num() {
        return view_num==null?"":view_num;
    }

    public void setAd_id(int ad_id) {
        this.ad_id = ad_id;
    }

    public void setAd_tag_color(String ad_tag_color) {
        this.ad_tag_color = ad_tag_color;
    }

    public void setAd_type(int ad_type) {
        this.ad_type = ad_type;
    }

    public void setAttach(List<CommonAttachEntity> attach) {
        this.attach = attach;
    }

    public void setDesc(String desc) {
        this.desc = desc;
    }

    public void setDirect(String direct) {
        this.direct = direct;
    }

    /**
     * Accepts null, which getExpire_at later reports as 0.
     */
    public void setExpire_at(Long expire_at) {
        this.expire_at = expire_at;
    }

    public void setFull_screen(int full_screen) {
        this.full_screen = full_screen;
    }

    public void setLoad_type(int load_type) {
        this.load_type = load_type;
    }

    public void setName(String name) {  this.name = name;}

    public void setPosition(int position) {
        this.position = position;
    }

    public void setStart_at(int start_at) {
        this.start_at = start_at;
    }

    public void setTime(int time) {
        this.time = time;
    }

    public void setTime_skip(int time_skip) {
        this.time_skip = time_skip;
    }

    public void setView_num(String view_num) {
        this.view_num = view_num;
    }

    public int getShow_ad() {
        return show_ad;
    }

    public void setShow_ad(int show_ad) {
        this.show_ad = show_ad;
    }

    public int getShow_pass_type() {
        return show_pass_type;
    }

    public void setShow_pass_type(int show_pass_type) {
        this.show_pass_type = show_pass_type;
    }

    public String getSource_icon() {
        return source_icon==null?"":source_icon;
    }

    public void setSource_icon(String source_icon) {
        this.source_icon = source_icon;
    }

    public String getStart_date() {
        return start_date==null?"":start_date;
    }

    public void setStart_date(String start_date) {
        this.start_date = start_date;
    }

}
