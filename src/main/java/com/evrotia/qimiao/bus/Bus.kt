package com.evrotia.qimiao.bus

import android.os.Handler
import android.os.Looper

/**
 * 事件总线: listeners get each event on the main thread. A Kotlin lambda is kept as it is, so the
 * same lambda removes it again.
 */
class Bus private constructor() {
    /**
     * Ordered by adding and free of duplicates: a listener added twice is called once.
     */
    private val listeners = LinkedHashSet<Any>()
    private val mainHandler = Handler(Looper.getMainLooper())

    companion object {
        private val instance = Bus()

        @JvmStatic
        fun getInstance() = instance
    }

    @Synchronized
    fun addListener(listener: IBusListener) = listeners.add(listener)

    @Synchronized
    fun addListener(listener: (BusEvent) -> Unit) = listeners.add(listener)

    @Synchronized
    fun removeListener(listener: IBusListener) = listeners.remove(listener)

    @Synchronized
    fun removeListener(listener: (BusEvent) -> Unit) = listeners.remove(listener)

    fun sendEvent(event: BusEvent) {
        // Events from other threads are reposted to the main looper and delivered later, not
        // within this call.
        if (Looper.myLooper() != Looper.getMainLooper()) {
            mainHandler.post { sendEvent(event) }
            return
        }
        @Suppress("UNCHECKED_CAST")
        synchronized(this) { listeners.toList() }.forEach {
            if (it is IBusListener) it.onBusEvent(event) else (it as (BusEvent) -> Unit)(event)
        }
    }
}
