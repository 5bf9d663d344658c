package com.qianfanyun.base.entity.event.webview;

/**
 * Result of an upload asked by a web page: state is the callback status, jsonUrls the JSON handed back.
 */
public class JsUploadEvent {
    private String functionName;
    private String tag;
    private String jsonUrls;
    private int state;

    public JsUploadEvent(String functionName, String tag, String jsonUrls, int state) {
        this.functionName = functionName;
        this.tag = tag;
        this.jsonUrls = jsonUrls;
        this.state = state;
    }

    public String getFunctionName() {
        return functionName;
    }

    public String getTag() {
        return tag;
    }

    public String getJsonUrls() {
        return jsonUrls;
    }

    public int getState() {
        return state;
    }
}
