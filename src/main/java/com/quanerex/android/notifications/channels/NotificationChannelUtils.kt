/*
 * Creates, prunes and looks up Android notification channels from a list of channel mappings.
 * createNotificationChannels gets the system NotificationManager and passes the configured list to
 * createAllChannels. That method adds the default channel to the caller's list if it is missing,
 * deletes every registered channel whose id is not in the list, and then registers each mapping.
 * The id lookups fall back to the default channel id "100" when nothing matches, and
 * isNotificationChannelEnabled checks the importance of the channel a type resolves to.
 */
package com.quanerex.android.notifications.channels

import android.app.NotificationChannel
import android.app.NotificationManager
import android.content.Context
import android.text.TextUtils
import com.tortadex.driver.R
import com.quanerex.android.commons.crashtracking.CrashTracker
import com.quanerex.android.commons.crashtracking.TrackableException
import com.quanerex.android.notifications.commons.utils.NotificationUtils
import com.quanerex.android.notifications.managers.Configuration

object NotificationChannelUtils {
    private const val DEFAULT_CHANNEL_TYPE = "default"

    /**
     * Copies the mapping's fields onto a platform channel. Sound is set only when channelSound is
     * non-null; otherwise the channel keeps the platform default sound.
     */
    private fun buildNotificationChannel(notificationChannel: MeliNotificationChannelMapping): NotificationChannel {
        val meliChannel = notificationChannel.meliNotificationChannel
        return NotificationChannel(meliChannel.id, meliChannel.name, meliChannel.importance)
            .apply {
                setShowBadge(meliChannel.showBadge)
                enableLights(meliChannel.enableLights)
                enableVibration(meliChannel.enableVibration)
                description = meliChannel.channelDescription
                meliChannel.channelSound?.run {
                    setSound(this.sound, this.audioAttributes)
                }
            }
    }

    /**
     * Modifies the passed list in place, so after createAllChannels the caller's list also holds
     * the default mapping.
     */
    private fun createDefaultChannelIfNotExist(context: Context, channelList: ArrayList<MeliNotificationChannelMapping>) {
        // "100" is the id of the default channel
        if (channelList
                .all { it.meliNotificationChannel.id != "100" }
        ) {
            channelList.add(getDefaultChannel(context))
        }
    }

    fun createAllChannels(
        context: Context,
        notificationManager: NotificationManager,
        meliNotificationChannels: ArrayList<MeliNotificationChannelMapping>
    ) {
        createDefaultChannelIfNotExist(context, meliNotificationChannels)
        // The default channel must be added first, or deleteOldChannels would remove a registered
        // default channel that the configuration leaves out. Deletion also runs before creation,
        // so only ids in the final list stay registered.
        deleteOldChannels(notificationManager, meliNotificationChannels)
        meliNotificationChannels.forEach {
            notificationManager.createNotificationChannel(buildNotificationChannel(it))
        }
    }

    fun createNotificationChannels(context: Context, configuration: Configuration) {
        // An empty configuration returns before the cleanup step, so channels that are already
        // registered are neither deleted nor updated.
        if (configuration.channels.isEmpty()) {
            return
        }
        val manager = context.getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager
        createAllChannels(context, manager, configuration.channels)
    }

    /**
     * A SecurityException is reported and swallowed, so deleteOldChannels goes on with the
     * remaining channels.
     */
    internal fun deleteChannel(notificationManager: NotificationManager, channelId: String) {
        try {
            notificationManager.deleteNotificationChannel(channelId)
        } catch (securityException: SecurityException) {
            CrashTracker.notifyException(
                TrackableException("Error deleting a notification channel", securityException)
            )
        }
    }

    @Suppress("TooGenericExceptionCaught", "SwallowedException", "MemberVisibilityCanBePrivate")
    internal fun deleteOldChannels(
        notificationManager: NotificationManager,
        newNotificationChannels: ArrayList<MeliNotificationChannelMapping>
    ) {
        // Channels are matched by id only, so a registered channel whose id is still listed is
        // kept and then passed to createNotificationChannel again.
        notificationManager.notificationChannels.forEach { channel ->
            val inNotificationChannel = newNotificationChannels.any {
                it.meliNotificationChannel.id == channel.id
            }
            if (!inNotificationChannel) {
                deleteChannel(notificationManager, channel.id)
            }
        }
    }

    /**
     * Scans mappings in list order and returns the first one whose channelTypeSupported contains
     * channelType. A null or empty channelType never matches and gives "100". For example,
     * "default" against a list holding only getDefaultChannel's mapping resolves to "100".
     */
    fun getChannelId(channelList: List<MeliNotificationChannelMapping>, channelType: String?): String {
        for (channelMapping in channelList) {
            for (type in channelMapping.channelTypeSupported) {
                if (!TextUtils.isEmpty(channelType) && channelType == type) {
                    return channelMapping.meliNotificationChannel?.id ?: "100"
                }
            }
        }
        return "100"
    }

    /**
     * Uses the same first-match scan as getChannelId, but checks notificationTypeSupported. An
     * empty notificationType always gives "100".
     */
    fun getChannelIdByNotificationType(channelList: List<MeliNotificationChannelMapping>, notificationType: String): String {
        for (channelMapping in channelList) {
            for (type in channelMapping.notificationTypeSupported) {
                if (!TextUtils.isEmpty(notificationType) && notificationType == type) {
                    return channelMapping.meliNotificationChannel?.id ?: "100"
                }
            }
        }
        return "100"
    }

    /**
     * Builds the mapping that createDefaultChannelIfNotExist adds. It has id "100", high
     * importance, localized name and description, and the single type "default".
     */
    fun getDefaultChannel(context: Context): MeliNotificationChannelMapping {
        val defaultName = context.getString(R.string.notif_channel_default_name)
        val defaultDescription = context.getString(R.string.notif_channel_default_description)
        val defaultMeliChannel = MeliNotificationChannel(
            "100",
            defaultName,
            NotificationManager.IMPORTANCE_HIGH,
            defaultDescription
        )
        val typeList = arrayListOf(DEFAULT_CHANNEL_TYPE)
        return MeliNotificationChannelMapping(defaultMeliChannel, typeList)
    }

    fun isNotificationChannelEnabled(
        context: Context,
        channelList: List<MeliNotificationChannelMapping>,
        channelType: String?
    ): Boolean {
        // When the version check fails, the method reports enabled without looking at any channel.
        if (!NotificationUtils.isAndroidOSystemVersionOrLater()) {
            return true
        }
        val manager = context.getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager
        val channel = manager.getNotificationChannel(getChannelId(channelList, channelType))
        // Returns disabled when the resolved id has no registered channel or when that channel's
        // importance is IMPORTANCE_NONE.
        return !(channel == null || channel.importance == NotificationManager.IMPORTANCE_NONE)
    }
}
