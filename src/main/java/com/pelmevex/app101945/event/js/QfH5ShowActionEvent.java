/*
 * Holds a string tag and two ints, type and hide, each set and read through its own accessors; the
 * ints read 0 until set.
 */
package com.pelmevex.app101945.event.js;

public class QfH5ShowActionEvent {
    private String tag;
    private int type;
    private int hide;

    public String getTag() {
        return tag;
    }

    public void setTag(String tag) {
        this.tag = tag;
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public int getHide() {
        return hide;
    }

    public void setHide(int hide) {
        this.hide = hide;
    }
}
