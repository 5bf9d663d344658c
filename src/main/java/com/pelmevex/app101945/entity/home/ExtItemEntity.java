/*
 * Groups four int flags with an optional ChatInfo made of user_id, username and avatar strings, as
 * one serializable block. Every member is a direct accessor with no checks.
 */
package com.pelmevex.app101945.entity.home;

import java.io.Serializable;

public class ExtItemEntity implements Serializable {
    /**
     * Each of the four ints defaults to 0 when unset, so a missing value looks the same as an
     * explicit 0.
     */
    private int is_logoff;
    private int login_vip;
    private int chat_unlock;
    private int chat_unlock_card;
    /**
     * This stays null until setChat_info is called, so a caller of getChat_info().getUser_id()
     * must check it first.
     */
    private ChatInfo chat_info;

    public int getIs_logoff() {
        return is_logoff;
    }

    public void setIs_logoff(int is_logoff) {
        this.is_logoff = is_logoff;
    }

    public int getLogin_vip() {
        return login_vip;
    }

    public void setLogin_vip(int login_vip) {
        this.login_vip = login_vip;
    }

    public int getChat_unlock() {
        return chat_unlock;
    }

    public void setChat_unlock(int chat_unlock) {
        this.chat_unlock = chat_unlock;
    }

    public int getChat_unlock_card() {
        return chat_unlock_card;
    }

    public void setChat_unlock_card(int chat_unlock_card) {
        this.chat_unlock_card = chat_unlock_card;
    }

    public ChatInfo getChat_info() {
        return chat_info;
    }

    public void setChat_info(ChatInfo chat_info) {
        this.chat_info = chat_info;
    }

    /**
     * This class must stay Serializable. Serializing an ExtItemEntity with a non-null chat_info
     * also writes this object, and a non-serializable value would raise NotSerializableException.
     */
    public static class ChatInfo implements Serializable {
        private String user_id;
        private String username;
        private String avatar;

        public String getUser_id() {
            return user_id;
        }

        public void setUser_id(String user_id) {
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
