package com.quanerex.android.data_dispatcher.core

import android.os.Bundle

/**
 * Static entry to the topic bus that DispatcherRegistry holds: publishing under any of its names
 * dispatches to the topic's subscribers.
 */
object DataDispatcher {

    @JvmStatic
    fun publish(topic: String, data: Bundle) = DispatcherRegistry.helper.dispatch(topic, data)

    @JvmStatic
    fun dispatch(topic: String, data: Bundle) = DispatcherRegistry.helper.dispatch(topic, data)

    @JvmStatic
    fun broadcast(topic: String, data: Bundle) = DispatcherRegistry.helper.dispatch(topic, data)

    @JvmStatic
    fun post(topic: String, data: Bundle) = DispatcherRegistry.helper.dispatch(topic, data)

    @JvmStatic
    fun publishSticky(topic: String, data: Bundle) = DispatcherRegistry.helper.postSticky(topic, data)

    @JvmStatic
    fun subscribe(topic: String, subscriber: Subscriber): Boolean = DispatcherRegistry.helper.subscribe(topic, subscriber)

    @JvmStatic
    fun register(topic: String, subscriber: Subscriber): Boolean = DispatcherRegistry.helper.subscribe(topic, subscriber)

    @JvmStatic
    fun unsubscribe(topic: String, subscriber: Subscriber): Boolean = DispatcherRegistry.helper.unsubscribe(topic, subscriber)

    @JvmStatic
    fun unregister(topic: String, subscriber: Subscriber): Boolean = DispatcherRegistry.helper.unsubscribe(topic, subscriber)

    /**
     * Drops the topic's engines, with their subscribers, and its sticky data.
     */
    @JvmStatic
    fun clearTopic(topic: String) {
        synchronized(DispatcherRegistry.lock) {
            DispatcherRegistry.stickyEvents.remove(topic)
        }
        DispatcherRegistry.helper.removeSticky(topic)
    }
}
