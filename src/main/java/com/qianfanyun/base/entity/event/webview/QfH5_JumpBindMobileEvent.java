/*
 * Mutable event holding the page tag, the JS function name and whether binding succeeded, each set
 * field by field.
 */
package com.qianfanyun.base.entity.event.webview;

/**
 * A phone binding asked by a web page ended.
 */
public class QfH5_JumpBindMobileEvent {
    private String tag;
    /**
     * Defaults to false, so an event posted without setBindSuccess(true) reports a failed binding.
     */
    private boolean bindSuccess;
    private String functionName;

    public String getTag() {
        return tag;
    }

    public void setTag(String tag) {
        this.tag = tag;
    }

    public boolean isBindSuccess() {
        return bindSuccess;
    }

    public void setBindSuccess(boolean bindSuccess) {
        this.bindSuccess = bindSuccess;
    }

    public String getFunctionName() {
        return functionName;
    }

    public void setFunctionName(String functionName) {
        this.functionName = functionName;
    }
}
