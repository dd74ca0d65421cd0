package com.quanerex.android.notifications.tracks

import android.content.Context
import android.os.Bundle
import com.quanerex.android.notifications.commons.tracks.NotificationsTracker

/**
 * Tracks a notification that could not be built or acknowledged as "discarded", with the error.
 */
object GenericMelidataTrack {
    @JvmStatic
    fun trackDiscartedNotification(error: String, context: Context?) {
        val extras = Bundle()
        extras.putString("notification_created_error", error)
        NotificationsTracker.trackNotificationEvent("discarded", null, null, extras)
    }
}
