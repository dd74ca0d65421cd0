/*
 * Runs the contract flow, whose first step is a web page in the fragment tagged termsPage, against
 * a Backend started per test instance. One test hands the page's component a callback URL and
 * checks that the screen moves to the account form, with the callback's query kept in the
 * presenter's params. The other test moves within the page, cycles the screen through a
 * saved-state restart and checks the page's URL is unchanged. Each test starts logged out and ends
 * by tearing down the screen and closing the backend.
 */
package com.quanerex.android.registration.core.view

import android.content.pm.PackageInfo
import android.os.Bundle
import backend.Backend
import com.quanerex.android.authentication.SessionManager2
import com.quanerex.android.mlwebkit.webkitcomponent.WebViewComponent
import com.quanerex.android.registration.core.view.default_step.StepFragmentScreen
import com.quanerex.android.registration.core.view.webview.WebViewFragmentScreen
import com.quanerex.android.user_blocker.utils.UserBlockerStatus
import com.tortadex.driver.R
import com.tortadex.driver.await
import com.tortadex.driver.openByLink
import com.tortadex.driver.settle
import com.tortadex.driver.waitFor
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController
import org.robolectric.shadows.ShadowWebView

/** Job J2, the web step: a flow that starts at a web page shows it, and reaching its callback keeps the answer and renders the form. */
@RunWith(RobolectricTestRunner::class)
class RegistrationWebStepTest {

    private val backend = Backend.start()
    /**
     * Set by each test so tearDown can destroy the screen it opened.
     */
    private var controller: ActivityController<RegistrationScreen>? = null

    @Before
    fun setUp() {
        UserBlockerStatus.instance?.let { it.asyncEnabled = false; it.reset() }
        SessionManager2.logout()
        // The device has a web view, as the step's component checks.
        ShadowWebView.setCurrentWebViewPackage(PackageInfo().apply { packageName = "com.android.webview" })
    }

    @After
    fun tearDown() {
        controller?.pause()?.stop()?.destroy()
        backend.close()
    }

    @Test
    fun theWebStepShowsItsPageAndItsCallbackRendersTheForm() {
        controller = openByLink(RegistrationScreen::class.java, "meli://registration/?flow=contract&origin=driver&site_id=MLA")
        val screen = controller!!.get()
        // Looks the web view component up again on each call, because the fragment and its view
        // appear only after the flow loads.
        fun page() = (screen.supportFragmentManager.findFragmentByTag("termsPage") as WebViewFragmentScreen?)
            ?.view?.findViewById<WebViewComponent>(R.id.registration_fragment_webview)
        // Waits until a URL has been loaded, not just until the view exists.
        waitFor { page()?.webView?.let { shadowOf(it).lastLoadedUrl } != null }
        val component = page() ?: error("no web step; the backend got " + backend.requests())
        val terms = shadowOf(component.webView).lastLoadedUrl
        assertTrue(terms, terms.endsWith("/registration/terms"))

        // Builds the callback from the loaded URL: a page ending in /registration/terms gives one
        // ending in /registration/accepted?terms=accepted.
        val callback = terms.replace("/terms", "/accepted") + "?terms=accepted"
        // The delegate must report the callback as intercepted.
        assertTrue(component.delegate.shouldInterceptUrl(component, callback))
        waitFor { (screen.supportFragmentManager.findFragmentByTag("account") as StepFragmentScreen?)?.view != null }
        assertNotNull(screen.supportFragmentManager.findFragmentByTag("account")?.view)
        // The callback's query is stored whole, as terms=accepted, under the terms key of the
        // registration params.
        assertEquals("terms=accepted",
            (screen.presenterDelegate.presenter as RegistrationPresenter).registrationParams["user_registration-0.user.terms"])
    }

    @Test
    fun comingBackToTheWebStepKeepsThePageWhereTheUserWas() {
        controller = openByLink(RegistrationScreen::class.java, "meli://registration/?flow=contract&origin=driver&site_id=MLA")
        val screen = controller!!.get()
        val page = await { (screen.supportFragmentManager.findFragmentByTag("termsPage") as WebViewFragmentScreen?)
            ?.view?.findViewById<WebViewComponent>(R.id.registration_fragment_webview)?.webView?.takeIf { shadowOf(it).lastLoadedUrl != null } }!!
        // The user moves on in the page, leaves the app (which saves the screen's state) and comes back.
        val further = shadowOf(page).lastLoadedUrl + "#contact"
        // The fragment gives a URL that the page had not loaded before.
        page.loadUrl(further)
        // Pausing, stopping, saving state and restarting mimic the app going to the background and
        // back while the activity instance survives.
        controller!!.pause().stop().saveInstanceState(Bundle()).restart().start().resume()
        settle()
        // The same WebView object is checked, so the page must not have been reloaded at its first
        // URL.
        assertEquals(further, shadowOf(page).lastLoadedUrl)
    }
}
