/*
 * Pairs an int ret with a DataEntity that holds one int id.
 */
package com.pelmevex.app101945.entity;

import java.io.Serializable;

public class SimpleReplyEntity implements Serializable {
    /**
     * This is null until set, so getData().getId() throws NullPointerException when data was never
     * filled; check it first.
     */
    private DataEntity data;
    /**
     * Reads 0 when unset.
     */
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
        private int id;

        public int getId() {
            return id;
        }

        public void setId(int id) {
            this.id = id;
        }
    }
}
