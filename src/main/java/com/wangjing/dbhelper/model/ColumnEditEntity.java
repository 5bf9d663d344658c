/*
 * Serializable value object for one channel column tab, so it can be put in a Bundle or Intent.
 * All four fields start as 0 or null and change only through the setters.
 */
package com.wangjing.dbhelper.model;

import com.qianfanyun.base.entity.channel.ChannelAuthEntity;

import java.io.Serializable;

/** One column tab of a channel: its id, name, kind ("forum" or "topic") and rights. */
public class ColumnEditEntity implements Serializable {
    private int tab_id;
    private String tab_name;
    private String type;
    /**
     * Rights of this tab; null until setAuth is called, so readers must check it.
     */
    private ChannelAuthEntity auth;

    public int getTab_id() {
        return tab_id;
    }

    public void setTab_id(int tab_id) {
        this.tab_id = tab_id;
    }

    public String getTab_name() {
        return tab_name;
    }

    public void setTab_name(String tab_name) {
        this.tab_name = tab_name;
    }

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public ChannelAuthEntity getAuth() {
        return auth;
    }

    public void setAuth(ChannelAuthEntity auth) {
        this.auth = auth;
    }
}
