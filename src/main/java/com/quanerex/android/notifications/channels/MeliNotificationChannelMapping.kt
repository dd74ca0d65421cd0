/*
 * Pairs a channel with the channel types and notification types it supports, both empty by
 * default.
 */
package com.quanerex.android.notifications.channels

import java.util.ArrayList

data class MeliNotificationChannelMapping(
    val meliNotificationChannel: MeliNotificationChannel,
    val channelTypeSupported: ArrayList<String> = arrayListOf(),
    val notificationTypeSupported: ArrayList<String> = arrayListOf()
)
