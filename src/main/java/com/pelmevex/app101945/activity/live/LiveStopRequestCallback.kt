/*
 * Handles the server reply to a stop-live request. When keepOpen is false, a success marks the
 * live finished and stops streaming and any playing music. It then opens LiveFinishActivity with
 * the session's summary and finishes this activity. Any other return code only stops streaming and
 * finishes the activity. When keepOpen is true, neither reply changes anything here.
 */
package com.pelmevex.app101945.activity.live

import android.content.Intent
import android.os.Bundle
import com.pelmevex.app101945.entity.live.LiveEntity
import com.qianfanyun.base.entity.BaseEntity
import liveutil.LiveHelper
import liveutil.MusicPlayer
import callback.HttpCallback
import retrofit2.Call

/**
 * 结束直播请求回调。keepOpen 为 false 时：成功则停止推流、关闭音乐并跳转结束页，
 * 其他返回码则停止推流并关闭页面；keepOpen 为 true 时不做处理
 */
class LiveStopRequestCallback(private val keepOpen: Boolean, private val activity: StartLiveActivity) : HttpCallback<BaseEntity<LiveEntity>>() {

    override fun onSuc(response: BaseEntity<LiveEntity>?) {
        if (!keepOpen) {
            // An exception while gathering summary values or starting the next page is printed and
            // swallowed, so this activity can then stay open.
            try {
                activity.isLiveFinished = true
                LiveHelper.stopStreaming()
                val musicPlayer = MusicPlayer
                if (musicPlayer.isPlaying()) {
                    musicPlayer.stop()
                }
                val bundle = Bundle().apply {
                    putString("avatar", activity.liveBean?.data?.user?.avatar)
                    putString("duration", activity.duration)
                    putString("hot", activity.binding.liveInfo.hotInfo.tvHot.text.toString())
                    // The viewer count is taken from its label, with the 观看 text removed so only
                    // the remaining characters are passed on.
                    putString(
                        "look",
                        activity.binding.liveInfo.tvLookCount.text.toString()
                            .replace("观看", "")
                    )
                    // A null gift count is sent as "0"; the other values are read from the
                    // activity's labels and fields at this moment.
                    putString("gift", response?.data?.gift_num ?: "0")
                    putString("num", "" + response?.data?.live_num)
                }
                val intent = Intent(activity, LiveFinishActivity::class.java)
                intent.putExtras(bundle)
                activity.startActivity(intent)
                activity.finish()
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }
    }

    override fun onFail(call: Call<BaseEntity<LiveEntity>>?, t: Throwable?, httpCode: Int) {
    }

    override fun onOtherRet(response: BaseEntity<LiveEntity>?, ret: Int) {
        if (!keepOpen) {
            LiveHelper.stopStreaming()
            activity.finish()
        }
    }

    override fun onAfter() {
    }
}
