/*
 * Holds a nickname, a nullable need_change flag and a list of strings, all with direct accessors
 * and no checks.
 */
package com.pelmevex.app101945.entity.home;

import java.io.Serializable;
import java.util.List;

public class NameInfoEntity implements Serializable {
    /**
     * This is a boxed Integer, so it is null when unset; unboxing it to int then throws
     * NullPointerException.
     */
    private Integer need_change;
    private String nickname;
    private List<String> list;

    public Integer getNeed_change() {
        return need_change;
    }

    public void setNeed_change(Integer need_change) {
        this.need_change = need_change;
    }

    public String getNickname() {
        return nickname;
    }

    public void setNickname(String nickname) {
        this.nickname = nickname;
    }

    public List<String> getList() {
        return list;
    }

    public void setList(List<String> list) {
        this.list = list;
    }
}
