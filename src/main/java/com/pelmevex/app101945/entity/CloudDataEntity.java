/*
 * Serializable response that holds an integer ret, a text message and a nested DataEntity whose
 * only field is a link string. Callers reach the link through getData().getLink(), which throws
 * NullPointerException when data is null.
 */
package com.pelmevex.app101945.entity;

import java.io.Serializable;

public class CloudDataEntity implements Serializable{

    private int ret;
    private String text;
    private DataEntity data;

    public DataEntity getData() {
        return data;
    }

    public int getRet() {
        return ret;
    }

    public String getText() {
        return text;
    }

    public void setData(DataEntity data) {
        this.data = data;
    }

    public void setRet(int ret) {
        this.ret = ret;
    }

    public void setText(String text) {
        this.text = text;
    }

    public static class DataEntity implements Serializable{

        private String link;

        public String getLink() {
            return link;
        }

        public void setLink(String link) {
            this.link = link;
        }
    }
}
