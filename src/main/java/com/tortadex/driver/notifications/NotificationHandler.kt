/*
 * Listens on the "notification_event" topic once register has been called, and turns arrival
 * events into a message on "notification_arrive_topic". onEvent reads the event type name and the
 * notification from the bundle, ignores every type but ARRIVE, adds the notification type under
 * "type" and dispatches the bundle onward. Calls to register and unregister pair up, both using
 * this single object and the same topic.
 */
package com.tortadex.driver.notifications

import android.os.Bundle
import com.bugsnag.android.d
import com.quanerex.android.commons.data.dispatcher.Dispatcher2
import com.quanerex.android.commons.data.dispatcher.Subscriber
import com.quanerex.android.commons.data.dispatcher.ThreadMode
import com.quanerex.android.commons.data.dispatcher.DispatchEngine as DispatchEngine2
import com.quanerex.android.commons.data.dispatcher.base.ThreadedDispatchEngine
import com.quanerex.android.data_dispatcher.core.DispatcherRegistry
import com.quanerex.android.notifications.event.NotificationEvent
import com.quanerex.android.notifications.types.AbstractNotification

object NotificationHandler : Subscriber {
    override fun threadMode(): ThreadMode = ThreadMode.CALLER

    override fun engineClass(): Class<out DispatchEngine2?>? {
        return ThreadedDispatchEngine::class.java
    }

    private const val EVENT_TOPIC = "notification_event"
    private const val NOTIFICATION_ARRIVE_TOPIC = "notification_arrive_topic"

    private const val EVENT_TYPE_KEY = "event_type"
    private const val EVENT_NOTIFICATION_KEY = "event_notification"
    private const val TYPE_KEY = "type"

    override fun onEvent(bundle: Bundle) {
        try {
            // A missing key or a non-String value throws here, and an unknown name throws in
            // valueOf; both end in the catch below, so such events are dropped.
            val eventTypeName: String = bundle.getCharSequence(EVENT_TYPE_KEY) as String
            val eventType = NotificationEvent.NotificationEventType.valueOf(eventTypeName)
            val notification: AbstractNotification? =
                bundle.getParcelable(EVENT_NOTIFICATION_KEY)

            if (eventType == NotificationEvent.NotificationEventType.ARRIVE) {
                // A null notification is still forwarded, with an empty type string.
                val type = notification?.notificationType ?: ""
                bundle.putString(TYPE_KEY, type)
                // The received bundle itself is modified and forwarded, not a copy.
                DispatcherRegistry.INSTANCE.dispatch(NOTIFICATION_ARRIVE_TOPIC, bundle)
            }
        } catch (e: Exception) {
            d.t("Parsing OS notifications events", e)
        }
    }

    @JvmStatic
    fun register() {
        Dispatcher2.register(
            EVENT_TOPIC,
            this
        )
    }

    @JvmStatic
    fun unregister() {
        Dispatcher2.unregister(EVENT_TOPIC, this)
    }
}
