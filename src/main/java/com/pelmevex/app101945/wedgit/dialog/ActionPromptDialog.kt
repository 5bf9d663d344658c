package com.pelmevex.app101945.wedgit.dialog

import android.app.AlertDialog
import android.content.Context

/**
 * A prompt that leads to a paid action (the dating VIP). Type 1: chatting needs the VIP, with a
 * fixed text; type 3: the server's own message. Confirming calls onClick with the type.
 */
class ActionPromptDialog @JvmOverloads constructor(
    context: Context,
    val type: Int,
    val message: String = "",
    val onClick: (Int) -> Unit
) {
    private val dialog: AlertDialog = AlertDialog.Builder(context)
        .setMessage(if (message.isNotEmpty()) message else DEFAULT_MESSAGE)
        .setPositiveButton("去开通") { d, _ ->
            d.dismiss()
            onClick(type)
        }
        .setNegativeButton("取消", null)
        .create()

    fun show() {
        dialog.show()
    }

    companion object {
        const val DEFAULT_MESSAGE = "开通会员后才能使用此功能"
    }
}
