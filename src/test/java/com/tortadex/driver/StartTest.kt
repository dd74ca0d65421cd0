/*
 * Tests the app's start under Robolectric against the test backend: the splash's redirection and
 * configuration request, the country selector and crash reporting. One backend serves the whole
 * run. reset() puts back what single tests change before each test, so a test that sets two sites
 * or a failing status does not leak into the next. Sessions are stored directly, and each screen
 * is built through its full lifecycle.
 */
package com.tortadex.driver

import android.app.Activity
import android.app.Application
import android.content.Intent
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import backend.Backend
import com.quanerex.android.authentication.AuthenticationManager
import com.quanerex.android.authentication.Session
import com.quanerex.android.authentication.SessionManager2
import com.quanerex.android.commons.crashtracking.CrashTracker
import com.quanerex.android.commons.crashtracking.TrackableException
import com.tortadex.driver.login.MeliDriverAuthenticationSiteManager
import com.tortadex.driver.mvvm.countryselector.CountrySelectorActivity
import com.tortadex.driver.mvvm.splash.SplashActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowLog

/** Jobs A2 and A3: the launcher against the backend stand-in, then the country selector; crash tracking from the start. */
@RunWith(RobolectricTestRunner::class)
class StartTest {

    /**
     * It starts lazily on first read, which is in reset(). SplashUpdateTest and StartRun read it
     * as StartTest.backend, so they reach the same server.
     */
    companion object {
        // One server for the run: the app builds its REST clients once, with the port it finds then.
        val backend: Backend by lazy { Backend.start() }
    }

    private val app: Application = RuntimeEnvironment.getApplication()

    @Before
    fun reset() {
        // Undoes splashShowsTheServerErrorWhenTheFetchFails; setSites undoes the two-site test,
        // and removeSession leaves every test signed out unless it calls signInAt.
        backend.failWith(0)
        backend.setSites("MLA")
        AuthenticationManager.getInstance().removeSession()
    }

    /**
     * The site stored here is what the splash sends as site= in its configuration request, as the
     * known-site test checks.
     */
    private fun signInAt(site: String) =
        SessionManager2.setSession(Session("7", "driver", site, "device", "token", null, null, null, emptySet(), emptyList(), null, null))

    /**
     * setup() runs create, start, postCreate, resume and visible, with no intent.
     */
    private fun splash(): Activity = Robolectric.buildActivity(SplashActivity::class.java).setup().get()

    @Test
    fun aCrashReportGoesToTheStrategyThatTheStartPicked() {
        CrashTracker.notifyException(TrackableException("report from a screen"))
        // The report counts as delivered only if a log under this tag carries its exception, so
        // the start must already have chosen the reporting strategy.
        assertTrue(ShadowLog.getLogsForTag("Bugsnag").any { it.throwable?.message == "report from a screen" })
    }

    @Test
    fun splashWithAKnownSiteOpensTheRedirectionLinkInThisApp() {
        signInAt("MLA")
        val activity = splash()
        // The redirection comes only after the configuration fetch, so await runs the looper until
        // an activity has been started.
        val intent = await { shadowOf(activity).nextStartedActivity }!!
        assertEquals(Intent.ACTION_VIEW, intent.action)
        assertEquals("logistics://login", intent.dataString)
        assertEquals(app.packageName, intent.`package`)
        // The shared backend keeps requests from earlier tests and from the app's start, so only
        // the latest configuration request is checked.
        assertTrue(backend.requests().last { it.contains("application/configuration") }.contains("site=MLA"))
    }

    @Test
    fun splashWithoutASiteOffersTheSitesInTheCountrySelector() {
        // With no session (removed in reset) the splash goes to the selector, and the sites arrive
        // in the order served.
        backend.setSites("MLA", "MLB")
        val activity = splash()
        val intent = await { shadowOf(activity).nextStartedActivity }!!
        assertEquals(CountrySelectorActivity::class.java.name, intent.component?.className)
        assertEquals(listOf("MLA", "MLB"), intent.getStringArrayExtra("SITES_ARG")?.toList())
    }

    @Test
    fun splashShowsTheServerErrorWhenTheFetchFails() {
        signInAt("MLA")
        // The failing status is set before the splash is built, so its configuration fetch fails.
        backend.failWith(500)
        val activity = splash()
        val content = activity.findViewById<ViewGroup>(android.R.id.content)
        assertTrue(await { activity.findViewById<View>(R.id.charlie_fullscreen_error) } != null)
        assertTrue(texts(content).contains(activity.getString(R.string.melidriver_error_view_server_title)))
        // The error screen takes the place of the redirection: no activity has been started.
        assertNull(shadowOf(activity).nextStartedActivity)
    }

    @Test
    fun countrySelectorStoresTheChosenSiteAndOpensLogin() {
        val activity = Robolectric.buildActivity(
            CountrySelectorActivity::class.java,
            CountrySelectorActivity.getIntent(app, listOf("MLA", "MLB"))
        ).setup().get()
        val list = activity.findViewById<RecyclerView>(R.id.melidriver_recyclerview)
        // The list lays out through the looper, so await waits for the holder at position 1 (MLB)
        // before clicking it.
        await { list.findViewHolderForAdapterPosition(1) }!!.itemView.performClick()
        activity.findViewById<View>(R.id.melidriver_confirm_button).performClick()
        assertEquals("MLB", MeliDriverAuthenticationSiteManager.getSiteId(activity))
        // Read without await: the confirm button has to start the login at once.
        val intent = shadowOf(activity).nextStartedActivity
        assertEquals(Intent.ACTION_VIEW, intent.action)
        assertEquals("logistics://login", intent.dataString)
        assertEquals(app.packageName, intent.`package`)
    }
}
