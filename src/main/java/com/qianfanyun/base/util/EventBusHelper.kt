package com.qianfanyun.base.util

/**
 * Registering with the app's event bus from base-library code (through EventBusBridge).
 */
class EventBusHelper {
    companion object {
        @JvmStatic
        fun getInstance(): Companion = this

        fun register(subscriber: Any) = EventBusBridge.register(subscriber)

        fun unregister(subscriber: Any) = EventBusBridge.unregister(subscriber)
    }
}
