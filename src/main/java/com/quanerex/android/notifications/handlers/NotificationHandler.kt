/*
 * Processes an incoming Firebase message. It copies the message's data map into a Bundle, sends an
 * acknowledgement through a service the factory creates for each call, and then passes the same
 * Bundle to the notification manager. Both collaborators come from constructor defaults, so they
 * can be replaced.
 */
package com.quanerex.android.notifications.handlers

import android.content.Context
import android.os.Bundle
import com.google.firebase.messaging.RemoteMessage
import com.quanerex.android.notifications.NotificationsServiceLocator
import com.quanerex.android.notifications.commons.handlers.IProviderInterface
import com.quanerex.android.notifications.managers.NotificationManager
import com.quanerex.android.notifications.services.AckNotificationServiceFactory

class NotificationHandler(
    private val ackNotificationServiceFactory: AckNotificationServiceFactory = AckNotificationServiceFactory(),
    private val notificationManager: NotificationManager = NotificationsServiceLocator.getNotificationManager()
) : IProviderInterface {

    override fun processRemoteMessage(context: Context, remoteMessage: RemoteMessage): Boolean {
        val data = Bundle()
        val ackNotificationService = ackNotificationServiceFactory.create(context)

        // Each entry is copied as a string extra. An empty data map gives an empty Bundle, which
        // is still acknowledged and passed on.
        remoteMessage.data.forEach { (key, value) -> data.putString(key, value) }

        // The acknowledgement is sent before the manager builds and shows the notification.
        ackNotificationService.send(data)
        notificationManager.notify(context, data)

        // Always returns true, so every message reaching this handler is reported as processed.
        return true
    }
}
