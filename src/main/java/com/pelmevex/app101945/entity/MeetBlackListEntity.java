/*
 * Holds a list of blocked users; each item carries an int user_id, a username and an avatar
 * string, and the outer object does nothing but wrap that list.
 */
package com.pelmevex.app101945.entity;

import java.io.Serializable;
import java.util.List;

public class MeetBlackListEntity implements Serializable {
    /**
     * This list stays null until setList is called. The setter keeps the caller's list itself, not
     * a copy, so later changes to that list show up here.
     */
    private List<MeetBlackListItem> list;

    public List<MeetBlackListItem> getList() {
        return list;
    }

    public void setList(List<MeetBlackListItem> list) {
        this.list = list;
    }

    public static class MeetBlackListItem implements Serializable {
        private int user_id;
        private String username;
        private String avatar;

        public int getUser_id() {
            return user_id;
        }

        public void setUser_id(int user_id) {
            this.user_id = user_id;
        }

        public String getUsername() {
            return username;
        }

        public void setUsername(String username) {
            this.username = username;
        }

        public String getAvatar() {
            return avatar;
        }

        public void setAvatar(String avatar) {
            this.avatar = avatar;
        }
    }
}
