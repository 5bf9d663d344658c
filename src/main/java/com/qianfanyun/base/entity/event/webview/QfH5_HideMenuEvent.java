/*
 * Mutable event carrying a tag, an int type and an int hideMenu flag; both ints default to 0, and
 * no allowed values are checked here.
 */
package com.qianfanyun.base.entity.event.webview;

public class QfH5_HideMenuEvent {
    private String tag;
    private int type;
    private int hideMenu;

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

    public int getHideMenu() {
        return hideMenu;
    }

    public void setHideMenu(int hideMenu) {
        this.hideMenu = hideMenu;
    }
}
