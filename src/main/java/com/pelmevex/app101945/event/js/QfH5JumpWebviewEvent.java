/*
 * Carries just the JS callback name, with no tag field, null until set.
 */
package com.pelmevex.app101945.event.js;

public class QfH5JumpWebviewEvent {
    private String callbackName;

    public String getCallbackName() {
        return callbackName;
    }

    public void setCallbackName(String callbackName) {
        this.callbackName = callbackName;
    }
}
