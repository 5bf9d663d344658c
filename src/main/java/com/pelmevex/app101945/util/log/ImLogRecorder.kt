package com.pelmevex.app101945.util.log

import com.wangjing.utilslibrary.LogUtil

/**
 * Writes IM connection events to the app log under one tag, with the event's label.
 */
object ImLogRecorder {
    fun record(info: String?, label: String?) {
        LogUtil.d("ImLog", "[$label] $info")
    }
}
