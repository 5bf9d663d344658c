/*
 * Mutable event reporting a payment outcome: its code and message, the order and reward ids, a
 * page tag and an optional JS function name.
 */
package com.qianfanyun.base.entity.event.my;

/**
 * Result of a payment: resultCode 9000 is success, resultText the message.
 */
public class PayResultEvent {
    private String tag;
    /**
     * Defaults to 0, which is not the 9000 success code, so an event whose code was never set does
     * not read as success.
     */
    private int resultCode;
    private String resultText;
    /**
     * The order id is an int here, unlike the String orderId that GiftResultEvent carries, so the
     * two cannot be passed between events without conversion.
     */
    private int orderId;
    private String functionName;
    private int rewardId;

    public String getTag() {
        return tag;
    }

    public void setTag(String tag) {
        this.tag = tag;
    }

    public int getResultCode() {
        return resultCode;
    }

    public void setResultCode(int resultCode) {
        this.resultCode = resultCode;
    }

    public String getResultText() {
        return resultText;
    }

    public void setResultText(String resultText) {
        this.resultText = resultText;
    }

    public int getOrderId() {
        return orderId;
    }

    public void setOrderId(int orderId) {
        this.orderId = orderId;
    }

    public String getFunctionName() {
        return functionName;
    }

    public void setFunctionName(String functionName) {
        this.functionName = functionName;
    }

    /** The reward (tip) the payment was for, on a thread page. */
    public int getRewardId() {
        return rewardId;
    }

    public void setRewardId(int rewardId) {
        this.rewardId = rewardId;
    }
}
