/*
 * Forwards each delay callback to the activity handler as message 100 unless the activity is
 * paused.
 */
package com.pelmevex.app101945.activity.live


class LookLiveActivityDelayCallback(private val activity: LookLiveActivity) : DelayCallback {
    override fun onDelay() {
        if (!activity.isPaused) {
            activity.mHandler?.sendEmptyMessage(100)
        }
    }
}
