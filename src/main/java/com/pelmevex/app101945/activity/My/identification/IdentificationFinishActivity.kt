/*
 * Shows an identification-finished screen that closes itself after a countdown or when either
 * button is pressed. Every exit path sends message 1 to the handler. The handler cancels the
 * timer, posts IdentificationFinishEvent(0) on the app bus and finishes the activity. onDestroy
 * also cancels the timer, covering the case where the screen is destroyed some other way.
 */
package com.pelmevex.app101945.activity.My.identification

import android.os.Bundle
import android.os.Handler
import android.os.Message
import android.view.View

import com.pelmevex.app101945.MyApplication
import com.pelmevex.app101945.databinding.ActivityIdentificationFinishBinding
import com.pelmevex.app101945.wedgit.BaseCountDownTimer
import com.qianfanyun.base.base.BaseActivity

import event.IdentificationFinishEvent

class IdentificationFinishActivity : BaseActivity() {

    /**
     * Inflated on first access, which also calls setContentView, so the first read of binding in
     * init is what puts the layout on screen.
     */
    val binding by lazy {
        ActivityIdentificationFinishBinding.inflate(layoutInflater).apply {
            initExtraViews()
            setContentView(root)
        }
    }

    /**
     * Countdown length in milliseconds, read only when init creates the timer, so changing it
     * after init has no effect.
     */
    var show_time: Long = 6000

    var myCountDownTimer: RedirectCountDownTimer? = null

    override fun init(savedInstanceState: Bundle?) {
        binding.btnBack.setOnClickListener(this::onBackClick)
        binding.btnConfirm.setOnClickListener(this::onConfirmClick)
        myCountDownTimer = RedirectCountDownTimer(show_time, 1000).apply {
            start()
        }
    }

    override fun setAppTheme() {
    }

    override fun onDestroy() {
        super.onDestroy()
        myCountDownTimer?.let {
            it.cancel()
            myCountDownTimer = null
        }
    }

    private fun onBackClick(it: View) {
        handler.sendEmptyMessage(1)
    }

    private fun onConfirmClick(it: View) {
        handler.sendEmptyMessage(1)
    }

    inner class RedirectCountDownTimer(millisInFuture: Long, countDownInterval: Long) :
        BaseCountDownTimer(millisInFuture, countDownInterval) {

        override fun onFinish() {
            handler.sendEmptyMessage(1)
        }

        override fun onTick(time: Long) {
            try {
                // Integer division drops the fraction of remaining milliseconds, so 5400 ms shows
                // as 5s.
                val sec = time / 1000
                binding.tvCountdown.text = "${sec}s后自动返回"
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }
    }

    var handler: Handler = object : Handler() {
        override fun handleMessage(msg: Message) {
            super.handleMessage(msg)
            when (msg.what) {
                1 -> {
                    if (myCountDownTimer != null) {
                        myCountDownTimer?.cancel()
                        myCountDownTimer = null
                    }
                    MyApplication.getBus().post(IdentificationFinishEvent(0))
                    finish()
                }
            }
        }
    }
}
