/*
 * Wraps one PaiReplyEntity from the base library's newpai package as data. getData returns null
 * until setData is called.
 */
package com.pelmevex.app101945.entity.pai.newpai;

import java.io.Serializable;

public class PaiReplyResultEntity implements Serializable {
    private com.qianfanyun.base.entity.pai.newpai.PaiReplyEntity data;

    public com.qianfanyun.base.entity.pai.newpai.PaiReplyEntity getData() {
        return data;
    }

    public void setData(com.qianfanyun.base.entity.pai.newpai.PaiReplyEntity data) {
        this.data = data;
    }
}
