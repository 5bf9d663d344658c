package com.pelmevex.app101945.activity.live

import android.os.Handler
import android.os.Looper

/** The replay's clock: timers that call back once a second on the main thread until released. */
object LiveBulletManager {

    class Timer(private val callback: DelayCallback) : Runnable {
        val handler = Handler(Looper.getMainLooper())

        override fun run() {
            callback.onDelay()
            handler.postDelayed(this, 1000)
        }
    }

    fun start(callback: DelayCallback): Timer {
        val timer = Timer(callback)
        timer.handler.postDelayed(timer, 1000)
        return timer
    }

    fun release(timer: Timer?) {
        timer?.handler?.removeCallbacks(timer)
    }
}
