/*
 * Pairs an int result code with a string order id; until set, the code reads 0, which is not the
 * success code.
 */
package com.pelmevex.app101945.event.pay;

/**
 * Result of a payment: code 9000 is success.
 */
public class PayResultEvent {
    private int code;
    private String orderId;

    public int getCode() {
        return code;
    }

    public void setCode(int code) {
        this.code = code;
    }

    public String getOrderId() {
        return orderId;
    }

    public void setOrderId(String orderId) {
        this.orderId = orderId;
    }
}
