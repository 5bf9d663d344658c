/*
 * Turns a confirm click on a two-button dialog into one of three outcomes, chosen by the action
 * string: stopping the live stream, closing it, or opening system settings. The dialog is
 * dismissed first in every case, and an unmatched action does nothing more.
 */
package com.pelmevex.app101945.activity.live

import android.content.Intent
import android.view.View
import com.qianfanyun.base.wedgit.dialog.Custom2btnDialog

/**
 * 双按钮对话框点击 listener（action 分 living/closelive/location 三种）
 */
class LiveDialogActionClickListener(private val dialog: Custom2btnDialog, private val action: String, private val activity: StartLiveActivity) : View.OnClickListener {
    override fun onClick(v: View?) {
        dialog.dismiss()
        when (action) {
            "living" -> {
                activity.isClosingByUser = true
                // living passes true to stopLive and closelive passes false; both set
                // isClosingByUser first.
                activity.stopLive(true)
            }
            "closelive" -> {
                activity.isClosingByUser = true
                activity.stopLive(false)
            }
            "location" -> {
                activity.startActivity(Intent(android.provider.Settings.ACTION_SETTINGS))
            }
        }
    }
}
