/*
 * Holds an atName string together with an integer user_id. Both are given to the only constructor
 * and can be replaced through setters; there is no no-argument constructor.
 */
package com.pelmevex.app101945.entity;

public class NewAtInfo {
    private String atName;
    private int user_id;

    public NewAtInfo(String atName, int user_id) {
        this.atName = atName;
        this.user_id = user_id;
    }

    public String getAtName() {
        return atName;
    }

    public int getUser_id() {
        return user_id;
    }

    public void setAtName(String atName) {
        this.atName = atName;
    }

    public void setUser_id(int user_id) {
        this.user_id = user_id;
    }
}
