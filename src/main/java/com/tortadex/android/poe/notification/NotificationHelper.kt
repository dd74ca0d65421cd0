/*
 * Posts and removes one upload notification. showNotification builds an ongoing notification with
 * an indeterminate progress bar, an optional tap target taken from the link, and icons looked up
 * by name with a system fallback. dismissNotification cancels it by the same fixed id, so both
 * calls must keep using 1022.
 */
package com.tortadex.android.poe.notification

import android.app.NotificationChannel
import android.app.NotificationManager
import android.app.PendingIntent
import android.content.Context
import android.graphics.BitmapFactory
import android.net.Uri
import android.os.Build
import androidx.core.app.NotificationCompat
import com.tortadex.android.charlie_toolkit.extension.getDrawableId
import com.tortadex.android.poe.model.NotificationData
import com.quanerex.android.commons.core.intent.SafeIntent

object NotificationHelper {

    fun showNotification(context: Context, data: NotificationData) {
        // Get Notification Manager
        val notificationManager = context.getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager

        // Get Pending Intent
        var intent: SafeIntent? = null
        // With no link the intent stays null, so pendingIntent is null and tapping the
        // notification opens nothing.
        data.link?.let {
            intent = SafeIntent(context, Uri.parse(it))
        }
        // Android 12 and above require an explicit mutability flag. FLAG_UPDATE_CURRENT with
        // request code 0 makes a later matching intent update the existing PendingIntent instead
        // of creating another.
        val pendingIntent = intent?.let { PendingIntent.getActivity(context, 0, it, if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) PendingIntent.FLAG_MUTABLE or PendingIntent.FLAG_UPDATE_CURRENT else PendingIntent.FLAG_UPDATE_CURRENT) }  // Get Pending Intent


        // The builder and the channel share this id; on API 26+ a notification on a channel that
        // was never created is not shown.
        val channelId = "upload_photo"
        val channelName = "upload_photo"

        // Notification Builder
        val builder = NotificationCompat.Builder(context, channelId).apply {
            setContentTitle(data.title)
            setContentText(data.content)
            setPriority(NotificationCompat.PRIORITY_HIGH)
            setChannelId(channelId)
            setContentIntent(pendingIntent) // Set Pending Intent
            setVibrate(longArrayOf(100, 1000))
            // Ongoing keeps the notification from being swiped away, so it stays until
            // dismissNotification cancels it.
            setOngoing(true)
            setProgress(0, 0, true)
        }

        // Create Notification Channel on API 26 and above
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            val channel = NotificationChannel(channelId, channelName, NotificationManager.IMPORTANCE_DEFAULT)
            notificationManager.createNotificationChannel(channel)
        }

        // Set Icons
        val smallIconId = context.getDrawableId(data.smallIcon.orEmpty())
        // A null icon name becomes an empty string, and any id of 0 or below falls back to the
        // platform info icon.
        if (smallIconId > 0) {
            builder.setSmallIcon(smallIconId)
        } else {
            builder.setSmallIcon(android.R.drawable.ic_dialog_info)
        }
        val largeIconId = context.getDrawableId(data.largeIcon.orEmpty())
        if (largeIconId > 0) {
            builder.setLargeIcon(BitmapFactory.decodeResource(context.resources, largeIconId))
        } else {
            builder.setLargeIcon(BitmapFactory.decodeResource(context.resources, android.R.drawable.ic_dialog_info))
        }

        val notification = builder.build()
        // Because the id is fixed, each call replaces the previous notification rather than adding
        // another.
        notificationManager.notify(1022, notification)
    }

    /**
     * Dismiss notification
     */
    fun dismissNotification(context: Context) {
        val notificationManager = context.getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager
        notificationManager.cancel(1022)
    }
}
