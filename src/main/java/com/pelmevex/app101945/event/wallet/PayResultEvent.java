/*
 * Pairs the int result code with the rewardId it concerns; a fresh instance reads 0 for both, and
 * 0 is not the success code.
 */
package com.pelmevex.app101945.event.wallet;

/**
 * Result of a reward payment: resultCode 9000 is success.
 */
public class PayResultEvent {
    private int resultCode;
    private int rewardId;

    public int getResultCode() {
        return resultCode;
    }

    public void setResultCode(int resultCode) {
        this.resultCode = resultCode;
    }

    public int getRewardId() {
        return rewardId;
    }

    public void setRewardId(int rewardId) {
        this.rewardId = rewardId;
    }
}
