/*
 * Carries a gift's cover, id and name as three strings with plain getters and setters; no method
 * checks or changes a value, so each field stays null until it is set.
 */
package com.pelmevex.app101945.entity.gift;

import java.io.Serializable;

public class GiftDialogEntity implements Serializable {
    private String cover;
    private String gid;
    private String name;

    public String getCover() {
        return cover;
    }

    public void setCover(String cover) {
        this.cover = cover;
    }

    public String getGid() {
        return gid;
    }

    public void setGid(String gid) {
        this.gid = gid;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }
}
