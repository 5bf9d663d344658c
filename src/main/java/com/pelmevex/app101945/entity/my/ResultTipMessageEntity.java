/*
 * Wraps an int ret with a list of TipMessage items. Each item holds an int mid and six Strings.
 */
package com.pelmevex.app101945.entity.my;

import java.io.Serializable;
import java.util.List;

/** A page of the user's notices (replies and likes on their threads or pai), newest first. */
public class ResultTipMessageEntity implements Serializable {
    /**
     * Null until setData is called. An empty page and a never-filled one differ only by an empty
     * list versus null, so callers must check for both.
     */
    private List<TipMessage> data;
    private int ret;

    public List<TipMessage> getData() {
        return data;
    }

    public void setData(List<TipMessage> data) {
        this.data = data;
    }

    public int getRet() {
        return ret;
    }

    public void setRet(int ret) {
        this.ret = ret;
    }

    /** One notice: who did what (content) on which post (title, opened by direct), and when. */
    public static class TipMessage implements Serializable {
        /**
         * An int that reads 0 when never set, so 0 cannot mark a real value apart from a missing
         * one.
         */
        private int mid;
        private String username;
        private String avatar;
        private String content;
        private String title;
        /**
         * Stored as given, so any code that opens the post from it must handle null.
         */
        private String direct;
        /**
         * A String, not a date type, so ordering or formatting it is up to the caller.
         */
        private String date;

        public int getMid() {
            return mid;
        }

        public void setMid(int mid) {
            this.mid = mid;
        }

        public String getUsername() {
            return username;
        }

        public void setUsername(String username) {
            this.username = username;
        }

        public String getAvatar() {
            return avatar;
        }

        public void setAvatar(String avatar) {
            this.avatar = avatar;
        }

        public String getContent() {
            return content;
        }

        public void setContent(String content) {
            this.content = content;
        }

        public String getTitle() {
            return title;
        }

        public void setTitle(String title) {
            this.title = title;
        }

        public String getDirect() {
            return direct;
        }

        public void setDirect(String direct) {
            this.direct = direct;
        }

        public String getDate() {
            return date;
        }

        public void setDate(String date) {
            this.date = date;
        }
    }
}
