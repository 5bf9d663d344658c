package com.pelmevex.app101945.entity.chat;

import java.io.Serializable;
import java.util.List;

public class WalletEntity implements Serializable {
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
        private String detail_url;
        private List<String> list;

        public String getDetail_url() {
            return detail_url;
        }

        public void setDetail_url(String detail_url) {
            this.detail_url = detail_url;
        }

        public List<String> getList() {
            return list;
        }

        public void setList(List<String> list) {
            this.list = list;
        }
    }
    public static class WalletDetailData implements Serializable {
        public static class WalletMessageData implements Serializable {
        }
    }
}
