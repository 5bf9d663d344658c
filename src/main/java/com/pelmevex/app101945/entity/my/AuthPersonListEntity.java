/*
 * Describes one group entry with int flags, display strings and a list of tags that reuses
 * UserTagEntity.GroupsBean, all as public fields with plain accessors. A nested TagInfo type holds
 * a background color and text, but the outer class does not reference it.
 */
package com.pelmevex.app101945.entity.my;

import java.util.List;

public class AuthPersonListEntity {

    public int group_id;
    /**
     * is_vip, allow_change and is_show are ints, not booleans, so callers compare them against
     * numbers; each starts at 0.
     */
    public int is_vip;
    public int allow_change;
    public String name;
    public String direct;
    public String color;
    public String text;
    public int is_show;
    /**
     * The tags reuse GroupsBean, whose getters turn a null bgcolor or text into an empty string.
     */
    public List<UserTagEntity.GroupsBean> tag;

    public int getGroup_id() {
        return group_id;
    }

    public int getIs_vip() {
        return is_vip;
    }

    public int getAllow_change() {
        return allow_change;
    }

    public String getName() {
        return name;
    }

    public String getDirect() {
        return direct;
    }

    public String getColor() {
        return color;
    }

    public String getText() {
        return text;
    }

    public int getIs_show() {
        return is_show;
    }

    public List<UserTagEntity.GroupsBean> getTag() {
        return tag;
    }

    public void setGroup_id(int group_id) {
        this.group_id = group_id;
    }

    public void setIs_vip(int is_vip) {
        this.is_vip = is_vip;
    }

    public void setAllow_change(int allow_change) {
        this.allow_change = allow_change;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setDirect(String direct) {
        this.direct = direct;
    }

    public void setColor(String color) {
        this.color = color;
    }

    public void setText(String text) {
        this.text = text;
    }

    public void setIs_show(int is_show) {
        this.is_show = is_show;
    }

    public void setTag(List<UserTagEntity.GroupsBean> tag) {
        this.tag = tag;
    }



    /**
     * Same two fields as GroupsBean, but these getters return null as stored instead of an empty
     * string.
     */
    public static class TagInfo {

        public String bgcolor;
        public String text;

        public String getBgcolor() {
            return bgcolor;
        }

        public String getText() {
            return text;
        }

        public void setBgcolor(String bgcolor) {
            this.bgcolor = bgcolor;
        }

        public void setText(String text) {
            this.text = text;
        }
    }
}
