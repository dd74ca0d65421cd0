package com.tortadex.driver.step.logout

import android.content.Intent
import android.net.Uri
import android.os.Looper
import com.quanerex.android.authentication.Session
import com.quanerex.android.authentication.SessionManager2
import com.tortadex.android.fluxclient.configuration.FluxClientConfigurator
import com.tortadex.android.golf.event.geofence.GeofenceData
import com.tortadex.android.golf.event.geofence.GeofenceTrigger
import com.tortadex.android.listing.ListingModule
import com.tortadex.driver.mvvm.splash.SplashActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

/**
 * Job C7: the logout screen ends the session (or, soft, only the flow), clears what each module keeps for the
 * session (its flow session and geofences, the listing's cache and step map) and goes back to the splash.
 */
@RunWith(RobolectricTestRunner::class)
class LogoutTest {

    private val app = RuntimeEnvironment.getApplication()

    @Before
    fun signIn() {
        SessionManager2.setSession(Session("7", "driver", "MLA", "device", "token", null, null, null, emptySet(), emptyList(), null, null))
    }

    private fun logout(intent: Intent): Intent {
        val activity = Robolectric.buildActivity(LogoutActivity::class.java, intent).setup().get()
        shadowOf(Looper.getMainLooper()).idle()
        val next = shadowOf(activity).nextStartedActivity
        assertEquals(SplashActivity::class.java.name, next.component?.className)
        assertEquals(Intent.ACTION_VIEW, next.action)
        return next
    }

    @Test
    fun logoutEndsTheSessionClearsTheModulesSessionsAndReturnsToTheSplash() {
        val session = app.getSharedPreferences("INTO_STATIONSESSION", 0)
        session.edit().putString("session", "\"S-1\"").commit()
        val geofences = FluxClientConfigurator.defaultConfig.getModuleStorage(app, "INTO_STATION")
        geofences.storage.putValue("GEOFENCE_PREF_KEY", listOf(GeofenceData("G1", -23.5, -46.6, 100f, null, 30L, GeofenceTrigger.ENTER, null, null)))
        val listingCache = app.getSharedPreferences("STOPS-LISTINGsession-cache", 0)
        listingCache.edit().putString("session_id", "s-1").commit()
        @Suppress("UNCHECKED_CAST")
        (ListingModule.stepMap as MutableMap<String, String>)["stop-1"] = "deliver"

        logout(Intent(app, LogoutActivity::class.java))

        assertNull(SessionManager2.getAccessToken())
        assertTrue(session.all.isEmpty())
        assertTrue(geofences.geofences.isEmpty())
        assertTrue(listingCache.all.isEmpty())
        assertTrue(ListingModule.stepMap.isEmpty())
    }

    @Test
    fun softLogoutKeepsTheSession() {
        logout(Intent(app, LogoutActivity::class.java).setData(Uri.parse("logistics://logout?soft=true")))
        assertNotNull(SessionManager2.getAccessToken())
    }
}
