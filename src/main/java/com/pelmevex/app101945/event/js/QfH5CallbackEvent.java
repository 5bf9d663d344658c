/*
 * Carries only a tag string, null until setTag is called.
 */
package com.pelmevex.app101945.event.js;

public class QfH5CallbackEvent {
    private String tag;

    public String getTag() {
        return tag;
    }

    public void setTag(String tag) {
        this.tag = tag;
    }
}
