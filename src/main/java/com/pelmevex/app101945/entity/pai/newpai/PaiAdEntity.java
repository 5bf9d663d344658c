/*
 * Holds one ad's attachment, direct text and timing as public fields, with matching getters and
 * setters that only read or assign them.
 */
package com.pelmevex.app101945.entity.pai.newpai;

import com.qianfanyun.base.entity.common.CommonAttachEntity;

/**
 *  滚动广告
 */
public class PaiAdEntity {

    public CommonAttachEntity attach;
    public String direct;
    /**
     * Long, not long, so getExpire_at returns null when unset, and unboxing that into a long
     * throws NullPointerException; start_at and time are ints and read 0 instead.
     */
    public Long expire_at;
    /**
     * full_screen and show_ad are ints defaulting to 0; no method here turns them into flags.
     */
    public int full_screen;
    public int show_ad;
    public int start_at;
    public int time;

    public CommonAttachEntity getAttach() {
        return attach;
    }

    public void setAttach(CommonAttachEntity attach) {
        this.attach = attach;
    }

    public String getDirect() {
        return direct;
    }

    public void setDirect(String direct) {
        this.direct = direct;
    }

    public Long getExpire_at() {
        return expire_at;
    }

    public void setExpire_at(Long expire_at) {
        this.expire_at = expire_at;
    }

    public int getFull_screen() {
        return full_screen;
    }

    public void setFull_screen(int full_screen) {
        this.full_screen = full_screen;
    }

    public int getShow_ad() {
        return show_ad;
    }

    public void setShow_ad(int show_ad) {
        this.show_ad = show_ad;
    }

    public int getStart_at() {
        return start_at;
    }

    public void setStart_at(int start_at) {
        this.start_at = start_at;
    }

    public int getTime() {
        return time;
    }

    public void setTime(int time) {
        this.time = time;
    }
}
