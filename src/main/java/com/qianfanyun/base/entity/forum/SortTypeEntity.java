/*
 * Describes one kind of choice: an int kindid, a prompt title and its options as a list of
 * MultiLevelEntity. The outer class declares no fields and only groups DataBean.
 */
package com.qianfanyun.base.entity.forum;

import java.io.Serializable;
import java.util.List;

public class SortTypeEntity implements Serializable {
    public static class DataBean implements Serializable {
        /**
         * Defaults to 0 until setKindid runs.
         */
        private int kindid;
        /** What the kind asks, e.g. "成色". */
        private String title;
        /**
         * Null until set, and getSelect returns this list itself rather than a copy, so edits
         * through it change the bean.
         */
        private List<com.qianfanyun.base.entity.forum.MultiLevelEntity> select;

        public String getTitle() {
            return title;
        }

        public void setTitle(String title) {
            this.title = title;
        }

        public int getKindid() {
            return kindid;
        }

        public void setKindid(int kindid) {
            this.kindid = kindid;
        }

        public List<com.qianfanyun.base.entity.forum.MultiLevelEntity> getSelect() {
            return select;
        }

        public void setSelect(List<com.qianfanyun.base.entity.forum.MultiLevelEntity> select) {
            this.select = select;
        }
    }
}
