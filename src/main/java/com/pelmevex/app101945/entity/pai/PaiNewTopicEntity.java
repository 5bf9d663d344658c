/*
 * Wraps an int ret with a list of DataEntity topics. Each topic holds an int id, a title, a desc,
 * a banner and an int join_num.
 */
package com.pelmevex.app101945.entity.pai;

import java.io.Serializable;
import java.util.List;

public class PaiNewTopicEntity implements Serializable {
    /**
     * Null until setData is called. The list passed in is stored by reference, not copied.
     */
    private List<DataEntity> data;
    private int ret;

    public List<DataEntity> getData() {
        return data;
    }

    public void setData(List<DataEntity> data) {
        this.data = data;
    }

    public int getRet() {
        return ret;
    }

    public void setRet(int ret) {
        this.ret = ret;
    }

    public static class DataEntity implements Serializable {
        private int id;
        private String title;
        private String desc;
        /**
         * A String stored as given, and null when never set.
         */
        private String banner;
        /**
         * An int, so an unset value reads 0. setJoin_num stores any value, negatives included.
         */
        private int join_num;

        public int getId() {
            return id;
        }

        public void setId(int id) {
            this.id = id;
        }

        public String getTitle() {
            return title;
        }

        public void setTitle(String title) {
            this.title = title;
        }

        public String getDesc() {
            return desc;
        }

        public void setDesc(String desc) {
            this.desc = desc;
        }

        public String getBanner() {
            return banner;
        }

        public void setBanner(String banner) {
            this.banner = banner;
        }

        public int getJoin_num() {
            return join_num;
        }

        public void setJoin_num(int join_num) {
            this.join_num = join_num;
        }
    }
}
