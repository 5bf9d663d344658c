package com.qianfanyun.base.util

import android.app.Activity
import android.content.Context
import android.content.Intent
import com.qianfanyun.base.router.QfRouterClass
import router.QfRouter

/**
 * Going back to the main tabs on a given tab: opens MainTabActivity (brought to the front,
 * screens above it closed) with the extra EXTRA_TAB = the tab's position in the config's
 * layout_setting.modules.
 */
class TabNavigator {

    fun navigateToTab(context: Context, position: Int) {
        val intent = QfRouter.getIntent(context, QfRouterClass.MainTabActivity) ?: return
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP or Intent.FLAG_ACTIVITY_SINGLE_TOP)
        if (context !is Activity) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
        }
        intent.putExtra(EXTRA_TAB, position)
        context.startActivity(intent)
    }

    fun selectTab(context: Context, position: Int) = navigateToTab(context, position)

    companion object {
        const val EXTRA_TAB = "switch_tab"

        @JvmField
        val instance = TabNavigator()

        /** Goes to the tab and closes the calling screen. */
        fun finishTask(context: Context, position: Int) {
            instance.navigateToTab(context, position)
            (context as? Activity)?.finish()
        }

        fun refreshTab(context: Context, position: Int) = instance.navigateToTab(context, position)
    }
}
