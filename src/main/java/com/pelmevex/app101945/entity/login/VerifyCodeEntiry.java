package com.pelmevex.app101945.entity.login;

import java.io.Serializable;

public class VerifyCodeEntiry implements Serializable {
    private String data;
    private int ret;

    public String getData() {
        return data;
    }

    public void setData(String data) {
        this.data = data;
    }

    public int getRet() {
        return ret;
    }

    public void setRet(int ret) {
        this.ret = ret;
    }

    public static class DataEntity implements Serializable {
    }
}
