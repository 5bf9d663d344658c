/*
 * A nested data model with no logic: the top level holds a list of feed entries, an ext block
 * describing tabs, and head and top lists whose element types declare no fields. Each FeedBean
 * wraps one DataBean of user profile values plus two plain ints, line and type. Every field is
 * public and also has a getter and setter, so reads and writes through either route touch the same
 * state. Nothing is validated or defaulted, so lists and nested beans stay null until set.
 */
package com.pelmevex.app101945.entity;

import com.pelmevex.app101945.entity.my.UserTagEntity;

import java.util.List;

public class MyFriendsEntity {
    /**
     * Null until setFeed or a direct assignment; callers iterating it must check for null first.
     */
    public List<FeedBean> feed;

    public ExtBean ext;
    public List<HeadBean> head;
    public List<TopBean> top;

    public ExtBean getExt() {
        return ext;
    }

    public List<FeedBean> getFeed() {
        return feed;
    }

    public List<HeadBean> getHead() {
        return head;
    }

    public List<TopBean> getTop() {
        return top;
    }

    public void setExt(ExtBean ext) {
        this.ext = ext;
    }

    public void setFeed(List<FeedBean> feed) {
        this.feed = feed;
    }

    public void setHead(List<HeadBean> head) {
        this.head = head;
    }

    public void setTop(List<TopBean> top) {
        this.top = top;
    }

    /**
     * Declares no fields, so an instance carries no data beyond its presence in the head list.
     */
    public static class HeadBean {
    }

    /**
     * Also declares no fields, so the top list only conveys how many entries it has.
     */
    public static class TopBean {
    }

    /**
     * Nothing here checks that tab_id matches the tab_id of any TabBean in tabs; both are stored
     * as given.
     */
    public static class ExtBean {
        public int tab_id;
        public List<TabBean> tabs;

        public int getTab_id() {
            return tab_id;
        }

        public List<TabBean> getTabs() {
            return tabs;
        }

        public void setTab_id(int tab_id) {
            this.tab_id = tab_id;
        }

        public void setTabs(List<TabBean> tabs) {
            this.tabs = tabs;
        }
    }

    /**
     * Pairs a numeric id with a display string, with no check that either is set.
     */
    public static class TabBean {
        public int tab_id;
        public String tab_name;

        public int getTab_id() {
            return tab_id;
        }

        public String getTab_name() {
            return tab_name;
        }

        public void setTab_id(int tab_id) {
            this.tab_id = tab_id;
        }

        public void setTab_name(String tab_name) {
            this.tab_name = tab_name;
        }
    }

    /**
     * line and type default to 0 when never set, and this class attaches no meaning to their
     * values.
     */
    public static class FeedBean {
        public DataBean data;
        public int line;
        public int type;

        public DataBean getData() {
            return data;
        }

        public int getLine() {
            return line;
        }

        public int getType() {
            return type;
        }

        public void setData(DataBean data) {
            this.data = data;
        }

        public void setLine(int line) {
            this.line = line;
        }

        public void setType(int type) {
            this.type = type;
        }
    }

    /**
     * Integer flags such as is_followed and is_vip default to 0, while the String, UserTagEntity
     * and list fields default to null.
     */
    public static class DataBean {
        public String avatar;
        public int gender;
        public int is_followed;
        public int is_vip;
        public String show_name;
        public String signature;
        /**
         * uid and user_id are stored separately, and no setter keeps one in step with the other.
         */
        public String uid;
        public String user_id;
        public String username;
        public String direct;
        public UserTagEntity tags;
        /**
         * Returned as stored by getBadges, so a caller that changes the list changes this bean's
         * state.
         */
        public List<String> badges;
        public String getAvatar() {
            return avatar;
        }

        public int getGender() {
            return gender;
        }

        public int getIs_followed() {
            return is_followed;
        }

        public int getIs_vip() {
            return is_vip;
        }

        public String getShow_name() {
            return show_name;
        }

        public String getSignature() {
            return signature;
        }

        public String getUid() {
            return uid;
        }

        public String getUser_id() {
            return user_id;
        }

        public String getUsername() {
            return username;
        }

        public void setAvatar(String avatar) {
            this.avatar = avatar;
        }

        public String getDirect() {
            return direct;
        }

        public void setDirect(String direct) {
            this.direct = direct;
        }

        public void setGender(int gender) {
            this.gender = gender;
        }

        public void setIs_followed(int is_followed) {
            this.is_followed = is_followed;
        }

        public void setIs_vip(int is_vip) {
            this.is_vip = is_vip;
        }

        public void setShow_name(String show_name) {
            this.show_name = show_name;
        }

        public void setSignature(String signature) {
            this.signature = signature;
        }

        public void setUid(String uid) {
            this.uid = uid;
        }

        public void setUser_id(String user_id) {
            this.user_id = user_id;
        }

        public void setUsername(String username) {
            this.username = username;
        }

        public UserTagEntity getTags() {
            return tags;
        }

        public void setTags(UserTagEntity tags) {
            this.tags = tags;
        }

        public List<String> getBadges() {
            return badges;
        }

        public void setBadges(List<String> badges) {
            this.badges = badges;
        }
    }
}
