/*
 * Tests the registration valve and the landing valve against a local backend. The country set
 * before each screen opens decides the branch: MLA leads to the hub landing valve, and a site the
 * backend marks as legacy leads to the legacy registration. openValve waits until the valve starts
 * its next screen, checks that the valve finished, and returns that intent so the tests can
 * compare its link and its forward-result flag. A backend failure keeps the valve open on an error
 * view and starts nothing.
 */
package com.quanerex.android.hub

import android.content.Intent
import android.net.Uri
import backend.Backend
import com.quanerex.android.andesui.feedback.screen.error.AndesFeedbackScreenErrorView
import com.quanerex.android.commons.core.model.SiteId
import com.quanerex.android.commons.core.utils.CountryConfigManager
import com.quanerex.android.hub.ui.activity.RegistrationLandingValveActivity
import com.quanerex.android.hub.ui.activity.RegistrationValveActivity
import com.quanerex.android.user_blocker.utils.UserBlockerStatus
import com.tortadex.driver.R
import com.tortadex.driver.openByLink
import com.tortadex.driver.views
import com.tortadex.driver.waitFor
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

/**
 * Job 11 (registration valve): the valve link asks the server whether the site registers through
 * the new hub or the legacy registration, and opens the link that it answers with the valve
 * link's own query carried over; a server error shows the hub's error screen.
 */
@RunWith(RobolectricTestRunner::class)
class RegistrationValveTest {

    /**
     * JUnit creates a new instance of the class for each test, so each test gets its own backend,
     * which tearDown closes.
     */
    private val backend = Backend.start()

    @Before
    fun setUp() {
        UserBlockerStatus.instance?.let {
            it.asyncEnabled = false
            it.reset()
        }
    }

    @After
    fun tearDown() = backend.close()

    private fun openValve(site: SiteId, link: String): Intent {
        val context = RuntimeEnvironment.getApplication()
        // Set before the screen opens, so the valve starts with this site as the current country.
        CountryConfigManager.updateCountry(site, context)
        val controller = openByLink(RegistrationValveActivity::class.java, link, R.style.Theme_Driver)
        val valve = shadowOf(controller.get())
        // The valve answers after its server call, so waitFor polls. peek leaves the intent
        // queued, so the return line can still take it.
        waitFor { valve.peekNextStartedActivity() != null }
        assertTrue(controller.get().isFinishing)
        return valve.nextStartedActivity
    }

    @Test
    fun aHubSiteOpensTheHubLandingWithTheValvesQuery() {
        val next = openValve(SiteId.MLA, "meli://hub.example/valve?contextual=referral&invitation_id=i-7")
        // The landing link's own query comes first, then the valve's query is appended unchanged.
        // From contextual=referral&invitation_id=i-7 the result is contextual=referral&entity=pf
        // followed by contextual=referral&invitation_id=i-7, so contextual appears twice.
        assertEquals("meli://hub.example/landing_valve?contextual=referral&entity=pf&contextual=referral&invitation_id=i-7",
            next.data.toString())
        // Masking tests only this bit, whatever other flags are set. With it, the started screen's
        // result goes to the valve's caller.
        assertEquals(Intent.FLAG_ACTIVITY_FORWARD_RESULT, next.flags and Intent.FLAG_ACTIVITY_FORWARD_RESULT)
    }

    @Test
    fun theLandingValveOpensTheWebLandingOfTheSiteWithTheInvitation() {
        val context = RuntimeEnvironment.getApplication()
        CountryConfigManager.updateCountry(SiteId.MLA, context)
        val controller = openByLink(RegistrationLandingValveActivity::class.java,
            "meli://hub.example/landing_valve?contextual=referral&invitation_id=i-7", R.style.Theme_Driver)
        // Read without waiting, so the landing valve must start its next screen during setup.
        val next = shadowOf(controller.get()).nextStartedActivity.data!!
        // Clearing the query compares only the scheme, host and path; the page inside the url
        // parameter is checked separately below.
        assertEquals("meli://registration/landing/pf/webview", next.buildUpon().clearQuery().build().toString())
        // The page is the site's landing, carrying the contextual, the entity and the invitation.
        val page = Uri.parse(next.getQueryParameter("url"))
        assertEquals("https", page.scheme)
        // From contextual=referral&invitation_id=i-7, the page gets
        // contextual=referral&entity=pf&invitation_id=i-7: entity=pf is inserted between the two
        // carried values.
        assertEquals("/hub/registration/landing?contextual=referral&entity=pf&invitation_id=i-7", page.path + "?" + page.query)
        assertTrue(controller.get().isFinishing)
    }

    @Test
    fun aServerErrorShowsTheErrorScreen() {
        // Configured before the screen opens, so the valve's first server call already gets a 503.
        backend.failWith(503)
        CountryConfigManager.updateCountry(SiteId.MLA, RuntimeEnvironment.getApplication())
        val valve = openByLink(RegistrationValveActivity::class.java, "meli://hub.example/valve", R.style.Theme_Driver).get()
        val content = valve.binding.contentView
        // Polls every view under the content view until an error view appears.
        assertTrue(waitFor { views(content).any { it is AndesFeedbackScreenErrorView } })
        assertTrue(!valve.isFinishing)
        // A null next activity means the valve started no screen at all.
        assertEquals(null, shadowOf(valve).nextStartedActivity)
    }

    @Test
    fun aLegacySiteOpensTheLegacyRegistration() {
        // MLB is marked as legacy before the valve asks the backend.
        backend.hub.putLegacySite("MLB")
        val next = openValve(SiteId.MLB, "meli://hub.example/valve")
        assertEquals("meli://registration-legacy/pf?contextual=normal", next.data.toString())
        // Zero means the legacy link is started without the forward-result flag, unlike the hub
        // branch.
        assertEquals(0, next.flags and Intent.FLAG_ACTIVITY_FORWARD_RESULT)
    }
}
