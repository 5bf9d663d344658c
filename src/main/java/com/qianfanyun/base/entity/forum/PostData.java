/*
 * Pairs a string in data with a Params object in params; both start null and pass through the
 * accessors unchanged, with no checks or conversion.
 */
package com.qianfanyun.base.entity.forum;

import java.io.Serializable;

public class PostData implements Serializable {
    private String data;
    private com.qianfanyun.base.entity.forum.Params params;

    public String getData() {
        return data;
    }

    public void setData(String data) {
        this.data = data;
    }

    public com.qianfanyun.base.entity.forum.Params getParams() {
        return params;
    }

    public void setParams(com.qianfanyun.base.entity.forum.Params params) {
        this.params = params;
    }
}
