/*
 * Holds an int ret and a list of DataEntity items, each with an int tid, an int replies count, and
 * title and author strings.
 */
package com.pelmevex.app101945.entity.forum;

import java.io.Serializable;
import java.util.List;

/** A page of the threads most active in the last 48 hours. */
public class Forum_48HotActivityEntity implements Serializable {
    /**
     * This is null until setData runs and is stored without copying, so check for null before
     * iterating.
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
        /**
         * Held as an int, unlike the String tid of ForumShareEntity.
         */
        private int tid;
        private String title;
        private String author;
        /**
         * An int, so a missing value reads 0, which cannot be told apart here from a real zero.
         */
        private int replies;

        public int getTid() {
            return tid;
        }

        public void setTid(int tid) {
            this.tid = tid;
        }

        public String getTitle() {
            return title;
        }

        public void setTitle(String title) {
            this.title = title;
        }

        public String getAuthor() {
            return author;
        }

        public void setAuthor(String author) {
            this.author = author;
        }

        public int getReplies() {
            return replies;
        }

        public void setReplies(int replies) {
            this.replies = replies;
        }
    }
}
