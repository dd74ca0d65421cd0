/*
 * Opens the welcome activity through the login link against a per-test backend that serves flux
 * screens, then checks which screen endpoint was asked, what it rendered, and which intent a
 * button click started. Each screen's button click posts an event named in its postable_events,
 * and the matching observer_events entry decides what runs: a DEEPLINK_EVENT for the welcome
 * screen, an ACCEPT_TERM_AND_CONDITION_EVENT for the terms screen. The second test opens the link
 * twice and compares the terms-fetch count before and after the second open, so the acceptance
 * must outlive the first activity.
 */
package com.tortadex.android.login.mvvm.welcome

import android.content.Intent
import android.os.Looper
import android.view.View
import android.widget.TextView
import backend.Backend
import com.quanerex.android.andesui.button.AndesButton
import com.tortadex.driver.R
import com.tortadex.driver.openByLink
import com.tortadex.driver.signIn
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import com.tortadex.driver.waitFor

/**
 * Job E1: the splash's link `logistics://login` opens the welcome screen, which shows the site's
 * welcome components from the server; its button's deeplink event opens the login link. A signed-in
 * driver gets the terms screen instead, whose accepted terms open their link in this app and are kept
 * until they expire: the next login link goes straight to it.
 */
@RunWith(RobolectricTestRunner::class)
class WelcomeScreenTest {

    /**
     * JUnit makes a new instance for each test, so each test gets its own backend and request log,
     * closed in tearDown.
     */
    private val backend = Backend.start()

    @After
    fun tearDown() = backend.close()

    @Test
    fun theLoginLinkShowsTheWelcomeScreenAndItsButtonOpensItsLink() {
        val app = RuntimeEnvironment.getApplication()
        // The button's ON_CLICK posts LOGIN, and the LOGIN entry under observer_events maps it to
        // a DEEPLINK_EVENT carrying the url checked at the end.
        backend.driverLogin.putScreen("welcome", """{"component_order": ["title", "go"],
            "components": {
              "title": {"id": "title", "ui_type": "paragraph_component", "data": {"text": "Bienvenido"}},
              "go": {"id": "go", "ui_type": "action_component", "data": {"text": "Ingresar", "enable": true,
                "postable_events": {"ON_CLICK": "LOGIN"}}}},
            "observer_events": {"LOGIN": [{"event_type": "DEEPLINK_EVENT", "url": "meli://login/?flow=driver"}]}}""")
        val activity = openByLink(WelcomeActivity::class.java, "logistics://login").get()
        // Component views are found by their component id as tag, so a view tagged "go" means the
        // server's screen has been inflated.
        waitFor { activity.window.decorView.findViewWithTag<View>("go") != null }
        // The site is matched as any uppercase letters, since no driver is signed in here; exactly
        // one welcome fetch is allowed, and the request log is the failure message.
        assertEquals(backend.requests().toString(), 1, backend.requests().count { it.matches(Regex("GET /shipping/user/[A-Z]+/login/welcome/mobile.*")) })
        assertEquals("Bienvenido", activity.findViewById<TextView>(R.id.flux_components_paragraph).text.toString())
        activity.window.decorView.findViewWithTag<View>("go").findViewById<AndesButton>(R.id.flux_components_action_button).performClick()
        // Runs the queued main-looper work so the event's handling and the activity start finish
        // before the intent is read.
        shadowOf(Looper.getMainLooper()).idle()

        assertEquals("meli://login/?flow=driver", shadowOf(app).nextStartedActivity.dataString)
    }

    @Test
    fun aSignedInDriversAcceptedTermsOpenTheirLinkNowAndAtTheNextLoginLink() {
        val app = RuntimeEnvironment.getApplication()
        // Signing in on site MLA turns the login link toward the terms screen, fetched under that
        // site.
        signIn("MLA")
        backend.driverLogin.putScreen("tyc", """{"component_order": ["accept"],
            "components": {"accept": {"id": "accept", "ui_type": "action_component", "data": {"text": "Acepto", "enable": true,
                "postable_events": {"ON_CLICK": "ACCEPT"}}}},
            "observer_events": {"ACCEPT": [{"event_type": "ACCEPT_TERM_AND_CONDITION_EVENT", "deeplink": "logistics://my-account",
                "expired_timestamp_in_millis": 60000}]}}""")
        val terms = openByLink(WelcomeActivity::class.java, "logistics://login").get()
        waitFor { terms.window.decorView.findViewWithTag<View>("accept") != null }
        // Only the presence of a terms fetch is checked here; the exact count is taken later as a
        // baseline.
        assertTrue(backend.requests().toString(), backend.requests().any { it.matches(Regex("GET /shipping/user/MLA/login/tyc/mobile.*")) })
        terms.window.decorView.findViewWithTag<View>("accept").findViewById<AndesButton>(R.id.flux_components_action_button).performClick()
        shadowOf(Looper.getMainLooper()).idle()

        val opened = shadowOf(app).nextStartedActivity
        assertEquals("logistics://my-account", opened.dataString)
        // The package pins the intent to this app, so no other app that handles the logistics
        // scheme can take it.
        assertEquals(app.packageName, opened.`package`)
        // The flags are tested bit by bit, since other flags may be set alongside
        // FLAG_ACTIVITY_NEW_TASK.
        assertTrue(opened.flags and Intent.FLAG_ACTIVITY_NEW_TASK != 0)
        assertTrue(terms.isFinishing)

        // The acceptance is kept: the next login link opens its link at once, with no screen asked of the server.
        val termsAsked = { backend.requests().count { it.matches(Regex("GET /shipping/user/MLA/login/tyc/mobile.*")) } }
        // The count before the second open is the baseline: an equal count afterwards shows no
        // terms screen was fetched again.
        val asked = termsAsked()
        // The activity is not kept; only the intent it starts after the looper runs is checked.
        openByLink(WelcomeActivity::class.java, "logistics://login")
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals("logistics://my-account", shadowOf(app).nextStartedActivity.dataString)
        assertEquals(asked, termsAsked())
    }
}
