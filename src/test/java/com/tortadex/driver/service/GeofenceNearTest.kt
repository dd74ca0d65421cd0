/*
 * Covers two ways an entered geofence becomes a notification. In the app's own way,
 * GeofenceManager registers a DriverGeofence and GeoFenceIntentService handles the entered intent.
 * In a module flow's way, GeofenceBroadcastReceiver reads the GeofenceData stored under the module
 * name that the intent's action carries. Both tests build the entered intent with entered(), which
 * writes a built Geofence into the extras the location library reads. The first test polls the
 * Backend because the server report arrives asynchronously.
 */
package com.tortadex.driver.service

import android.Manifest
import android.app.NotificationManager
import android.content.BroadcastReceiver
import android.content.Intent
import android.os.Looper
import android.os.Parcel
import android.os.Parcelable
import backend.Backend
import com.google.android.gms.location.Geofence
import com.quanerex.android.commons.serialization.GsonParser
import com.tortadex.android.fluxclient.configuration.FluxClientConfigurator
import com.tortadex.android.fluxclient.geofence.GeofenceBroadcastReceiver
import com.tortadex.android.golf.event.geofence.GeofenceData
import com.tortadex.android.golf.event.geofence.GeofenceNotification
import com.tortadex.android.golf.event.geofence.GeofenceTrigger
import com.tortadex.driver.manager.GeofenceManager
import com.tortadex.driver.model.DriverGeofence
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import java.util.concurrent.atomic.AtomicBoolean

/**
 * Job C4: the flow's geofences are registered and kept; when the system reports that the driver
 * entered one, the broadcast's work notifies the geofence's near notification and tells the server.
 * A module flow's geofence broadcast is kept open until its geofences are handled.
 */
@RunWith(RobolectricTestRunner::class)
class GeofenceNearTest {

    /**
     * Created with the test instance and closed after each test, so each test gets its own
     * recorded geofence reports.
     */
    private val backend = Backend.start()

    @After
    fun tearDown() = backend.close()

    @Test
    fun anEnteredGeofenceShowsItsNotificationAndTellsTheServer() {
        val app = RuntimeEnvironment.getApplication()
        shadowOf(app).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_BACKGROUND_LOCATION)
        // The title of near_notification is what the posted notification must carry later.
        val fence = GsonParser.getInstance().fromJson<DriverGeofence>("""{"id": "stop-1", "latitude": -34.6, "longitude": -58.4,
            "radius_in_meters": 100, "expiration_in_hours": 2,
            "near_notification": {"title": "Llegando", "description": "Estas cerca de la parada", "current_step": "deliver"}}""",
            DriverGeofence::class.java)
        // Registers and keeps the fence, so the broadcast for "stop-1" below can be matched to it.
        GeofenceManager(app).startTrackingGeoFences(listOf(fence), false)

        val entered = entered(Intent(app, MeliDriverGeofenceBroadcastReceiver::class.java), "stop-1")
        // Exactly one receiver in the manifest answers this explicit intent.
        assertEquals(1, app.packageManager.queryBroadcastReceivers(entered, 0).size)
        // The service's work is called directly on the test thread, so the notification is already
        // posted when this returns.
        Robolectric.buildService(GeoFenceIntentService::class.java).create().get().onHandleWork(entered)

        // single() also fails if more than one notification was posted.
        val posted = shadowOf(app.getSystemService(NotificationManager::class.java)).allNotifications.single()
        assertEquals("Llegando", shadowOf(posted).contentTitle.toString())
        // Polls every 50 ms for up to 10 s. single() below then requires exactly one report.
        val deadline = System.currentTimeMillis() + 10_000
        while (backend.geofenceReports().isEmpty() && System.currentTimeMillis() < deadline) Thread.sleep(50)
        assertTrue(backend.geofenceReports().single().contains("stop-1"))
    }

    @Test
    fun aModuleFlowsGeofenceBroadcastEndsOnlyOnceItsNotificationShows() {
        val app = RuntimeEnvironment.getApplication()
        // The stored fence "G1" carries its own notification. The intent's action "INTO_STATION"
        // below names the same module storage.
        FluxClientConfigurator.defaultConfig.getModuleStorage(app, "INTO_STATION").storage.putValue("GEOFENCE_PREF_KEY",
            listOf(GeofenceData("G1", -23.5, -46.6, 100f, null, 30L, GeofenceTrigger.ENTER,
                GeofenceNotification("Station", "You are at the station", "logistics://flow", null, null, null, null), null)))
        val receiver = GeofenceBroadcastReceiver()
        // The broadcast as the system hands it to the receiver.
        val broadcast = BroadcastReceiver.PendingResult(0, null, null, 0, false, false, null, 0, 0)
        // The receiver is given a pending result of its own, so the test can see when the
        // broadcast is finished.
        receiver.pendingResult = broadcast
        val notifications = shadowOf(app.getSystemService(NotificationManager::class.java))
        var shownWhenEnded: Boolean? = null
        // The listener runs when the broadcast finishes and records whether a notification existed
        // at that moment. If it stays null, the broadcast never finished.
        shadowOf(broadcast).future.addListener({ shownWhenEnded = notifications.allNotifications.isNotEmpty() }, Runnable::run)

        shadowOf(receiver).onReceive(app, entered(Intent("INTO_STATION"), "G1"), AtomicBoolean(false))
        // Runs the work that the receiver posted to the main looper.
        shadowOf(Looper.getMainLooper()).idle()

        assertEquals("Station", shadowOf(notifications.allNotifications.single()).contentTitle.toString())
        assertEquals(true, shownWhenEnded)
    }

    /** [intent] with the system's report that the geofence [id] was entered, as the location service puts it in the broadcast. */
    private fun entered(intent: Intent, id: String): Intent {
        // The Geofence is flattened into a parcel and passed as raw bytes, the form in which the
        // extra carries each geofence.
        val parcel = Parcel.obtain()
        (Geofence.Builder().setRequestId(id).setCircularRegion(-34.6, -58.4, 100f).setExpirationDuration(7_200_000)
            .setTransitionTypes(Geofence.GEOFENCE_TRANSITION_ENTER).build() as Parcelable).writeToParcel(parcel, 0)
        return intent.putExtra("com.google.android.location.intent.extra.transition", Geofence.GEOFENCE_TRANSITION_ENTER)
            .putExtra("com.google.android.location.intent.extra.geofence_list", arrayListOf(parcel.marshall()))
    }
}
