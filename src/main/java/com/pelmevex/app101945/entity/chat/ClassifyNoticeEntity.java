/*
 * Holds an int ret and a list of NoticeData, and each notice carries an int id and title, content,
 * time and url strings. The list is kept as given, with no sorting, filtering or copying, and it
 * stays null until setData is called.
 */
package com.pelmevex.app101945.entity.chat;

import java.io.Serializable;
import java.util.List;

/** A page of the user's classified-info notices. */
public class ClassifyNoticeEntity implements Serializable {
    private int ret;
    /**
     * Unlike the lists in ResultContactsEntity, this one starts null, so any loop over getData()
     * must check for null first.
     */
    private List<NoticeData> data;

    public int getRet() {
        return ret;
    }

    public void setRet(int ret) {
        this.ret = ret;
    }

    public List<NoticeData> getData() {
        return data;
    }

    public void setData(List<NoticeData> data) {
        this.data = data;
    }

    /** One notice about a classified-info post, and the page it opens ("" none). */
    public static class NoticeData implements Serializable {
        private int id;
        private String title;
        private String content;
        /**
         * Time is kept as text and nothing here parses it, so ordering notices by time needs a
         * parse first.
         */
        private String time;
        private String url;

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

        public String getContent() {
            return content;
        }

        public void setContent(String content) {
            this.content = content;
        }

        public String getTime() {
            return time;
        }

        public void setTime(String time) {
            this.time = time;
        }

        public String getUrl() {
            return url;
        }

        public void setUrl(String url) {
            this.url = url;
        }
    }
}
