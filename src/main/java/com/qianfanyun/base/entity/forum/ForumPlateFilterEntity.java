/*
 * Serializable pair of a display name and an int sortid; sortid is 0 until set, and neither field
 * is validated.
 */
package com.qianfanyun.base.entity.forum;

import java.io.Serializable;

public class ForumPlateFilterEntity implements Serializable {
    private String name;
    private int sortid;

    public int getSortid() {
        return sortid;
    }

    public void setSortid(int sortid) {
        this.sortid = sortid;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }
}
