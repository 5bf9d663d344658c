package com.qianfanyun.skinlibrary.bean.config;

/**
 * A floating entrance on a tab page: icon and link.
 */
public class FloatEntrance {
    private String icon;
    private String direct;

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
