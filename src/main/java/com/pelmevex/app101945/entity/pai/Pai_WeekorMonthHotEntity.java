package com.pelmevex.app101945.entity.pai;

import java.io.Serializable;
import java.util.List;

public class Pai_WeekorMonthHotEntity implements Serializable {
    private List<String> data;
    private int ret;

    public List<String> getData() {
        return data;
    }

    public void setData(List<String> data) {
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
