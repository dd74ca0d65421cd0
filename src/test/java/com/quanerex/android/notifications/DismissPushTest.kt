/*
 * Posts a deep-linking push and then a "dismiss" push through the messaging service's
 * onMessageReceived, checking that the shadow tray goes from one notification to none. Both
 * messages are built by push with the same group, track, title, text and url, so they differ only
 * in notification_type and share news_id n1.
 */
package com.quanerex.android.notifications

import android.app.NotificationManager
import android.os.Looper
import backend.Backend
import com.google.firebase.messaging.RemoteMessage
import com.quanerex.android.notifications.commons.services.MeliFirebaseMessagingService
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

/**
 * Job B5, a dismiss push: a silent "dismiss" message that names the group and news of a shown
 * notification takes that notification off the tray.
 */
@RunWith(RobolectricTestRunner::class)
class DismissPushTest {

    /**
     * Started for each test instance and closed in tearDown after each test.
     */
    private val backend = Backend.start()
    private val tray = RuntimeEnvironment.getApplication().getSystemService(NotificationManager::class.java)

    @After
    fun tearDown() = backend.close()

    @Test
    fun aDismissPushTakesItsNotificationOffTheTray() {
        push("deep_linking", "n1")
        assertEquals(1, shadowOf(tray).allNotifications.size)

        push("dismiss", "n1")
        assertEquals(emptyList<Any>(), shadowOf(tray).allNotifications)
    }

    private fun push(type: String, newsId: String) {
        Robolectric.setupService(MeliFirebaseMessagingService::class.java).onMessageReceived(RemoteMessage.Builder("driver@fcm.googleapis.com").setData(mapOf(
            "notification_type" to type, "news_id" to newsId, "group_id" to "route-7", "track" to "route",
            "title" to "Route ready", "text" to "Pick it up", "url" to "logistics://login")).build())
        // Runs work the service queued on the main looper, so the tray is read only after the push
        // has been handled.
        shadowOf(Looper.getMainLooper()).idle()
    }
}
