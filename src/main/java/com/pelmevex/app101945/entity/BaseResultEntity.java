/*
 * Serializable holder of a single integer result code, ret.
 */
package com.pelmevex.app101945.entity;

import java.io.Serializable;

public class BaseResultEntity implements Serializable {
    private int ret;

    public int getRet() {
        return ret;
    }

    public void setRet(int ret) {
        this.ret = ret;
    }
}
