package com.qianfanyun.base.util

import android.content.Context
import com.pelmevex.app101945.MainTabActivity
import com.wangjing.utilslibrary.AppStateUtils

/**
 * Switching the main tabs behind the calling screen to a given tab (the module's position in the
 * config's layout_setting.modules, as MainTabActivity.switchTab takes it). No screen is started or
 * closed: the caller stays on its page, and back returns to the main tabs on that tab. With no main
 * tabs open nothing happens.
 */
class TabNavigator {

    fun navigateToTab(context: Context, position: Int) {
        AppStateUtils.getActivity(MainTabActivity::class.java)?.switchTab(position)
    }

    fun selectTab(context: Context, position: Int) = navigateToTab(context, position)

    companion object {
        @JvmField
        val instance = TabNavigator()

        fun finishTask(context: Context, position: Int) = instance.navigateToTab(context, position)

        /** Switches to the tab and reloads its page. */
        fun refreshTab(context: Context, position: Int) {
            val main = AppStateUtils.getActivity(MainTabActivity::class.java) ?: return
            main.switchTab(position)
            if (main.currentModulePosition == position) {
                main.tabFragments[main.currentTab].scrollToTopAndRefresh()
            }
        }
    }
}
