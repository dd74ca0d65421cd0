package com.quanerex.android.notifications

import android.app.NotificationManager
import backend.Backend
import com.google.firebase.messaging.RemoteMessage
import com.quanerex.android.notifications.commons.services.MeliFirebaseMessagingService
import com.quanerex.android.notifications.managers.ScheduleNotificationManager
import com.tortadex.driver.AppStartSetup
import com.tortadex.driver.waitFor
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale
import java.util.TimeZone

/**
 * Job B5, scheduled pushes: a push that carries a schedule is kept and handed to its schedule work;
 * when its time comes the work asks the server whether it may still show (news/schedule/{id}), and
 * it shows in the tray, or, cancelled by the server, never does.
 */
@RunWith(RobolectricTestRunner::class)
class ScheduledPushTest {

    private val backend = Backend.start()
    private val app = RuntimeEnvironment.getApplication()
    private val tray = app.getSystemService(NotificationManager::class.java)

    @Before
    fun setUp() {
        // The app's start made its WorkManager, which runs no work under the host: a new one runs it at once.
        AppStartSetup.workManager(app)
    }

    @After
    fun tearDown() = backend.close()

    @Test
    fun aScheduledPushShowsWhenItsTimeComes() {
        push("s1")
        waitFor { shadowOf(tray).allNotifications.isNotEmpty() }

        assertEquals("Route ready", shadowOf(shadowOf(tray).allNotifications.single()).contentTitle.toString())
        assertEquals(listOf("GET /news/schedule/s1"), backend.requests().filter { it.contains("schedule") })
    }

    @Test
    fun aScheduledPushThatTheServerCancelledNeverShows() {
        backend.notifications.cancelSchedule("s2")
        push("s2")
        waitFor { backend.requests().contains("GET /news/schedule/s2") }
        // The cancelled notification is dropped from the kept ones.
        waitFor { ScheduleNotificationManager().getNotificationListFromPrefs(app).isEmpty() }

        assertEquals(emptyList<Any>(), ScheduleNotificationManager().getNotificationListFromPrefs(app))
        assertEquals(emptyList<Any>(), shadowOf(tray).allNotifications)
    }

    /** A push whose schedule date is now, kept for the work manager. */
    private fun push(scheduleId: String) {
        val now = SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ssX", Locale.US).apply { timeZone = TimeZone.getTimeZone("UTC") }.format(Date())
        Robolectric.setupService(MeliFirebaseMessagingService::class.java).onMessageReceived(RemoteMessage.Builder("driver@fcm.googleapis.com").setData(mapOf(
            "notification_type" to "deep_linking", "news_id" to "n-$scheduleId", "title" to "Route ready", "text" to "Pick it up",
            "url" to "logistics://login", "schedule_id" to scheduleId, "schedule_date" to now,
            "schedule_background_service_api" to "work_manager")).build())
    }
}
