package com.pelmevex.app101945.util

import android.content.Context
import com.qianfanyun.skinlibrary.ConfigProvider
import com.qianfanyun.skinlibrary.bean.config.Module

/**
 * The configured "my" (user center) module, for a channel page that shows it outside the tabs.
 */
object ModuleLoader {
    /**
     * Returns the module (null when the layout has none); the user center page is light, so the
     * callback is told to use dark status bar icons.
     */
    fun loadModule(context: Context, onStatusBarDark: (Boolean) -> Unit): Module? {
        val module = ConfigProvider.getInstance(context).config?.layout_setting?.modules?.firstOrNull { it.type == "my" }
        onStatusBarDark(true)
        return module
    }
}
