package com.qianfanyun.base.wedgit.expression.entity;

/**
 * A collected (big) expression: its id and picture url.
 */
public class EveryBigSmileExpression {

    private int id;
    private String url;

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }
}
