/*
 * Response wrapper with a ret code, a text message and a UserDataEntity payload. All three fields
 * are private, so they are reached only through getters and setters.
 */
package com.pelmevex.app101945.entity;

import com.wangjing.dbhelper.model.UserDataEntity;

public class UsersEntity{

    private int ret;
    private String text;
    private UserDataEntity data;

    public UserDataEntity getData() {
        return data;
    }

    public int getRet() {
        return ret;
    }

    public String getText() {
        return text;
    }

    public void setData(UserDataEntity data) {
        this.data = data;
    }

    public void setRet(int ret) {
        this.ret = ret;
    }

    public void setText(String text) {
        this.text = text;
    }

}
