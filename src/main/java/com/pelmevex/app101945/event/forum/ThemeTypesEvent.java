/*
 * Carries a board's thread-type settings: the theme type entity, the isSort flag and the board's
 * sort choices, each set through its own setter.
 */
package com.pelmevex.app101945.event.forum;

import com.pelmevex.app101945.entity.forum.ForumListActivityEntity;
import com.qianfanyun.base.entity.forum.ThemeTypeEntity;

import java.util.List;

public class ThemeTypesEvent {
    /**
     * Null until setThemeType is called, as sortList is until setSortList.
     */
    private ThemeTypeEntity themeType;
    /** 1 when a thread of the board must pick its type first. */
    private int isSort;
    /** The board's sort choices. */
    private List<ForumListActivityEntity.DataEntity.SortEntity> sortList;

    /**
     * isSort defaults to 0, so an event that never calls setIsSort does not ask for a type pick.
     */
    public int getIsSort() {
        return isSort;
    }

    public void setIsSort(int isSort) {
        this.isSort = isSort;
    }

    public List<ForumListActivityEntity.DataEntity.SortEntity> getSortList() {
        return sortList;
    }

    public void setSortList(List<ForumListActivityEntity.DataEntity.SortEntity> sortList) {
        this.sortList = sortList;
    }

    public ThemeTypeEntity getThemeType() {
        return themeType;
    }

    public void setThemeType(ThemeTypeEntity themeType) {
        this.themeType = themeType;
    }
}
