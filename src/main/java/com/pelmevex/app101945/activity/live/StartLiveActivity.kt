package com.pelmevex.app101945.activity.live

import android.app.ProgressDialog
import android.content.res.Configuration
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.os.Message
import android.os.SystemClock
import android.view.View
import android.widget.Toast
import api.LiveApi
import callback.HttpCallback
import com.pelmevex.app101945.databinding.ActivityStartliveBinding
import com.pelmevex.app101945.databinding.LayoutTopsapceStartliveProcessingBinding
import com.pelmevex.app101945.entity.live.LiveEntity
import com.qianfanyun.base.base.BaseActivity
import com.qianfanyun.base.entity.BaseEntity
import statusbar.StatusBarHelper
import com.qianfanyun.base.wedgit.dialog.Custom2btnDialog
import dialog.DialogFactory
import http.HttpClient
import liveutil.LiveHelper

/**
 * The streamer's page. Once the camera and microphone are ready (LiveRecordReadyListener) the start
 * buttons work: a start opens a live on the server and pushes the stream (LiveHelper stands in for
 * the streaming SDK) and the info panel counts the time. Closing asks first, ends the live and opens
 * its summary (LiveFinishActivity). A live left running from before is offered to be ended on
 * opening; declining leaves the page.
 */
class StartLiveActivity : BaseActivity() {

    val binding: ActivityStartliveBinding by lazy { StartLiveBinding(this).invoke() as ActivityStartliveBinding }
    val handler: Handler = object : Handler(Looper.getMainLooper()) {
        override fun handleMessage(msg: Message) {
            when (msg.what) {
                MSG_READY -> setStartEnabled(true)
                MSG_TICK -> {
                    showDuration()
                    sendEmptyMessageDelayed(MSG_TICK, 1000)
                }
            }
        }
    }
    var isClosingByUser = false
    var isStopped = false
    var isLiveFinished = false
    var isMusicPlaying = false
    var isMusicClosed = false
    var selectedMusic: String? = null
    var selectedMusicInfo: String? = null
    var liveBean: BaseEntity<LiveEntity>? = null
    var duration = "00:00:00"
    var loadingDialog: ProgressDialog? = null
    var streamController: StreamController? = null
    private var startTime = 0L

    /** The camera the stream shows: a tap turns to the other one. */
    inner class StreamController {
        fun toggle() = LiveHelper.switchCamera()

        fun refresh() {
            binding.tvSwitchCamera.text = if (LiveHelper.isFrontCamera()) "前置" else "后置"
        }
    }

    override fun setAppTheme() {
        setStatusBarIconDark(false)
    }

    override fun init(savedInstanceState: Bundle?) {
        LayoutTopsapceStartliveProcessingBinding.bind(binding.root).topSpace.layoutParams.height = StatusBarHelper.getStatusBarHeight(this)
        // The second start panel is the landscape one.
        val landscape = resources.configuration.orientation == Configuration.ORIENTATION_LANDSCAPE
        binding.startPanel.root.visibility = if (landscape) View.GONE else View.VISIBLE
        binding.startPanelSecond.root.visibility = if (landscape) View.VISIBLE else View.GONE
        for (panel in listOf(binding.startPanel, binding.startPanelSecond)) {
            panel.startButton.setOnClickListener { startLive(false) }
            panel.secondaryStartButton.setOnClickListener { startLive(true) }
        }
        streamController = StreamController()
        streamController?.refresh()
        binding.tvSwitchCamera.setOnClickListener(StreamControlClickListener(this))
        binding.tvClose.setOnClickListener { close() }
        binding.tvMusicClose.setOnClickListener { ask("关闭背景音乐？", "music") }
        HttpClient.getInstance().create(LiveApi::class.java).current().enqueue(object : HttpCallback<BaseEntity<LiveEntity>>() {
            override fun onSuc(response: BaseEntity<LiveEntity>?) {
                if (response?.data != null && liveBean == null) {
                    ask("您上次的直播还没有结束，结束后才能开始新的直播", "living")
                }
            }
        })
        LiveHelper.prepare(LiveRecordReadyListener(this))
    }

    private fun setStartEnabled(enabled: Boolean) {
        for (panel in listOf(binding.startPanel, binding.startPanelSecond)) {
            panel.startButton.isEnabled = enabled
            panel.secondaryStartButton.isEnabled = enabled
        }
    }

    private fun startLive(audioOnly: Boolean) {
        setStartEnabled(false)
        if (loadingDialog == null) {
            loadingDialog = DialogFactory.createProgressDialog(this)
        }
        loadingDialog?.setMessage("开播中...")
        loadingDialog?.show()
        HttpClient.getInstance().create(LiveApi::class.java).start(if (audioOnly) 1 else 0).enqueue(LiveStartRequestCallback(this))
    }

    /** The live has started (or goes on, when restored): the stream is pushed and the time counted. */
    fun handleLiveData(data: LiveEntity?, restored: Boolean) {
        if (data == null) {
            return
        }
        liveBean = BaseEntity(0, "", data)
        isStopped = false
        isLiveFinished = false
        isClosingByUser = false
        LiveHelper.startStreaming()
        binding.startPanel.root.visibility = View.GONE
        binding.startPanelSecond.root.visibility = View.GONE
        binding.liveInfo.root.visibility = View.VISIBLE
        startTime = SystemClock.elapsedRealtime()
        handler.removeMessages(MSG_TICK)
        handler.sendEmptyMessage(MSG_TICK)
        if (!restored) {
            Toast.makeText(this, "开播成功", Toast.LENGTH_SHORT).show()
        }
    }

    /** Ends the live on the server; keepOpen leaves this page open (a live left from before). */
    fun stopLive(keepOpen: Boolean) {
        isStopped = true
        handler.removeMessages(MSG_TICK)
        HttpClient.getInstance().create(LiveApi::class.java).stop().enqueue(LiveStopRequestCallback(keepOpen, this))
    }

    private fun showDuration() {
        val seconds = (SystemClock.elapsedRealtime() - startTime) / 1000
        duration = String.format("%02d:%02d:%02d", seconds / 3600, seconds / 60 % 60, seconds % 60)
        binding.liveInfo.tvDuration.text = duration
    }

    private fun close() {
        if (liveBean != null && !isLiveFinished) {
            ask("确定结束直播吗？", "closelive")
        } else {
            finish()
        }
    }

    /** A confirm dialog: "living" (a live from before), "closelive" or "music"; declining "living" leaves. */
    private fun ask(content: String, action: String) {
        val dialog = Custom2btnDialog(this)
        dialog.showInfo(content, "确定", "取消")
        dialog.okButton.setOnClickListener(
            if (action == "music") MusicOrLiveDialogClickListener(dialog, action, this) else LiveDialogActionClickListener(dialog, action, this)
        )
        dialog.cancelButton.setOnClickListener(
            if (action == "living") MusicOrLiveDialogClickListener(dialog, action, this) else View.OnClickListener { dialog.dismiss() }
        )
    }

    @Deprecated("Deprecated in Java")
    override fun onBackPressed() {
        close()
    }

    override fun onDestroy() {
        handler.removeCallbacksAndMessages(null)
        // Leaving otherwise drops the stream; the live stays open on the server and is offered to
        // be ended the next time.
        if (liveBean != null && !isLiveFinished && !isClosingByUser) {
            LiveHelper.stopStreaming()
        }
        super.onDestroy()
    }

    companion object {
        const val MSG_READY = 100
        const val MSG_TICK = 101
    }
}
