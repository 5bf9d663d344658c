/*
 * Wraps an int ret with a nested DataEntity that holds an int open flag. The flag is read through
 * getData().getOpen().
 */
package com.pelmevex.app101945.entity.login;

import java.io.Serializable;

/** The older screens' image-captcha answer: whether a captcha is asked for (data.open 1). */
public class VerifyCodeEntiry implements Serializable {
    /**
     * Null until setData is called, so getData().getOpen() throws NullPointerException on an
     * instance that was never filled. Unset ret and open read 0.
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
        private int open;

        public int getOpen() {
            return open;
        }

        public void setOpen(int open) {
            this.open = open;
        }
    }
}
