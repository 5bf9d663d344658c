/*
 * Holds a live entry's gift_num as text, an int live_num (0 until set) and a nested User with
 * avatar and username. LiveRoomEntity reuses that nested User for its own user field.
 */
package com.pelmevex.app101945.entity.live;

import java.io.Serializable;

public class LiveEntity implements Serializable {
    private String gift_num;
    private int live_num;
    /**
     * Null until setUser is called, so callers reading the avatar or name through getUser() must
     * check it first.
     */
    private User user;

    public String getGift_num() {
        return gift_num;
    }

    public void setGift_num(String gift_num) {
        this.gift_num = gift_num;
    }

    public int getLive_num() {
        return live_num;
    }

    public void setLive_num(int live_num) {
        this.live_num = live_num;
    }

    public User getUser() {
        return user;
    }

    public void setUser(User user) {
        this.user = user;
    }

    /**
     * Serializable because LiveEntity and LiveRoomEntity keep it in fields. Without it, Java
     * serialization of either would throw NotSerializableException on a non-null user.
     */
    public static class User implements Serializable {
        private String avatar;
        private String username;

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
    }
}
