/*
 * Plain holder, filled through setters, pairing a tag with the name of a script function on the
 * page.
 */
package jsevent;

/**
 * A thread page asked to like the thread.
 */
public class JumpWenhouEvent {
    private String tag;
    private String jsCallbackName;

    public String getTag() {
        return tag;
    }

    public void setTag(String tag) {
        this.tag = tag;
    }

    public String getJsCallbackName() {
        return jsCallbackName;
    }

    public void setJsCallbackName(String jsCallbackName) {
        this.jsCallbackName = jsCallbackName;
    }
}
