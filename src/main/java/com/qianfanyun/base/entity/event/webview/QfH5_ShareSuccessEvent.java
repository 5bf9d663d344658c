/*
 * Holds the int platform type of a successful share; it is 0 until set.
 */
package com.qianfanyun.base.entity.event.webview;

public class QfH5_ShareSuccessEvent {
    private int platType;

    public int getPlatType() {
        return platType;
    }

    public void setPlatType(int platType) {
        this.platType = platType;
    }
}
