/*
 * On click, toggles the activity's stream controller and then refreshes it; when no controller is
 * set, the click is ignored.
 */
package com.pelmevex.app101945.activity.live

import android.view.View

/**
 * 推流控制点击 listener
 */
class StreamControlClickListener(private val activity: StartLiveActivity) : View.OnClickListener {
    override fun onClick(v: View?) {
        val controller = activity.streamController
        if (controller != null) {
            controller.toggle()
            controller.refresh()
        }
    }
}
