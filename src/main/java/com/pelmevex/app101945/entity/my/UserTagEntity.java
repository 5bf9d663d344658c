/*
 * Serializable holder of an is_join_meet int flag and a list of GroupsBean tags, each pairing a
 * background color with text.
 */
package com.pelmevex.app101945.entity.my;

import java.io.Serializable;
import java.util.List;

public class UserTagEntity implements Serializable {

    public int is_join_meet;
    public List<GroupsBean> groups;

    public List<GroupsBean> getGroups() {
        return groups;
    }

    public int getIs_join_meet() {
        return is_join_meet;
    }

    public void setGroups(List<GroupsBean> groups) {
        this.groups = groups;
    }

    public void setIs_join_meet(int is_join_meet) {
        this.is_join_meet = is_join_meet;
    }

    public static class GroupsBean implements Serializable {

        public String bgcolor;
        public String text;

        public String getBgcolor() {
            // Returns an empty string for a null bgcolor so callers can use the value without a
            // null check; the field itself still holds null, and getText follows the same rule.
            return bgcolor!=null?bgcolor:"";
        }

        public String getText() {
            return text!=null?text:"";
        }

        public void setBgcolor(String bgcolor) {
            this.bgcolor = bgcolor;
        }

        public void setText(String text) {
            this.text = text;
        }
    }
}
