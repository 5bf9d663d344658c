package com.pelmevex.app101945.activity.live

/** Called each time a LiveBulletManager timer comes round. */
interface DelayCallback {
    fun onDelay()
}
