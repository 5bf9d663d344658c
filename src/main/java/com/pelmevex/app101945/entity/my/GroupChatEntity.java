/*
 * One group chat entry: a numeric gid, name, desc and cover strings, the is_in and is_max int
 * flags and a string eid, with plain accessors and no checks.
 */
package com.pelmevex.app101945.entity.my;

public class GroupChatEntity {
    /**
     * gid is an int while eid is a string; they are separate identifiers, and neither is derived
     * from the other here.
     */
    public int gid;
    public String name;
    public String desc;
    public int is_in;
    public String cover;
    public int is_max;
    public String eid;

    public String getCover() {
        return cover;
    }

    public String getDesc() {
        return desc;
    }

    public String getEid() {
        return eid;
    }

    public int getGid() {
        return gid;
    }

    public int getIs_in() {
        return is_in;
    }

    public int getIs_max() {
        return is_max;
    }

    public String getName() {
        return name;
    }

    public void setCover(String cover) {
        this.cover = cover;
    }

    public void setDesc(String desc) {
        this.desc = desc;
    }

    public void setEid(String eid) {
        this.eid = eid;
    }

    public void setGid(int gid) {
        this.gid = gid;
    }

    public void setIs_in(int is_in) {
        this.is_in = is_in;
    }

    public void setIs_max(int is_max) {
        this.is_max = is_max;
    }

    public void setName(String name) {
        this.name = name;
    }
}
