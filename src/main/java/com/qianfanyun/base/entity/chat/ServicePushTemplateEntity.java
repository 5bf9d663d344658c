/*
 * Stores title, date, content and url as strings and setting as a list of plain Objects; setters
 * keep values as given.
 */
package com.qianfanyun.base.entity.chat;

import java.io.Serializable;
import java.util.List;

/** A service account's template push (showType 101): title, date, its rows, text and the page it opens. */
public class ServicePushTemplateEntity implements Serializable {
    private String title;
    /**
     * date is a string kept as given; nothing here parses or checks it.
     */
    private String date;
    /**
     * Elements are untyped, so readers must check and cast each one; Java serialization of this
     * object also needs every element to be serializable.
     */
    private List<Object> setting;
    private String content;
    private String url;

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getDate() {
        return date;
    }

    public void setDate(String date) {
        this.date = date;
    }

    public List<Object> getSetting() {
        return setting;
    }

    public void setSetting(List<Object> setting) {
        this.setting = setting;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }
}
