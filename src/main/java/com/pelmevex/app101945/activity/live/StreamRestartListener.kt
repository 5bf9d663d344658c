/*
 * A streaming event listener that restarts streaming through LiveHelper whenever a restart event
 * arrives, whatever its code, and ignores audio recording failures.
 */
package com.pelmevex.app101945.activity.live

import liveutil.LiveHelper
import streaming.StreamingEventListener

/**
 * 推流事件监听器：推流重启处理时调用 LiveHelper.restartStreaming()
 */
class StreamRestartListener : StreamingEventListener {
    override fun onRestartStreamingHandled(code: Int) {
        LiveHelper.restartStreaming()
    }

    override fun onRecordAudioFailedHandled(code: Int) {
    }
}
