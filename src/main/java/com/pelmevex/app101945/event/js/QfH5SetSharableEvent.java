/*
 * Same shape as the out-open event: a tag and an int hide value, 0 by default.
 */
package com.pelmevex.app101945.event.js;

public class QfH5SetSharableEvent {
    private String tag;
    private int hide;

    public String getTag() {
        return tag;
    }

    public void setTag(String tag) {
        this.tag = tag;
    }

    public int getHide() {
        return hide;
    }

    public void setHide(int hide) {
        this.hide = hide;
    }
}
