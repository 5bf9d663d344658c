/*
 * Describes a board for a feed page: int fid, name, logo, a favors count kept as text, an isfavor
 * int, an is_sort int, a list of sort filters and its theme types.
 * ModuleDataEntity.ExtEntity.forum uses this type. Every accessor stores or returns the value as
 * is.
 */
package com.qianfanyun.base.entity.infoflowmodule;

import java.io.Serializable;
import java.util.List;

public class InfoFlowForumExtEntity implements Serializable {
    /** How many accounts collect (follow) the board. */
    private String favors;
    /**
     * Defaults to 0 until setFid runs.
     */
    private int fid;
    /**
     * A separate int from the sort list; nothing in this class keeps the two in step.
     */
    private int is_sort;
    private int isfavor;
    private String logo;
    private String name;
    /**
     * Null until set, and getSort returns the stored list itself, so edits through it change this
     * entity.
     */
    private List<com.qianfanyun.base.entity.forum.ForumPlateFilterEntity> sort;
    /**
     * The same ThemeTypeEntity wrapper that PublishInitConfig uses as forum_type.
     */
    private com.qianfanyun.base.entity.forum.ThemeTypeEntity type;

    public String getFavors() {
        return favors;
    }

    public void setFavors(String favors) {
        this.favors = favors;
    }

    public int getFid() {
        return fid;
    }

    public void setFid(int fid) {
        this.fid = fid;
    }

    public int getIs_sort() {
        return is_sort;
    }

    public void setIs_sort(int is_sort) {
        this.is_sort = is_sort;
    }

    public int getIsfavor() {
        return isfavor;
    }

    public void setIsfavor(int isfavor) {
        this.isfavor = isfavor;
    }

    public String getLogo() {
        return logo;
    }

    public void setLogo(String logo) {
        this.logo = logo;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public List<com.qianfanyun.base.entity.forum.ForumPlateFilterEntity> getSort() {
        return sort;
    }

    public void setSort(List<com.qianfanyun.base.entity.forum.ForumPlateFilterEntity> sort) {
        this.sort = sort;
    }

    public com.qianfanyun.base.entity.forum.ThemeTypeEntity getType() {
        return type;
    }

    public void setType(com.qianfanyun.base.entity.forum.ThemeTypeEntity type) {
        this.type = type;
    }
}
