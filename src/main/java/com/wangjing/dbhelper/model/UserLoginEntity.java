package com.wangjing.dbhelper.model;

import android.util.Base64;

import java.io.Serializable;

/** An account remembered on this device for the sign-in screen's drop-down: its id, name and password (kept Base64-encoded). */
public class UserLoginEntity implements Serializable {

    private int uid;
    private String userName;
    private String userPassword;

    public int getUid() {
        return uid;
    }

    public void setUid(int uid) {
        this.uid = uid;
    }

    public String getUserName() {
        return userName;
    }

    public void setUserName(String userName) {
        this.userName = userName;
    }

    public String getUserPassword() {
        return userPassword;
    }

    public void setUserPassword(String userPassword) {
        this.userPassword = userPassword;
    }

    /** The password as typed, or null when none was kept. */
    public String getDecodeUserPassword() {
        if (userPassword == null) {
            return null;
        }
        return new String(Base64.decode(userPassword, Base64.NO_WRAP));
    }
}
