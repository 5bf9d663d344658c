/*
 * A streaming event listener whose restart and audio-failure callbacks both ignore the event and
 * its code.
 */
package com.pelmevex.app101945.activity.live

import streaming.StreamingEventListener

/**
 * 不做任何处理的推流事件监听器
 */
class NoOpStreamingListener : StreamingEventListener {
    override fun onRestartStreamingHandled(code: Int) {
    }

    override fun onRecordAudioFailedHandled(code: Int) {
    }
}
