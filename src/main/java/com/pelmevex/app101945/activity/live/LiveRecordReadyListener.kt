/*
 * Forwards the recorder's ready signal to the activity's handler as message 100, but only while
 * the activity is not marked stopped.
 */
package com.pelmevex.app101945.activity.live

import liveutil.RecordReadyCallback

/**
 * 录制准备完成回调：直播未停止时向 handler 发送消息 100
 */
class LiveRecordReadyListener(private val activity: StartLiveActivity) : RecordReadyCallback {
    override fun onReady() {
        if (!activity.isStopped) {
            activity.handler.sendEmptyMessage(100)
        }
    }
}
