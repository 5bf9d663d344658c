package com.qianfanyun.base.entity.event.webview;

/**
 * An address picked for a web page; id is handed to its callback.
 */
public class QfH5_AddressEvent {
    private String tag;
    private int id;
    private String functionName;

    public String getTag() {
        return tag;
    }

    public void setTag(String tag) {
        this.tag = tag;
    }

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public String getFunctionName() {
        return functionName;
    }

    public void setFunctionName(String functionName) {
        this.functionName = functionName;
    }
}
