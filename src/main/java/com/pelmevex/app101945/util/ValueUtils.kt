package com.pelmevex.app101945.util

import com.qianfanyun.base.util.DeviceIdUtil

/** Values sent with the column requests. */
class ValueUtils {
    companion object {
        /** The device and platform, sent with each page of a column. */
        fun getRequestParam(): Map<String, Any> =
            mapOf("device" to DeviceIdUtil.getDeviceId(), "platform" to "android")
    }
}
