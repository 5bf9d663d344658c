/*
 * Holds just a nickname String, which stays null until setNickname is called.
 */
package com.pelmevex.app101945.entity.my;

import java.io.Serializable;

public class BasicInfoEntity implements Serializable {
    private String nickname;

    public String getNickname() {
        return nickname;
    }

    public void setNickname(String nickname) {
        this.nickname = nickname;
    }
}
