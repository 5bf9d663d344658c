/*
 * The outer class only namespaces PaiFriendMeetData, which holds one page of int flags (login_vip,
 * meet_allow, have_more, is_full). It also holds a list of PaiFriendMeetList users, each with
 * user_id, user_avatar, user_name and an int is_vip. The nested classes are static and
 * Serializable, so a whole page can be built or serialized without an outer instance.
 */
package com.pelmevex.app101945.entity.pai;

import java.io.Serializable;
import java.util.List;

public class PaiFriendMeetEntity implements Serializable {
    public static class PaiFriendMeetData implements Serializable {
        private int login_vip;
        private int meet_allow;
        /**
         * An int flag stored unchecked. When unset it reads 0, the same as an explicit 0, so a
         * never-filled page looks like one with have_more 0.
         */
        private int have_more;
        private int is_full;
        /**
         * Null until setList is called. The list is kept by reference, so changes to the passed
         * list show through getList.
         */
        private List<PaiFriendMeetList> list;

        public int getLogin_vip() {
            return login_vip;
        }

        public void setLogin_vip(int login_vip) {
            this.login_vip = login_vip;
        }

        public int getMeet_allow() {
            return meet_allow;
        }

        public void setMeet_allow(int meet_allow) {
            this.meet_allow = meet_allow;
        }

        public int getHave_more() {
            return have_more;
        }

        public void setHave_more(int have_more) {
            this.have_more = have_more;
        }

        public int getIs_full() {
            return is_full;
        }

        public void setIs_full(int is_full) {
            this.is_full = is_full;
        }

        public List<PaiFriendMeetList> getList() {
            return list;
        }

        public void setList(List<PaiFriendMeetList> list) {
            this.list = list;
        }

        public static class PaiFriendMeetList implements Serializable {
            private int user_id;
            private String user_avatar;
            private String user_name;
            private int is_vip;

            public int getUser_id() {
                return user_id;
            }

            public void setUser_id(int user_id) {
                this.user_id = user_id;
            }

            public String getUser_avatar() {
                return user_avatar;
            }

            public void setUser_avatar(String user_avatar) {
                this.user_avatar = user_avatar;
            }

            public String getUser_name() {
                return user_name;
            }

            public void setUser_name(String user_name) {
                this.user_name = user_name;
            }

            public int getIs_vip() {
                return is_vip;
            }

            public void setIs_vip(int is_vip) {
                this.is_vip = is_vip;
            }
        }
    }
}
