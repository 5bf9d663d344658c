/*
 * Mutable event reporting a gift send: the page tag, an int success flag, the order id, what to
 * display, and an optional JS callback name.
 */
package com.qianfanyun.base.entity.event.gift;

import com.pelmevex.app101945.entity.gift.GiftDisplayEntity;

/**
 * Result of sending a gift: isSuccess 1 when sent.
 */
public class GiftResultEvent {
    private String tag;
    /**
     * Compared as an int, not a boolean, and it stays 0 until set, which is not the value 1 that
     * means sent.
     */
    private int isSuccess;
    private String orderId;
    private GiftDisplayEntity displayEntity;
    /**
     * Null when no web page callback is attached; nothing in this class requires it.
     */
    private String jsCallbackName;

    public String getTag() {
        return tag;
    }

    public void setTag(String tag) {
        this.tag = tag;
    }

    public int getIsSuccess() {
        return isSuccess;
    }

    public void setIsSuccess(int isSuccess) {
        this.isSuccess = isSuccess;
    }

    public String getOrderId() {
        return orderId;
    }

    public void setOrderId(String orderId) {
        this.orderId = orderId;
    }

    public GiftDisplayEntity getDisplayEntity() {
        return displayEntity;
    }

    public void setDisplayEntity(GiftDisplayEntity displayEntity) {
        this.displayEntity = displayEntity;
    }

    public String getJsCallbackName() {
        return jsCallbackName;
    }

    public void setJsCallbackName(String jsCallbackName) {
        this.jsCallbackName = jsCallbackName;
    }
}
