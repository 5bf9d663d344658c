/*
 * Returns one id per install. The id is a random UUID written without dashes (32 hex characters),
 * created on the first call and kept in private shared preferences. After that it is served from
 * memory.
 */
package com.qianfanyun.base.util

import android.content.Context
import com.wangjing.utilslibrary.AppStateUtils
import java.util.UUID

/**
 * This install's device id: made once (random UUID) and kept in shared preferences.
 */
object DeviceIdUtil {

    private const val PREFS = "qf_device"
    private const val KEY = "device_id"

    @Volatile
    private var deviceId: String? = null

    /**
     * Synchronized so that two first calls cannot make and store different ids. An empty stored
     * value is replaced like a missing one.
     */
    @Synchronized
    fun getDeviceId(): String {
        deviceId?.let { return it }
        val prefs = AppStateUtils.getContext().getSharedPreferences(PREFS, Context.MODE_PRIVATE)
        var id = prefs.getString(KEY, null)
        if (id.isNullOrEmpty()) {
            id = UUID.randomUUID().toString().replace("-", "")
            prefs.edit().putString(KEY, id).apply()
        }
        deviceId = id
        return id
    }
}
