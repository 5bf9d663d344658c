/*
 * Holds one reward-list response: an int ret beside a nested DataEntity whose two lists reuse the
 * balance record type from the my-rewards entity. Callers fill and read it through plain getters
 * and setters.
 */
package com.pelmevex.app101945.entity.reward;

import com.pelmevex.app101945.entity.my.MyRewardBalanceEntity.MyRewardBalanceData;

import java.io.Serializable;
import java.util.List;

/** A page of a post's rewards: money (cash) and gifts paid in gold (gold), newest first. */
public class RewardListEntity implements Serializable {
    private DataEntity data;
    private int ret;

    public DataEntity getData() {
        return data;
    }

    public void setData(DataEntity data) {
        this.data = data;
    }

    public int getRet() {
        return ret;
    }

    public void setRet(int ret) {
        this.ret = ret;
    }

    /**
     * DataEntity is itself Serializable because RewardListEntity keeps it in a field; without
     * that, serializing a list whose data is non-null would throw NotSerializableException.
     */
    public static class DataEntity implements Serializable {
        private List<MyRewardBalanceData> cash;
        private List<MyRewardBalanceData> gold;

        public List<MyRewardBalanceData> getCash() {
            return cash;
        }

        public void setCash(List<MyRewardBalanceData> cash) {
            this.cash = cash;
        }

        public List<MyRewardBalanceData> getGold() {
            return gold;
        }

        public void setGold(List<MyRewardBalanceData> gold) {
            this.gold = gold;
        }
    }
}
