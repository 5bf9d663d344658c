/*
 * The outer class only namespaces MyRewardBalanceData, which holds one reward entry. Each entry
 * has an amount, a date and a desc, and records where it came from with sourceid, sourcelink and
 * an int sourcetype. It also nests a UserEntity with avatar, username and an int is_vip. Both
 * nested classes are static, so each can be built on its own. Both are Serializable, so an entry
 * and its user can go through Java serialization as one object graph.
 */
package com.pelmevex.app101945.entity.my;

import java.io.Serializable;

public class MyRewardBalanceEntity implements Serializable {
    public static class MyRewardBalanceData implements Serializable {
        private String amount;
        private String date;
        private String desc;
        private String sourceid;
        private String sourcelink;
        /**
         * An int, so an unset value reads 0 and cannot be told apart from an explicit 0.
         */
        private int sourcetype;
        /**
         * Null until setUser is called, so code reading getUser().getUsername() must check it
         * first.
         */
        private UserEntity user;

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

        public String getDesc() {
            return desc;
        }

        public void setDesc(String desc) {
            this.desc = desc;
        }

        public String getSourceid() {
            return sourceid;
        }

        public void setSourceid(String sourceid) {
            this.sourceid = sourceid;
        }

        public String getSourcelink() {
            return sourcelink;
        }

        public void setSourcelink(String sourcelink) {
            this.sourcelink = sourcelink;
        }

        public int getSourcetype() {
            return sourcetype;
        }

        public void setSourcetype(int sourcetype) {
            this.sourcetype = sourcetype;
        }

        public UserEntity getUser() {
            return user;
        }

        public void setUser(UserEntity user) {
            this.user = user;
        }

        public static class UserEntity implements Serializable {
            private String avatar;
            /**
             * An int flag rather than a boolean. setIs_vip stores any value without a range check,
             * so 2 or -1 are kept as they are.
             */
            private int is_vip;
            private String username;

            public String getAvatar() {
                return avatar;
            }

            public void setAvatar(String avatar) {
                this.avatar = avatar;
            }

            public int getIs_vip() {
                return is_vip;
            }

            public void setIs_vip(int is_vip) {
                this.is_vip = is_vip;
            }

            public String getUsername() {
                return username;
            }

            public void setUsername(String username) {
                this.username = username;
            }
        }
    }
}
