/*
 * Routes Bundles published on a topic to the dispatcher engines that
 * DispatcherRegistry.stickyEvents keeps for that topic. Each engine gets its own clone of the
 * Bundle. Subscribing finds or creates one engine per engine class for the topic under
 * DispatcherRegistry.lock, then registers the subscriber with it. postSticky also keeps the latest
 * Bundle per topic in topicCache, so a later subscribeSticky replays it. Dispatch and subscription
 * calls catch exceptions and report them to the registry listeners instead of throwing.
 */
package com.quanerex.android.data_dispatcher.core

import android.os.Bundle
import com.quanerex.android.data_dispatcher.core.base.EventDispatcher
import java.util.concurrent.CopyOnWriteArrayList

class EventBus {

    /**
     * The exception itself is dropped; each listener only receives onError().
     */
    private fun notifyErrors(exception: Exception) {
        DispatcherRegistry.listeners.forEach { it.onError() }
    }

    fun dispatch(topic: String, data: Bundle) {
        // If the topic has no engines, nothing is delivered, because dispatch never reads
        // topicCache.
        val dispatchEngines = DispatcherRegistry.stickyEvents[topic] ?: return
        try {
            dispatchEngines.forEach {
                // Each engine gets a separate shallow clone, so replacing entries in one copy does
                // not touch the others.
                val clone = data.clone() as Bundle
                (it as EventDispatcher).process(clone)
            }
        } catch (exception: Exception) {
            // An exception from one engine skips every engine after it in the list.
            notifyErrors(exception)
        }
    }

    fun publish(topic: String, data: Bundle) = dispatch(topic, data)

    fun publishSticky(topic: String, data: Bundle) = postSticky(topic, data)

    fun postSticky(topic: String, data: Bundle) {
        // This replaces any earlier cached Bundle for the topic, so only the latest one is
        // replayed.
        DispatcherRegistry.topicCache.put(topic, data)
        dispatch(topic, data)
    }

    /**
     * This drops only the cached Bundle; existing subscriptions stay in place.
     */
    fun removeSticky(topic: String) = DispatcherRegistry.topicCache.remove(topic)

    private fun addSubscriber(topic: String, subscriber: Subscriber, isSticky: Boolean): Boolean =
        try {
            var result = false
            synchronized(DispatcherRegistry.lock) {
                // At most one engine per engine class is kept per topic, and matching engines are
                // reused.
                val storedEngineList = DispatcherRegistry.stickyEvents[topic]?: CopyOnWriteArrayList()
                var matchFound = false
                for (engine in storedEngineList) {
                    if (engine.javaClass == subscriber.engineClass()) {
                        result = (engine as EventDispatcher).register(subscriber)
                        matchFound = true
                        break
                    }
                }
                if (!matchFound) {
                    // This needs a public no-argument constructor; if it fails, the catch below
                    // returns false.
                    val newEngine = subscriber.engineClass().newInstance() as EventDispatcher
                    result = newEngine.register(subscriber)
                    storedEngineList.add(newEngine)
                }
                // Writing the list back stores lists that were newly created for the topic.
                DispatcherRegistry.stickyEvents[topic] = storedEngineList

                // A sticky subscription replays a copy of the cached data to the new subscriber
                // alone, on its thread mode.
                if (isSticky) {
                    val topicCache = DispatcherRegistry.topicCache.get(topic)
                    if (topicCache != null)
                        EventDispatcher().apply { register(subscriber) }.process(topicCache.clone() as Bundle)
                }
            }
            result
        } catch (e: Exception) {
            notifyErrors(e)
            false
        }

    fun unsubscribe(topic: String, subscriber: Subscriber): Boolean =
        try {
            synchronized(DispatcherRegistry.lock) {
                DispatcherRegistry.stickyEvents[topic]?.let {
                    // Iterating over a copy allows removal from the live list, and the loop stops
                    // at the first engine that held the subscriber.
                    for (engine in ArrayList(it)) {
                        val curr = engine as EventDispatcher
                        val result = curr.unregister(subscriber)
                        if (result) {
                            // Stale engines are removed, but the topic entry stays even when its
                            // list becomes empty.
                            if (curr.isStale()) {
                                it.remove(curr)
                            }
                            return true
                        }
                    }
                }
            }
            // Returns false when the topic is unknown or no engine held the subscriber.
            false
        } catch (e: Exception) {
            notifyErrors(e)
            false
        }

    fun subscribe(topic: String, subscriber: Subscriber): Boolean =
        addSubscriber(topic, subscriber, false)

    fun subscribeSticky(topic: String, subscriber: Subscriber): Boolean =
        addSubscriber(topic, subscriber, true)
}
