/*
 * Header data for a person: remark_name, an attach of CommonAttachEntity, a CommonUserEntity user,
 * an int cover and the hot, follows and fans strings, all with plain accessors.
 */
package com.pelmevex.app101945.entity.my;

import com.qianfanyun.base.entity.common.CommonAttachEntity;
import com.pelmevex.app101945.entity.common.CommonUserEntity;

public class PersonHeadItemEntity {

    /**
     * Declared apart from the other fields but behaves like them.
     */
    public String remark_name;

    public String getRemark_name() {
        return remark_name;
    }

    public void setRemark_name(String remark_name) {
        this.remark_name = remark_name;
    }

    public CommonAttachEntity attach;
    public CommonUserEntity user;
    /**
     * cover is an int while hot, follows and fans are Strings, so those values must be parsed
     * before arithmetic and may be null.
     */
    public int cover;
    public String hot;
    public String follows;
    public String fans;

    public CommonAttachEntity getAttach() {
        return attach;
    }

    public CommonUserEntity getUser() {
        return user;
    }

    public int getCover() {
        return cover;
    }

    public String getHot() {
        return hot;
    }

    public String getFollows() {
        return follows;
    }

    public String getFans() {
        return fans;
    }

    public void setAttach(CommonAttachEntity attach) {
        this.attach = attach;
    }

    public void setUser(CommonUserEntity user) {
        this.user = user;
    }

    public void setCover(int cover) {
        this.cover = cover;
    }

    public void setHot(String hot) {
        this.hot = hot;
    }

    public void setFollows(String follows) {
        this.follows = follows;
    }

    public void setFans(String fans) {
        this.fans = fans;
    }

}
