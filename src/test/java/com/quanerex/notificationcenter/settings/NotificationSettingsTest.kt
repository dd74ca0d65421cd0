package com.quanerex.notificationcenter.settings

import android.content.Intent
import android.net.Uri
import android.os.Looper
import android.widget.Switch
import backend.Backend
import com.quanerex.android.authentication.AuthenticationManager
import com.quanerex.android.authentication.Session
import com.quanerex.android.devices_sdk.devices.MobileDeviceProfileSession
import com.tortadex.driver.R
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

/**
 * Job B5 (notification settings): the center's settings link opens the settings screen, which
 * lists this device's preferences from the backend stand-in; switching one off saves it there.
 */
@RunWith(RobolectricTestRunner::class)
class NotificationSettingsTest {

    private val backend = Backend.start()

    @After
    fun tearDown() = backend.close()

    private fun idleUntil(done: () -> Boolean) {
        repeat(200) {
            shadowOf(Looper.getMainLooper()).idle()
            if (done()) return
            Thread.sleep(25)
        }
    }

    @Test
    fun linkListsThePreferencesAndASwitchSavesItsValue() {
        AuthenticationManager.getInstance().saveSession(Session("42", "driver", "MLA", null, "token", null, null, null, null, null, null, null))
        val app = RuntimeEnvironment.getApplication()
        val deviceId = MobileDeviceProfileSession.getDeviceId(app)
        backend.putNotificationPreferences(deviceId, """{"preferences": {"categories": [{"name": "routes", "title": "Routes",
            "types": [{"name": "new_route", "title": "New routes", "value": "always"}]}]}}""")
        val link = Intent(Intent.ACTION_VIEW, Uri.parse("logistics://notification_settings")).setPackage(app.packageName)
        assertEquals(NotificationSettingsActivity::class.java.name, app.packageManager.resolveActivity(link, 0)!!.activityInfo.name)

        val activity = Robolectric.buildActivity(NotificationSettingsActivity::class.java, link).setup().get()
        idleUntil { activity.adapter.itemCount == 1 }
        activity.recyclerView.measure(1080, 1920)
        activity.recyclerView.layout(0, 0, 1080, 1920)
        val row = activity.recyclerView.findViewHolderForAdapterPosition(0)!!.itemView
        assertEquals("New routes", row.findViewById<android.widget.TextView>(R.id.notification_title).text.toString())

        row.findViewById<Switch>(R.id.preference_switch).performClick()
        idleUntil { backend.notificationPreference(deviceId, "routes", "new_route") == "none" }
        assertEquals("none", backend.notificationPreference(deviceId, "routes", "new_route"))
    }
}
