package com.qianfanyun.base.util

/**
 * The base library's way to the app's one event bus: the app hands it a Bus at start.
 */
object EventBusBridge {

    interface Bus {
        fun register(subscriber: Any)

        fun post(event: Any)

        fun postSticky(event: Any)

        fun unregister(subscriber: Any)
    }

    private var bus: Bus? = null

    fun setBus(bus: Bus) {
        this.bus = bus
    }

    private fun requireBus(): Bus = bus ?: throw IllegalStateException("EventBusBridge.setBus was not called")

    fun register(subscriber: Any) = requireBus().register(subscriber)

    fun post(event: Any) = requireBus().post(event)

    fun postSticky(event: Any) = requireBus().postSticky(event)

    fun unregister(subscriber: Any) = requireBus().unregister(subscriber)
}
