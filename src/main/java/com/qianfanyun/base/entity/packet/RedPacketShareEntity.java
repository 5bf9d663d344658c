package com.qianfanyun.base.entity.packet;

import java.io.Serializable;

public class RedPacketShareEntity implements Serializable {
    public static class DataBean implements Serializable {
        private String list;

        public String getList() {
            return list;
        }

        public void setList(String list) {
            this.list = list;
        }
    }
}
