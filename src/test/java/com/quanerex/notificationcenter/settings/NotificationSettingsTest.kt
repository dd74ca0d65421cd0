/*
 * Checks the notification settings screen against the test backend. The signed-in device's
 * preferences are seeded under its device id, the screen is opened by its link and polled until
 * its adapter holds one row, and flipping that row's switch must write the new value back to the
 * backend. The backend starts with each test instance and is closed after each test.
 */
package com.quanerex.notificationcenter.settings

import android.widget.Switch
import backend.Backend
import com.quanerex.android.devices_sdk.devices.MobileDeviceProfileSession
import com.tortadex.driver.R
import com.tortadex.driver.openByLink
import com.tortadex.driver.signIn
import com.tortadex.driver.waitFor
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

/**
 * Job B5 (notification settings): the center's settings link opens the settings screen, which
 * lists this device's preferences from the backend stand-in; switching one off saves it there.
 */
@RunWith(RobolectricTestRunner::class)
class NotificationSettingsTest {

    private val backend = Backend.start()

    @After
    fun tearDown() = backend.close()

    @Test
    fun linkListsThePreferencesAndASwitchSavesItsValue() {
        signIn()
        val app = RuntimeEnvironment.getApplication()
        // The preferences are keyed by this device id, so both the seeding and the later lookups
        // use it.
        val deviceId = MobileDeviceProfileSession.getDeviceId(app)
        backend.putNotificationPreferences(deviceId, """{"preferences": {"categories": [{"name": "routes", "title": "Routes",
            "types": [{"name": "new_route", "title": "New routes", "value": "always"}]}]}}""")
        val activity = openByLink(NotificationSettingsActivity::class.java, "logistics://notification_settings").get()
        waitFor { activity.adapter.itemCount == 1 }
        // The list is measured and laid out by hand so its first view holder exists to be found.
        activity.recyclerView.measure(1080, 1920)
        activity.recyclerView.layout(0, 0, 1080, 1920)
        val row = activity.recyclerView.findViewHolderForAdapterPosition(0)!!.itemView
        assertEquals("New routes", row.findViewById<android.widget.TextView>(R.id.notification_title).text.toString())

        // Switching the "always" entry off is expected to save "none"; the save is asynchronous,
        // hence the polling before the final check.
        row.findViewById<Switch>(R.id.preference_switch).performClick()
        waitFor { backend.notificationPreference(deviceId, "routes", "new_route") == "none" }
        assertEquals("none", backend.notificationPreference(deviceId, "routes", "new_route"))
    }
}
