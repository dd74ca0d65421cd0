/*
 * Hands out one shared NotificationManager, created on the first call, since Kotlin's default lazy
 * is synchronized across threads.
 */
package com.quanerex.android.notifications

import com.quanerex.android.notifications.managers.NotificationManager

internal object NotificationsServiceLocator {
    private val instance: NotificationManager by lazy { NotificationManager() }

    @JvmStatic
    fun getNotificationManager(): NotificationManager = instance
}
