package com.tortadex.android.rtt

import android.Manifest
import android.app.Application
import android.content.Intent
import android.location.Location
import android.location.LocationManager
import android.view.View
import backend.Backend
import com.quanerex.android.andesui.button.AndesButton
import com.tortadex.android.components.event.command.StepEventFlow
import com.tortadex.android.rtt.service.LocationService
import com.tortadex.android.rtt.storage.RTTDatabase
import com.tortadex.driver.AppStartSetup
import com.tortadex.driver.R
import com.tortadex.driver.await
import com.tortadex.driver.waitFor
import org.junit.After
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import java.util.concurrent.Executors

/**
 * Job D7, real-time tracking from a listing step: START_REAL_TIME_TRACKING goes on the "RTT_EVENTS" topic, where the
 * app's start subscribed the manager, which starts the location service; the service registers the device and its
 * start notice switches the tracking on; the fixes are kept until STOP_REAL_TIME_TRACKING stops the service, whose
 * work posts them and switches the tracking off.
 */
@RunWith(RobolectricTestRunner::class)
class RealTimeTrackingManagerTest {

    private val backend = Backend.start()
    private val background = Executors.newSingleThreadExecutor()

    @After
    fun tearDown() = backend.close()

    private fun storedFixes(app: Application) =
        background.submit<Int> { RTTDatabase.getDatabase(app).locationDao().getLocations("rtt-1").size }.get()

    @Test
    fun aListingStepStartsTrackingAndItsStopPostsTheFixes() {
        val app = RuntimeEnvironment.getApplication()
        // The notices and the post wait for a validated network and run at once only in the app's own process.
        AppStartSetup.connect(app, true)
        AppStartSetup.workManager(app)
        shadowOf(app).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_BACKGROUND_LOCATION)
        val locationManager = app.getSystemService(LocationManager::class.java)
        listOf(LocationManager.GPS_PROVIDER, LocationManager.NETWORK_PROVIDER, LocationManager.PASSIVE_PROVIDER)
            .forEach { shadowOf(locationManager).setProviderEnabled(it, true) }
        val flow = StepEventFlow(backend, """
            "GO": [{"event_type": "START_REAL_TIME_TRACKING", "external_id": "42", "type_device": "MELI_DRIVER",
              "min_time_between_updates": 1000, "min_distance_between_updates": 0, "time_to_sync": 60000,
              "location_priority": "HIGH_ACCURACY", "metadata": {"route": "7"}}],
            "STOP": [{"event_type": "STOP_REAL_TIME_TRACKING"}]""",
            mapOf("stop" to """{"id": "stop", "ui_type": "action_component", "data": {"text": "Terminar", "enable": true,
                "postable_events": {"ON_CLICK": "STOP"}}}"""),
            link = "logistics://stops-listing", path = "/shipping/MLB/stops/listing/mobile")

        flow.pressGo()
        // The system starts the foreground service that the manager asked for.
        val started = await { shadowOf(app).nextStartedService?.takeIf { it.component?.className == LocationService::class.java.name } }!!
        val service = Robolectric.buildService(LocationService::class.java, started).create().startCommand(0, 1)
        assertTrue(waitFor { backend.rttTracking("rtt-1") })

        shadowOf(locationManager).simulateLocation(Location(LocationManager.GPS_PROVIDER).apply {
            latitude = -34.6
            longitude = -58.4
            time = 1_000L
        })
        assertTrue(waitFor { storedFixes(app) == 1 })

        flow.shown()!!.requireView().findViewWithTag<View>("stop").findViewById<AndesButton>(R.id.flux_components_action_button).performClick()
        assertTrue(waitFor { shadowOf(app).nextStoppedService?.component?.className == LocationService::class.java.name })
        service.destroy()
        assertTrue(waitFor { backend.rttLocations("rtt-1").size == 1 && !backend.rttTracking("rtt-1") && storedFixes(app) == 0 })
    }

    /** A start that lacks the tracking's configuration stops the service, which has nothing to track. */
    @Test
    fun aStartWithoutItsConfigurationStopsTheService() {
        val service = Robolectric.buildService(LocationService::class.java, Intent()).create().startCommand(0, 1).get()
        assertTrue(shadowOf(service).isStoppedBySelf)
    }
}
