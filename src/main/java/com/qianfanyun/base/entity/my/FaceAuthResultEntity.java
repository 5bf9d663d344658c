/*
 * Holds a single int status, stored and returned as given; it reads 0 until set.
 */
package com.qianfanyun.base.entity.my;

import java.io.Serializable;

public class FaceAuthResultEntity implements Serializable {
    private int status;

    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }
}
