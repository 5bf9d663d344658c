/*
 * Skin configuration holder for a single Global_icon value, null until its setter is called.
 */
package com.qianfanyun.skinlibrary.bean.config;

/**
 * Other settings: the global icons.
 */
public class OtherSetting {
    private Global_icon global_icon;

    public Global_icon getGlobal_icon() {
        return global_icon;
    }

    public void setGlobal_icon(Global_icon global_icon) {
        this.global_icon = global_icon;
    }
}
