/*
 * Handles the clearallrecords link by asking a logged-in user to confirm and then wiping the chat
 * history. A user who is not logged in is sent to login instead. The wiping happens in the
 * dialog's confirm callback, and handle always returns null, so the caller starts nothing for the
 * link.
 */
package app.route2

import android.app.AlertDialog
import android.content.Context
import android.content.Intent
import android.os.Bundle
import app.route.AbstractUrlHandler
import chat.ChatCacheManager
import com.pelmevex.app101945.MyApplication
import com.pelmevex.app101945.util.AgreementNavigator
import com.qianfan.qfim.core.ImCoreManager
import com.qianfanyun.base.entity.event.chat.RefreshChatEvent
import user.UserManager

class ClearChatRecordsHandler : AbstractUrlHandler() {
    override fun match(context: Context, host: String): Boolean {
        return "clearallrecords" == host
    }

    override fun handle(context: Context, url: String, bundle: Bundle?): Intent? {
        if (UserManager.getInstance().isLogin()) {
            val builder = AlertDialog.Builder(context)
            builder.setMessage("将清空所有聊天记录")
            builder.setPositiveButton(
                "清空"
            ) { dialog, _ ->
                ChatCacheManager.clearMessages()
                ChatCacheManager.clearSessions()
                ImCoreManager.clearLocalData()
                // RefreshChatEvent is posted on the app bus only after both chat caches and the IM
                // core's local data are cleared, so any subscriber sees the emptied state.
                MyApplication.getBus().post(RefreshChatEvent())
                dialog.dismiss()
            }
            builder.setNegativeButton("取消", null)
            // Not cancelable, so the dialog closes only through one of its two buttons and not
            // with the back key.
            builder.setCancelable(false)
            builder.create().show()
        } else {
            AgreementNavigator.toLogin(context)
        }
        return null
    }
}
