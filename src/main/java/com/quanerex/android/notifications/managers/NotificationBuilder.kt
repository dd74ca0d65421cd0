/*
 * Turns an AbstractNotification into a platform Notification. build collects the text, title,
 * style, colour, thumbnail and two PendingIntents, and sets the common fields on a
 * NotificationCompat.Builder. It then runs the set* helpers, each of which adds an optional
 * feature only when the notification asks for it. Tapping opens NotificationContentHandler, and
 * dismissing goes to DismissBroadcastReceiver; both receive the notification as an extra.
 */
package com.quanerex.android.notifications.managers

import android.app.Notification
import android.app.PendingIntent
import android.content.Context
import android.content.Intent
import android.graphics.Bitmap
import android.media.RingtoneManager
import android.net.Uri
import androidx.core.app.NotificationCompat
import com.tortadex.driver.R
import com.quanerex.android.notifications.broadcastreceivers.DismissBroadcastReceiver
import com.quanerex.android.notifications.channels.NotificationChannelUtils
import com.quanerex.android.notifications.commons.utils.NotificationUtilsRefactoring
import com.quanerex.android.notifications.handlers.NotificationContentHandler
import com.quanerex.android.notifications.types.AbstractNotification
import com.quanerex.android.notifications.utils.ExtensionsKt.getResourceUri

class NotificationBuilder(private val context: Context) {

    companion object {
        private const val NOTIF_ICON = "notif_notification_icon"
        private const val DRAWABLE = "drawable"

        /**
         * The LED is on for 1000 ms and off for 5000 ms in each blink cycle.
         */
        private const val LIGTH_ONMS_CONSTANT = 1000
        private const val LIGTH_OFFMS_CONSTANT = 5000
    }

    /**
     * The request code is notificationId.hashCode(). A second notification with the same id reuses
     * the same PendingIntent, and FLAG_UPDATE_CURRENT swaps in the newer extras.
     */
    private fun getContentPendingIntent(notification: AbstractNotification): PendingIntent {
        val pendingIntentFlags = NotificationUtilsRefactoring.getPendingIntentFlags(false)
        val intent = Intent(context, NotificationContentHandler::class.java)
        intent.putExtra("notification_instance", notification)
        intent.putExtra("track", notification.notificationTrack)
        return PendingIntent.getActivity(context, notification.notificationId.hashCode(), intent, pendingIntentFlags)
    }

    /**
     * This uses the same request code as the content intent. It does not collide with it, because
     * it is a broadcast to a different component.
     */
    private fun getDismissPendingIntent(notification: AbstractNotification): PendingIntent {
        val pendingIntentFlags = NotificationUtilsRefactoring.getPendingIntentFlags(false)
        val intent = Intent(context, DismissBroadcastReceiver::class.java)
        intent.putExtra("notification_instance", notification)
        return PendingIntent.getBroadcast(context, notification.notificationId.hashCode(), intent, pendingIntentFlags)
    }

    /**
     * Looks up the drawable by name at runtime. getIdentifier returns 0 when no such resource
     * exists.
     */
    private fun getNotificationIconId(): Int {
        return context.resources.getIdentifier(NOTIF_ICON, DRAWABLE, context.packageName)
    }

    fun build(notif: AbstractNotification, priority: Int, channelId: String? = null, notificationManager: NotificationManager): Notification {
        val notificationText = notif.getNotificationText(context)
        val notificationTitle = notif.getNotificationTitle(context)
        val notificationStyle = notif.createNotificationStyle(context)
        val lightColor = context.resources.getColor(R.color.notif_background_color)
        val thumbnail = notif.getThumbnail(context)
        val mPendingIntent = getContentPendingIntent(notif)
        val mDeletePendingIntent = getDismissPendingIntent(notif)

        // The builder is created without a channel, because setChannelId sets one afterwards on
        // Android O and later.
        val builder = NotificationCompat.Builder(context)
            .setSmallIcon(getNotificationIconId())
            .setAutoCancel(true)
            .setColor(lightColor)
            .setDeleteIntent(mDeletePendingIntent)
            .setTicker(notificationText)
            .setContentTitle(notificationTitle)
            .setContentText(notificationText)
            .setContentIntent(mPendingIntent)
            .setPriority(priority)

        // These run after the base fields, and each one may add to or override them.
        setChannelId(notif, channelId, notificationManager, builder)
        setStyle(builder, notificationStyle)
        setLights(builder, notif, lightColor)
        setSound(builder, notif)
        setLargeIcon(builder, thumbnail, notif)
        setActions(builder, notif)
        setRemoteView(builder, notif)

        return builder.build()
    }

    /**
     * Passing a null channel makes setChannelId choose one from the manager's configuration.
     */
    fun build(notif: AbstractNotification, priority: Int, notificationManager: NotificationManager): Notification {
        return build(notif, priority, null, notificationManager)
    }

    internal fun setStyle(builder: NotificationCompat.Builder, notificationStyle: NotificationCompat.Style?) {
        if (notificationStyle != null) {
            builder.setStyle(notificationStyle)
        }
    }

    internal fun setActions(builder: NotificationCompat.Builder, notif: AbstractNotification) {
        // A null action list adds nothing. Actions that resolve to null are skipped, and the rest
        // keep their list order.
        notif.notificationActions?.forEach {
            it.getNotificationAction(context, notif)?.let { notificationAction ->
                builder.addAction(notificationAction)
            }
        }
    }

    internal fun setChannelId(notif: AbstractNotification, channelId: String?, notificationManager: NotificationManager, builder: NotificationCompat.Builder) {
        // Channels exist only from Android O, so older versions get no channel id.
        if (com.quanerex.android.notifications.commons.utils.NotificationUtils.isAndroidOSystemVersionOrLater()) {
            // An explicit channel id wins. Otherwise the channel is chosen from the configured
            // channels by the sound name, or by channelType when sound is null.
            val channelId = channelId ?: NotificationChannelUtils.getChannelId(
                notificationManager.getConfiguration().channels, notif.sound ?: notif.channelType)
            builder.setChannelId(channelId)
        }
    }

    internal fun setLargeIcon(builder: NotificationCompat.Builder, bitmap: Bitmap?, notif: AbstractNotification) {
        // A decorated custom view style gets no large icon, even when a thumbnail exists.
        if (bitmap != null && !notif.isDecoratedCustomViewStyle) {
            builder.setLargeIcon(bitmap)
        }
    }

    internal fun setLights(builder: NotificationCompat.Builder, notif: AbstractNotification, lightColor: Int) {
        if (notif.isLightEnabled) {
            builder.setLights(lightColor, LIGTH_ONMS_CONSTANT, LIGTH_OFFMS_CONSTANT)
        }
    }

    fun setRemoteView(builder: NotificationCompat.Builder, abstractNotification: AbstractNotification) {
        // The custom content view is used only for custom notifications.
        if (abstractNotification.isCustom) {
            builder.setCustomContentView(abstractNotification.getRemoteView(context))
        }
    }

    internal fun setSound(builder: NotificationCompat.Builder, notif: AbstractNotification) {
        // When getResourceUri yields null for the notification's sound, the default notification
        // ringtone is used instead. The sound is set only when isSoundEnabled is true.
        val soundUri: Uri? = getResourceUri(context, notif.sound) ?: RingtoneManager.getDefaultUri(RingtoneManager.TYPE_NOTIFICATION)
        if (notif.isSoundEnabled && soundUri != null) {
            builder.setSound(soundUri)
        }
    }
}
