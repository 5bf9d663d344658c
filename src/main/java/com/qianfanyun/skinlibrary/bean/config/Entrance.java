/*
 * Plain holder of one entrance's three strings, each null until its setter runs; nothing here
 * checks or parses them.
 */
package com.qianfanyun.skinlibrary.bean.config;

/**
 * An entrance: title, icon and link.
 */
public class Entrance {
    private String title;
    private String icon;
    /**
     * Kept as an unparsed string; FloatEntrance holds the same icon and direct pair.
     */
    private String direct;

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getIcon() {
        return icon;
    }

    public void setIcon(String icon) {
        this.icon = icon;
    }

    public String getDirect() {
        return direct;
    }

    public void setDirect(String direct) {
        this.direct = direct;
    }
}
