/*
 * Describes one collection folder: an int id, a name, an item total and an isDefault flag stored
 * as an int rather than a boolean. All int fields default to 0 until their setters run, so an
 * unset id and an id of 0 look the same.
 */
package com.qianfanyun.base.entity.my;

import java.io.Serializable;

public class CollectFolderEntity implements Serializable {
    private String name;
    private int total;
    private int isDefault;
    private int id;

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public int getTotal() {
        return total;
    }

    public void setTotal(int total) {
        this.total = total;
    }

    public int getIsDefault() {
        return isDefault;
    }

    public void setIsDefault(int isDefault) {
        this.isDefault = isDefault;
    }

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }
}
