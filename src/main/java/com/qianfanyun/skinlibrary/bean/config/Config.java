/*
 * Plain holder of the parsed configuration: three setting objects and an int flag, each with a
 * getter and setter, and no checks or defaults beyond Java's null and 0.
 */
package com.qianfanyun.skinlibrary.bean.config;

/**
 * The app's configuration (assets config.json): settings, tab layout, feature switch.
 */
public class Config {
    /**
     * ConfigHelper dereferences this through ConfigProvider with no null check, so it must be set
     * before any ConfigHelper call.
     */
    private BaseSetting base_setting;
    private LayoutSetting layout_setting;
    private OtherSetting other_setting;
    private int feature_flag;

    public BaseSetting getBase_setting() {
        return base_setting;
    }

    public void setBase_setting(BaseSetting base_setting) {
        this.base_setting = base_setting;
    }

    public LayoutSetting getLayout_setting() {
        return layout_setting;
    }

    public void setLayout_setting(LayoutSetting layout_setting) {
        this.layout_setting = layout_setting;
    }

    public OtherSetting getOther_setting() {
        return other_setting;
    }

    public void setOther_setting(OtherSetting other_setting) {
        this.other_setting = other_setting;
    }

    public int getFeature_flag() {
        return feature_flag;
    }

    public void setFeature_flag(int feature_flag) {
        this.feature_flag = feature_flag;
    }
}
