/*
 * Describes one notification channel by id, name and importance, with defaults for description,
 * badge, lights, vibration and sound.
 */
package com.quanerex.android.notifications.channels

data class MeliNotificationChannel(
    val id: String,
    val name: String,
    val importance: Int,
    val channelDescription: String = "",
    val showBadge: Boolean = true,
    val enableLights: Boolean = false,
    val enableVibration: Boolean = false,
    val channelSound: NotificationChannelSound? = null,
)
