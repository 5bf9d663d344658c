/*
 * Dating-related network helpers called from UI code. Each helper enqueues a request through the
 * shared HttpClient and handles the reply in an HttpCallback. The dialog flows use the activity
 * that is current at call time and skip their dialogs once it is finishing or destroyed. The
 * meet-name check is gated by the account's dating mode and by a stored needChangeMeetName flag
 * that either dialog button clears, so the prompt keeps appearing until the user answers it once.
 * sayHi shows any alert, forwards the returned message over IM outside dating mode, and shows a
 * success toast.
 */
package com.pelmevex.app101945.util

import account.AccountManager
import android.app.Activity
import android.content.Intent
import android.widget.Toast
import api.DatingNameApi
import api.PaiFriendApi
import callback.HttpCallback
import im.ImSender
import com.pelmevex.app101945.R
import com.pelmevex.app101945.activity.My.EditDatingNameActivity
import com.pelmevex.app101945.activity.My.PayMakeFriendsActivity
import com.pelmevex.app101945.entity.home.NameInfoEntity
import com.pelmevex.app101945.entity.pai.PaiHiEntity
import com.pelmevex.app101945.wedgit.dialog.ActionPromptDialog
import com.qianfan.qfim.core.ImCore
import com.qianfan.qfim.db.dbhelper.model.im.QfMessage
import com.qianfanyun.base.entity.BaseEntity
import com.qianfanyun.base.entity.pai.PaiChatEntity
import com.qianfanyun.base.wedgit.dialog.Custom2btnDialog
import com.wangjing.utilslibrary.AppStateUtils
import com.wangjing.utilslibrary.StringUtils
import storage.SpUtil as ConfigManager
import http.HttpClient
import retrofit2.Call

object DatingHiUtil {

    /**
     * successResult receives a code: 0 with the entity from onSuc, 1 with the entity from
     * onOtherRet, and 2 with null when the request fails.
     */
    fun loadPaiHiList(mUid: Int, successResult: (BaseEntity<List<PaiHiEntity.PaiHiData?>>?, Int) -> Unit) {
        HttpClient.getInstance().create(PaiFriendApi::class.java).getHiList(mUid).enqueue(PaiHiListCallback(successResult))
    }

    private class PaiHiListCallback(
        private val callback: (BaseEntity<List<PaiHiEntity.PaiHiData?>>?, Int) -> Unit
    ) : HttpCallback<BaseEntity<List<PaiHiEntity.PaiHiData?>>>() {
        override fun onSuc(baseEntity: BaseEntity<List<PaiHiEntity.PaiHiData?>>?) {
            callback(baseEntity, 0)
        }

        override fun onFail(call: Call<BaseEntity<List<PaiHiEntity.PaiHiData?>>?>?, throwable: Throwable?, i: Int) {
            callback(null, 2)
        }

        override fun onOtherRet(baseEntity: BaseEntity<List<PaiHiEntity.PaiHiData?>>?, i: Int) {
            callback(baseEntity, 1)
        }

        override fun onAfter() {
        }
    }

    fun checkChangeMeetName() {
        // Runs only in dating mode 1, and only while the stored flag, which defaults to true, has
        // not been cleared.
        if (AccountManager.getInstance().getDatingMode() != 1) return
        if (!ConfigManager.getInstance().getBoolean("needChangeMeetName", true)) return
        // Taken now, before the request, so the reply shows its dialog on this activity; onSuc
        // checks that it is still alive.
        val activity = AppStateUtils.getCurrentActivity()
        // If getNameInfo yields null, nothing is sent and the flag stays set.
        HttpClient.getInstance().create(DatingNameApi::class.java).getNameInfo()?.enqueue(ChangeNameCallback(activity))
    }

    private class ChangeNameCallback(private val activity: Activity) : HttpCallback<BaseEntity<NameInfoEntity>>() {

