/*
 * Feeds RemoteMessages straight into the messaging service's onMessageReceived and reads the
 * results from the shadow NotificationManager and AlarmManager. The first test reads the posted
 * notification's title, then replays the intent saved in its content PendingIntent into
 * NotificationContentHandler, expecting that activity to start the message's url. The second
 * attaches a postpone action with delay "0", replays that action's intent into
 * NotificationsActionsHandler, and checks the next alarm falls at least an hour after the tap.
 */
package com.quanerex.android.notifications

import android.app.AlarmManager
import android.app.NotificationManager
import android.os.Looper
import android.os.SystemClock
import backend.Backend
import com.google.firebase.messaging.RemoteMessage
import com.quanerex.android.notifications.commons.services.MeliFirebaseMessagingService
import com.quanerex.android.notifications.handlers.NotificationContentHandler
import com.quanerex.android.notifications.managers.NotificationsActionsHandler
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

/**
 * Job B5 (push notifications): a push message that reaches the app's messaging service becomes a
 * notification in the tray, and tapping it opens the link that the message carries.
 */
@RunWith(RobolectricTestRunner::class)
class PushNotificationTest {

    private val backend = Backend.start()

    @After
    fun tearDown() = backend.close()

    @Test
    fun pushShowsANotificationWhoseTapOpensItsLink() {
        val service = Robolectric.setupService(MeliFirebaseMessagingService::class.java)
        service.onMessageReceived(RemoteMessage.Builder("driver@fcm.googleapis.com").setData(mapOf(
            "notification_type" to "deep_linking", "news_id" to "n1", "title" to "Route ready",
            "text" to "Pick it up", "url" to "logistics://login")).build())
        // Idling runs work the service queued on the main looper before the tray is read.
        shadowOf(Looper.getMainLooper()).idle()

        val tray = RuntimeEnvironment.getApplication().getSystemService(NotificationManager::class.java)
        // single() fails the test if the push posted no notification or more than one.
        val posted = shadowOf(tray).allNotifications.single()
        assertEquals("Route ready", shadowOf(posted).contentTitle.toString())

        // savedIntent is the intent wrapped in the PendingIntent, so the handler is created with
        // what a tap would deliver.
        val tap = shadowOf(posted.contentIntent).savedIntent
        val handler = Robolectric.buildActivity(NotificationContentHandler::class.java, tap).create().get()
        // The activity the handler starts must carry the message's url as its data.
        assertEquals("logistics://login", shadowOf(handler).nextStartedActivity.dataString)
    }

    /** The notification's postpone action with no delay sets the notification's alarm an hour after the tap. */
    @Test
    fun aPostponeWithNoDelayComesBackAnHourLater() {
        // The actions field is a JSON array in a string; delay "0" is the case under test.
        Robolectric.setupService(MeliFirebaseMessagingService::class.java).onMessageReceived(RemoteMessage.Builder("driver@fcm.googleapis.com").setData(mapOf(
            "notification_type" to "deep_linking", "news_id" to "n2", "title" to "Route ready", "text" to "Pick it up",
            "url" to "logistics://login", "actions" to "[{\"type\":\"postpone\",\"label\":\"Later\",\"delay\":\"0\"}]")).build())
        shadowOf(Looper.getMainLooper()).idle()
        val app = RuntimeEnvironment.getApplication()
        val posted = shadowOf(app.getSystemService(NotificationManager::class.java)).allNotifications.single()

        // Taken before the handler runs, so it is a lower bound: with tappedAt 1,000 ms the alarm
        // must trigger at 3,601,000 ms or later, INTERVAL_HOUR being 3,600,000 ms.
        val tappedAt = SystemClock.uptimeMillis()
        Robolectric.buildActivity(NotificationsActionsHandler::class.java, shadowOf(posted.actions.single().actionIntent).savedIntent).create()
        // The !! fails the test if handling the action scheduled no alarm.
        val alarm = shadowOf(app.getSystemService(AlarmManager::class.java)).nextScheduledAlarm!!
        assertTrue(alarm.triggerAtTime >= tappedAt + AlarmManager.INTERVAL_HOUR)
    }
}
