/*
 * Wraps an int ret with a list of DataEntity items, each adding no members to PaiActiveEntity.
 * PaiTotalActiveEntity extends this class, so both lists share the same shape.
 */
package com.pelmevex.app101945.entity.pai;

import java.io.Serializable;
import java.util.List;

public class Pai24hActiveEntity implements Serializable {
    private List<DataEntity> data;
    private int ret;

    public List<DataEntity> getData() {
        return data;
    }

    public void setData(List<DataEntity> data) {
        this.data = data;
    }

    public int getRet() {
        return ret;
    }

    public void setRet(int ret) {
        this.ret = ret;
    }

    /** One active user (PaiActiveEntity's fields). */
    public static class DataEntity extends PaiActiveEntity implements Serializable {
    }
}
