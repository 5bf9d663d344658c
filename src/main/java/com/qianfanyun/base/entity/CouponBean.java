/*
 * Holds a coupon record with its ids, status, name and a nested User; everything, including User,
 * implements Serializable so the record can be written as one object.
 */
package com.qianfanyun.base.entity;

import java.io.Serializable;

public class CouponBean implements Serializable {
    /**
     * user_coupon_id and user_get_status are ints and read 0 when never set.
     */
    private int user_coupon_id;
    private int user_get_status;
    private String name;
    /**
     * Null until set, so reading the holder's name through getUser().getUsername() needs a null
     * check first.
     */
    private User user;

    public int getUser_coupon_id() {
        return user_coupon_id;
    }

    public void setUser_coupon_id(int user_coupon_id) {
        this.user_coupon_id = user_coupon_id;
    }

    public int getUser_get_status() {
        return user_get_status;
    }

    public void setUser_get_status(int user_get_status) {
        this.user_get_status = user_get_status;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public User getUser() {
        return user;
    }

    public void setUser(User user) {
        this.user = user;
    }

    /** The user who holds the coupon. */
    public static class User implements Serializable {
        private String username;

        public String getUsername() {
            return username;
        }

        public void setUsername(String username) {
            this.username = username;
        }
    }
}
