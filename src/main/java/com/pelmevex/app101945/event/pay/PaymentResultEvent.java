/*
 * Gathers a web-started payment's result in one mutable object filled through setters: tag and
 * from, the status and payType codes, a SendPacketEntity, a gold amount, a reward id and name, an
 * error text and a callback name. Nothing is set at construction, so unset ints and the float read
 * 0 and unset objects read null. The class only stores these values; it checks none of them
 * against each other.
 */
package com.pelmevex.app101945.event.pay;

import com.qianfanyun.base.entity.packet.SendPacketEntity;

/**
 * Result of a payment started by a web page: status 1 paid, 2 failed; payType 3 reward, 4 red packet.
 */
public class PaymentResultEvent {
    private String tag;
    private int from;
    /**
     * Starts at 0, which is neither of the codes 1 and 2, so an unset status can be told apart
     * from paid or failed.
     */
    private int status;
    private int payType;
    private SendPacketEntity packetData;
    private float gold;
    private int rewardId;
    private String rewardName;
    private String error;
    private String callbackName;

    public String getTag() {
        return tag;
    }

    public void setTag(String tag) {
        this.tag = tag;
    }

    public int getFrom() {
        return from;
    }

    public void setFrom(int from) {
        this.from = from;
    }

    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public int getPayType() {
        return payType;
    }

    public void setPayType(int payType) {
        this.payType = payType;
    }

    public SendPacketEntity getPacketData() {
        return packetData;
    }

    public void setPacketData(SendPacketEntity packetData) {
        this.packetData = packetData;
    }

    public float getGold() {
        return gold;
    }

    public void setGold(float gold) {
        this.gold = gold;
    }

    public int getRewardId() {
        return rewardId;
    }

    public void setRewardId(int rewardId) {
        this.rewardId = rewardId;
    }

    public String getRewardName() {
        return rewardName;
    }

    public void setRewardName(String rewardName) {
        this.rewardName = rewardName;
    }

    public String getError() {
        return error;
    }

    public void setError(String error) {
        this.error = error;
    }

    public String getCallbackName() {
        return callbackName;
    }

    public void setCallbackName(String callbackName) {
        this.callbackName = callbackName;
    }
}
