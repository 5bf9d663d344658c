package com.pelmevex.app101945.entity.chat;

import java.io.Serializable;

public class ResultContactsEntity implements Serializable {
    public static class ContactsDataEntity implements Serializable {
        private String fixed;
        private String list;

        public String getFixed() {
            return fixed;
        }

        public void setFixed(String fixed) {
            this.fixed = fixed;
        }

        public String getList() {
            return list;
        }

        public void setList(String list) {
            this.list = list;
        }
    }
}