        override fun onSuc(baseEntity: BaseEntity<NameInfoEntity>?) {
            if (baseEntity == null || activity.isFinishing || activity.isDestroyed) return
            baseEntity.data?.let { data ->
                if (data.need_change != null) {
                    val need_change = data.need_change!!
                    // Only need_change == 1 prompts; null or any other value does nothing and
                    // leaves the flag set, so the check repeats on the next call.
                    if (need_change == 1) {
                        val custom2btnDialog = Custom2btnDialog(activity).apply {
                            showInfo(
                                activity.getString(R.string.attention),
                                activity.getString(R.string.change_desc),
                                activity.getString(R.string.go_change),
                                activity.getString(R.string.countinue_use)
                            )
                            getConfirmButton().setOnClickListener {
                                // Cleared before leaving so checkChangeMeetName stops asking; the
                                // editor gets the current nickname and the list from the reply.
                                ConfigManager.getInstance().putBoolean("needChangeMeetName", false)
                                dismiss()
                                val intent = Intent(activity, EditDatingNameActivity::class.java).apply {
                                    putExtra("name", data.nickname)
                                    putStringArrayListExtra("list", data.list as ArrayList<String?>?)
                                }
                                activity.startActivity(intent)
                            }
                            getCancelButton().setOnClickListener {
                                // Declining also clears the flag, so either button ends the
                                // prompt.
                                ConfigManager.getInstance().putBoolean("needChangeMeetName", false)
                                dismiss()
                            }
                        }
                    }
                }
            }
        }

        /**
         * Failures are ignored and the flag is left untouched, so a later call retries.
         */
        override fun onFail(call: Call<BaseEntity<NameInfoEntity>?>?, throwable: Throwable?, i: Int) {
        }

        override fun onOtherRet(baseEntity: BaseEntity<NameInfoEntity>?, i: Int) {
        }

        override fun onAfter() {
        }
    }

    fun sayHi(uid: Int, notifytextId: Int) {
        val activity = AppStateUtils.getCurrentActivity()
        HttpClient.getInstance().create(PaiFriendApi::class.java).sendHi(uid, notifytextId, 1)
            .enqueue(object : HttpCallback<BaseEntity<PaiChatEntity.PaiChatData>>() {
                override fun onSuc(baseEntity: BaseEntity<PaiChatEntity.PaiChatData>?) {
                    // An empty or missing alert means no dialog; otherwise the dialog's action
                    // opens PayMakeFriendsActivity.
                    val say_hi_alert = baseEntity?.data?.say_hi_alert ?: ""
                    if (!StringUtils.isEmpty(say_hi_alert) && !activity.isFinishing && !activity.isDestroyed) {
                        ActionPromptDialog(activity, 3, say_hi_alert) {
                            activity.startActivity(Intent(activity, PayMakeFriendsActivity::class.java))
                        }.show()
                    }
                    // Outside dating mode 1, a non-empty returned message is sent over IM; the
                    // send results are ignored.
                    if (AccountManager.getInstance().getDatingMode() != 1) {
                        val data = baseEntity?.data
                        if (data != null && data.message != null && data.message!!.isNotEmpty()) {
                            ImSender.instance.sendPaiMessage(data, object : ImCore.SendCallback {
                                override fun onSendSuccess(message: QfMessage) {}
                                override fun onSendFailed(message: QfMessage, code: Int, reason: String) {}
                            })
                        }
                    }
                    // Shown on every successful reply, whether or not an alert appeared; failures
                    // and other replies show nothing.
                    Toast.makeText(activity, activity.getString(R.string.sayhi_success), Toast.LENGTH_SHORT).show()
                }

                override fun onFail(call: Call<BaseEntity<PaiChatEntity.PaiChatData>?>?, throwable: Throwable?, i: Int) {
                }

                override fun onOtherRet(baseEntity: BaseEntity<PaiChatEntity.PaiChatData>?, i: Int) {
                }

                override fun onAfter() {
                }
            })
    }
}
