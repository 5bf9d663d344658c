package com.qianfanyun.base.entity.packet;

import java.io.Serializable;
import java.util.List;

public class RedPacketShareEntity implements Serializable {
    public static class DataBean implements Serializable {
        /** The sum of the cash of every packet of the list's mode, shown above the list. */
        private String total_amount;
        private List<ListBean> list;

        public String getTotal_amount() {
            return total_amount;
        }

        public void setTotal_amount(String total_amount) {
            this.total_amount = total_amount;
        }

        public List<ListBean> getList() {
            return list;
        }

        public void setList(List<ListBean> list) {
            this.list = list;
        }
    }

    /** One shared cash red packet: who it came from or went to, what it says, its amount and time. */
    public static class ListBean implements Serializable {
        private String avatar;
        private String username;
        private String desc;
        private String amount;
        private String date;

        public String getAvatar() {
            return avatar;
        }

        public void setAvatar(String avatar) {
            this.avatar = avatar;
        }

        public String getUsername() {
            return username;
        }

        public void setUsername(String username) {
            this.username = username;
        }

        public String getDesc() {
            return desc;
        }

        public void setDesc(String desc) {
            this.desc = desc;
        }

        public String getAmount() {
            return amount;
        }

        public void setAmount(String amount) {
            this.amount = amount;
        }

        public String getDate() {
            return date;
        }

        public void setDate(String date) {
            this.date = date;
        }
    }
}
