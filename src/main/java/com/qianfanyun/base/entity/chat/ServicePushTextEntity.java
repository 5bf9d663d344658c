/*
 * Holds the push's content string with plain accessors; it may be null.
 */
package com.qianfanyun.base.entity.chat;

import java.io.Serializable;

/** A service account's text push (showType 100). */
public class ServicePushTextEntity implements Serializable {
    private String content;

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }
}
