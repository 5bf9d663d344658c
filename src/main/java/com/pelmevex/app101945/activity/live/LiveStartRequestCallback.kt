/*
 * Handles the server reply to a start-live request. A successful body's data goes to the
 * activity's handleLiveData with false as the second argument. Once the request completes, the
 * loading dialog is closed and the start buttons are enabled again.
 */
package com.pelmevex.app101945.activity.live

import com.pelmevex.app101945.entity.live.LiveEntity
import com.qianfanyun.base.entity.BaseEntity
import callback.HttpCallback
import retrofit2.Call

/**
 * 开播请求回调：成功时交给 activity 处理直播数据；结束后关闭 loading 并恢复按钮
 */
class LiveStartRequestCallback(private val activity: StartLiveActivity) : HttpCallback<BaseEntity<LiveEntity>>() {

    override fun onSuc(response: BaseEntity<LiveEntity>?) {
        activity.handleLiveData(response?.data, false)
    }

    override fun onFail(
        call: Call<BaseEntity<LiveEntity>>?,
        t: Throwable?,
        httpCode: Int
    ) {
    }

    override fun onOtherRet(response: BaseEntity<LiveEntity>?, ret: Int) {
    }

    override fun onAfter() {
        // The safe call skips the dismiss when no loading dialog was created. All four start
        // buttons, primary and secondary on both panels, are then re-enabled.
        activity.loadingDialog?.dismiss()
        activity.binding.startPanelSecond.startButton.isEnabled = true
        activity.binding.startPanel.startButton.isEnabled = true
        activity.binding.startPanelSecond.secondaryStartButton.isEnabled = true
        activity.binding.startPanel.secondaryStartButton.isEnabled = true
    }
}
