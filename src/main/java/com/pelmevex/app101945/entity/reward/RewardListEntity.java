package com.pelmevex.app101945.entity.reward;

import java.io.Serializable;
import java.util.List;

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

    public static class DataEntity implements Serializable {
        private List<String> cash;
        private List<String> gold;

        public List<String> getCash() {
            return cash;
        }

        public void setCash(List<String> cash) {
            this.cash = cash;
        }

        public List<String> getGold() {
            return gold;
        }

        public void setGold(List<String> gold) {
            this.gold = gold;
        }
    }
}
