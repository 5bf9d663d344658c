/*
 * Serializable pair of a title and an untyped param. Because param is an Object, serialization
 * works only if the value stored in it is serializable, and readers must cast it back.
 */
package com.pelmevex.app101945.entity;

import java.io.Serializable;

public class NetworkResultBean implements Serializable {
    public NetworkResultBean(String title, Object param) {
        this.title = title;
        this.param = param;
    }

    private String title;
    private Object param;

    public Object getParam() {
        return param;
    }

    public String getTitle() {
        return title;
    }

    public void setParam(Object param) {
        this.param = param;
    }

    public void setTitle(String title) {
        this.title = title;
    }

}
