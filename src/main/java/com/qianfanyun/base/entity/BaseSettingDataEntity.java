/*
 * Groups gold_url, the open_buy_gold and open_pay ints and a nested InitIndexEntity into one
 * serializable object; ints read 0 and the others null when unset.
 */
package com.qianfanyun.base.entity;

import java.io.Serializable;

public class BaseSettingDataEntity implements Serializable {
    private String gold_url;
    private int open_buy_gold;
    private int open_pay;
    /**
     * Held by reference; InitIndexEntity and its nested entries are Serializable, so the whole
     * tree serializes with this object.
     */
    private com.qianfanyun.base.entity.InitIndexEntity initIndexEntity;

    public String getGold_url() {
        return gold_url;
    }

    public void setGold_url(String gold_url) {
        this.gold_url = gold_url;
    }

    public int getOpen_buy_gold() {
        return open_buy_gold;
    }

    public void setOpen_buy_gold(int open_buy_gold) {
        this.open_buy_gold = open_buy_gold;
    }

    public int getOpen_pay() {
        return open_pay;
    }

    public void setOpen_pay(int open_pay) {
        this.open_pay = open_pay;
    }

    public com.qianfanyun.base.entity.InitIndexEntity getInitIndexEntity() {
        return initIndexEntity;
    }

    public void setInitIndexEntity(com.qianfanyun.base.entity.InitIndexEntity initIndexEntity) {
        this.initIndexEntity = initIndexEntity;
    }
}
