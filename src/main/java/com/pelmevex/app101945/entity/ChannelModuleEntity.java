/*
 * Holds one page of channel content as three ModuleItemEntity lists (head, top and feed), two
 * paging cursors and an ExtBean of page-level settings. hasModuleData tells callers whether any of
 * the lists has items, treating null and empty alike. ExtBean gathers title, share data, tab
 * configuration and a float button; it implements Serializable while the outer class does not.
 */
package com.pelmevex.app101945.entity;

import com.qianfanyun.base.entity.FloatBtnEntity;
import com.qianfanyun.base.entity.forum.ForumPlateShareEntity;
import com.qianfanyun.base.entity.home.HomeColumnsEntity;
import com.qianfanyun.base.entity.infoflowmodule.base.ModuleItemEntity;
import com.wangjing.dbhelper.model.ColumnEditEntity;

import java.io.Serializable;
import java.util.List;

public class ChannelModuleEntity {
    /**
     * Any of these lists may be null. hasModuleData counts null and empty the same, so code that
     * iterates a list directly still needs its own null check.
     */
    private List<ModuleItemEntity> head;
    private List<ModuleItemEntity> top;
    private List<ModuleItemEntity> feed;

    /**
     * Keeps a String cursors and an int cursor side by side as plain stored values; nothing here
     * converts one into the other.
     */
    private String cursors;
    private int cursor;
    private ExtBean ext;


    public int getCursor() {
        return cursor;
    }

    public String getCursors() {
        return cursors;
    }

    public ExtBean getExt() {
        return ext;
    }

    public List<ModuleItemEntity> getFeed() {
        return feed;
    }

    public List<ModuleItemEntity> getHead() {
        return head;
    }

    public List<ModuleItemEntity> getTop() {
        return top;
    }

    /**
     * Returns false only when top, head and feed are all null or empty, so one item in any list
     * gives true. Example: top null, head empty and feed with 2 items gives true.
     */
    public boolean hasModuleData(){
        if((top == null || top.size() == 0) && (head == null || head.size() == 0) && (feed == null || feed.size() == 0)){
            return false;
        }
        return true;
    }

    public void setCursor(int cursor) {
        this.cursor = cursor;
    }

    public void setCursors(String cursors) {
        this.cursors = cursors;
    }

    public void setExt(ExtBean ext) {
        this.ext = ext;
    }

    public void setFeed(List<ModuleItemEntity> feed) {
        this.feed = feed;
    }

    public void setHead(List<ModuleItemEntity> head) {
        this.head = head;
    }

    public void setTop(List<ModuleItemEntity> top) {
        this.top = top;
    }

    /**
     * Static nested class, so it can be built without an outer instance. Serializing it also needs
     * every non-null field value to be serializable.
     */
    public static class ExtBean implements Serializable{

        private String title;
        private String share_title;
        private String share_url;
        /**
         * share and share_model are two independent objects of the same type; nothing here copies
         * one into the other.
         */
        private ForumPlateShareEntity share;
        private ForumPlateShareEntity share_model;
        /**
         * Defaults to 1, so an instance that never has content_type set reports 1 rather than 0.
         */
        private int content_type = 1;
        private HomeColumnsEntity channel_tabs;
        private List<ColumnEditEntity> tabs;
        private FloatBtnEntity float_btn;
        /**
         * The three tab_* ints default to 0 and are stored and returned unchanged.
         */
        private int tab_align;
        private int tab_position;
        private int tab_align_style;

        public HomeColumnsEntity getChannel_tabs() {
            return channel_tabs;
        }

        public int getContent_type() {
            return content_type;
        }

        public FloatBtnEntity getFloat_btn() {
            return float_btn;
        }

        public ForumPlateShareEntity getShare() {
            return share;
        }

        public ForumPlateShareEntity getShare_model() {
            return share_model;
        }

        public String getShare_title() {
            return share_title;
        }

        public String getShare_url() {
            return share_url;
        }

        public int getTab_align() {
            return tab_align;
        }

        public int getTab_align_style() {
            return tab_align_style;
        }

        public int getTab_position() {
            return tab_position;
        }

        public List<ColumnEditEntity> getTabs() {
            return tabs;
        }

        public String getTitle() {
            return title;
        }

        public void setChannel_tabs(HomeColumnsEntity channel_tabs) {
            this.channel_tabs = channel_tabs;
        }

        public void setContent_type(int content_type) {
            this.content_type = content_type;
        }

        public void setFloat_btn(FloatBtnEntity float_btn) {
            this.float_btn = float_btn;
        }

        public void setShare(ForumPlateShareEntity share) {
            this.share = share;
        }

        public void setShare_model(ForumPlateShareEntity share_model) {
            this.share_model = share_model;
        }

        public void setShare_title(String share_title) {
            this.share_title = share_title;
        }

        public void setShare_url(String share_url) {
            this.share_url = share_url;
        }

        public void setTab_align(int tab_align) {
            this.tab_align = tab_align;
        }

        public void setTab_align_style(int tab_align_style) {
            this.tab_align_style = tab_align_style;
        }

        public void setTab_position(int tab_position) {
            this.tab_position = tab_position;
        }

        public void setTabs(List<ColumnEditEntity> tabs) {
            this.tabs = tabs;
        }

        public void setTitle(String title) {
            this.title = title;
        }
    }
}
