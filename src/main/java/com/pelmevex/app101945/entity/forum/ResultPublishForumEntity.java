/*
 * Holds an int ret and a DataEntity with an int tid and a tips string.
 */
package com.pelmevex.app101945.entity.forum;

import java.io.Serializable;

public class ResultPublishForumEntity implements Serializable {
    /**
     * This is null until set, so getData().getTid() needs a null check first. A tid of 0 is what
     * an unset int reads.
     */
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
        /**
         * tips is null when unset, so display code needs a null check before showing it.
         */
        private String tips;
        /** The published thread. */
        private int tid;

        public int getTid() {
            return tid;
        }

        public void setTid(int tid) {
            this.tid = tid;
        }

        public String getTips() {
            return tips;
        }

        public void setTips(String tips) {
            this.tips = tips;
        }
    }
}
