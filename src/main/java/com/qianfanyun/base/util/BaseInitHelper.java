package com.qianfanyun.base.util;

import com.qianfanyun.skinlibrary.ConfigProvider;
import com.wangjing.utilslibrary.AppStateUtils;

/**
 * Start-up of the base library: reads the app configuration once, so that every screen finds it
 * loaded.
 */
public class BaseInitHelper {

    public static void init() {
        ConfigProvider.getInstance(AppStateUtils.getContext());
    }
}
