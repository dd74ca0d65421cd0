/*
 * Opens the notification permission modal screen with notifications disabled, then waits until the
 * backend's tracking record lists that modal's show path. A fresh backend starts with each test
 * instance and closes after each test.
 */
package com.quanerex.android.melidata

import android.app.NotificationManager
import android.content.Intent
import backend.Backend
import com.quanerex.android.notifications_helpers.notifications_permissions.ModalViewBuilder
import com.quanerex.android.notifications_helpers.typed_modal.models.TypedModal
import com.quanerex.android.notifications_helpers.typed_modal.utils.ModalViewType
import com.tortadex.driver.waitFor
import org.junit.After
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

/**
 * Job B4, tracking: a screen's event track, built on the tracker that the app's start sets up, is
 * queued, stored and sent by the dispatcher to the tracks endpoint.
 */
@RunWith(RobolectricTestRunner::class)
class MelidataTrackingTest {

    private val backend = Backend.start()

    @After
    fun tearDown() = backend.close()

    @Test
    fun aScreensTrackReachesTheTracksEndpoint() {
        val app = RuntimeEnvironment.getApplication()
        // Notifications are switched off on the shadow manager before the screen starts, so the
        // screen sees them disabled.
        shadowOf(app.getSystemService(NotificationManager::class.java)).setNotificationsEnabled(false)
        val opened = Intent(app, ModalViewBuilder::class.java).putExtra("modal", TypedModal("main", ModalViewType.DEFAULT, 7, 3, false))
        Robolectric.buildActivity(ModalViewBuilder::class.java, opened).setup()
        val path = "/notifications_helpers/permissions/modal/show"
        waitFor { path in backend.tracking.paths() }
        // The message lists the recorded paths, so a failure shows what did arrive.
        assertTrue(backend.tracking.paths().toString(), path in backend.tracking.paths())
    }
}
