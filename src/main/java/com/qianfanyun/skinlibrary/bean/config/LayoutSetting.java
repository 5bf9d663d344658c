package com.qianfanyun.skinlibrary.bean.config;

import java.util.ArrayList;
import java.util.List;

/**
 * The main tabs, one Module each, in bar order.
 */
public class LayoutSetting {
    private List<Module> modules = new ArrayList<>();

    public List<Module> getModules() {
        return modules;
    }

    public void setModules(List<Module> modules) {
        this.modules = modules;
    }
}
