/*
 * Mutable event carrying a tag, a word string and a JS callback name; each is stored unchanged and
 * stays null until its setter runs, with no checks on content.
 */
package com.qianfanyun.base.entity.event.webview;

public class QfH5_SetShareWordEvent {
    private String tag;
    private String word;
    private String jsCallbackName;

    public String getTag() {
        return tag;
    }

    public void setTag(String tag) {
        this.tag = tag;
    }

    public String getWord() {
        return word;
    }

    public void setWord(String word) {
        this.word = word;
    }

    public String getJsCallbackName() {
        return jsCallbackName;
    }

    public void setJsCallbackName(String jsCallbackName) {
        this.jsCallbackName = jsCallbackName;
    }
}
