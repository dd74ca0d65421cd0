/*
 * Drives the account recovery screens through their deep links under Robolectric, against a
 * backend started fresh for each test. Each test opens a landing, orchestrator, confirm or planner
 * screen by link and clicks a control found by its string resource. It then reads the intent of
 * the next screen started to check its path and its nested query parameters. The backend's request
 * log holds entries such as "POST /recovery_attempt" and shows which calls were made. setUp must
 * run first, so that the backend exists and the active network reports a Wi-Fi transport before
 * any screen makes a request.
 */
package com.quanerex.android.accountrecovery

import android.app.Activity
import android.content.Intent
import android.net.ConnectivityManager
import android.net.NetworkCapabilities
import android.net.Uri
import backend.Backend
import com.quanerex.android.accountrecovery.ui.landing.activity.LandingActivity
import com.quanerex.android.accountrecovery.ui.orchestrator.OrchestratorActivity
import com.quanerex.android.accountrecovery.ui.planner.activity.ChallengePlannerActivity
import com.tortadex.driver.await
import com.tortadex.driver.findText
import com.tortadex.driver.openByIntent
import com.tortadex.driver.openByLink
import com.tortadex.driver.texts
import com.tortadex.driver.waitFor
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowNetworkCapabilities

/** Job J3: account recovery links open their screens, which ask the backend for the next challenge. */
@RunWith(RobolectricTestRunner::class)
class AccountRecoveryTest {

    /**
     * The application is used only to resolve the string resources that are matched against
     * on-screen texts.
     */
    private val app = RuntimeEnvironment.getApplication()
    /**
     * lateinit because setUp assigns it before each test and tearDown closes it after; no test
     * shares a backend with another.
     */
    private lateinit var backend: Backend

    @Before
    fun setUp() {
        backend = Backend.start()
        // Gives the active network a Wi-Fi transport on the ConnectivityManager shadow, so code
        // that checks connectivity through it sees a connection.
        val connectivity = app.getSystemService(ConnectivityManager::class.java)
        val capabilities = ShadowNetworkCapabilities.newInstance()
        shadowOf(capabilities).addTransportType(NetworkCapabilities.TRANSPORT_WIFI)
        shadowOf(connectivity).setNetworkCapabilities(connectivity.activeNetwork, capabilities)
    }

    /**
     * JUnit runs this even when a test fails, so the backend is closed after every test.
     */
    @After
    fun tearDown() = backend.close()

    /** Runs the main looper until the screen starts another one (the backend answers on another thread). */
    private fun nextStarted(activity: Activity): Intent = await { shadowOf(activity).nextStartedActivityForResult?.intent }
        ?: throw AssertionError("no screen started; backend saw ${backend.requests()}")

    @Test
    fun landingCreatesTheAttemptAndOpensItsFirstChallengeWithThePlannerAsRedirect() {
        val landing = openByLink(
            LandingActivity::class.java,
            "meli://accountrecovery/landing/?transaction_id=tx1&user_id=42&close_callback=meli%3A%2F%2Fhome&recovery_type=CHANGE_EMAIL"
        ).get()
        // findText gives null when no view shows the text, hence the separate assertNotNull before
        // the click.
        val start = findText(landing.window.decorView, app.getString(com.tortadex.driver.R.string.accountrecovery_title_email_change_landing))
        assertNotNull(start)
        start!!.performClick()

        val challenge = nextStarted(landing).data!!
        assertTrue(backend.requests().contains("POST /recovery_attempt"))
        // The link is nested three deep: the started intent's data is a /webview/ link, its url
        // parameter is the challenge page, and the page's redirect_url is the planner link.
        assertEquals("/webview/", challenge.path)
        val page = Uri.parse(challenge.getQueryParameter("url"))
        assertTrue(page.path!!.endsWith("/account_recovery/tx1/email_validation"))
        val redirect = Uri.parse(page.getQueryParameter("redirect_url"))
        // The planner link repeats the landing's transaction id, user id and recovery type, and
        // names the challenge that the page answers.
        assertEquals("/planner/", redirect.path)
        assertEquals("EMAIL_VALIDATION", redirect.getQueryParameter("challenge_id"))
        assertEquals("tx1", redirect.getQueryParameter("transaction_id"))
        assertEquals("42", redirect.getQueryParameter("user_id"))
        assertEquals("CHANGE_EMAIL", redirect.getQueryParameter("recovery_type"))
    }

    @Test
    fun orchestratorOpensTheChallengeThatTheBackendNamesNext() {
        val landing = openByLink(
            LandingActivity::class.java,
            "meli://accountrecovery/landing/?transaction_id=tx2&user_id=42&close_callback=meli%3A%2F%2Fhome&recovery_type=CHANGE_EMAIL"
        ).get()
        findText(landing.window.decorView, app.getString(com.tortadex.driver.R.string.accountrecovery_title_email_change_landing))!!.performClick()
        // Running the landing first makes the backend create attempt tx2 through its POST, and the
        // orchestrator then looks the attempt up by id.
        nextStarted(landing)

        // The orchestrator link names the transaction as id, not transaction_id.
        val orchestrator = openByLink(OrchestratorActivity::class.java, "meli://accountrecovery/orchestrator/?id=tx2&close_callback=meli%3A%2F%2Fhome").get()
        val challenge = nextStarted(orchestrator).data!!
        assertTrue(backend.requests().contains("GET /recovery_attempt/tx2"))
        assertTrue(Uri.parse(challenge.getQueryParameter("url")).path!!.endsWith("/account_recovery/tx2/email_validation"))
    }

    @Test
    fun aTimedOutRecoveryOpensTheTimeoutScreenWhoseButtonGoesHome() {
        // The recovery is expired before the landing runs, so the landing's click leads to
        // /timeout/ instead of a challenge.
        backend.expireRecovery("tx3")
        val landing = openByLink(
            LandingActivity::class.java,
            "meli://accountrecovery/landing/?transaction_id=tx3&user_id=42&close_callback=meli%3A%2F%2Fhome&recovery_type=CHANGE_EMAIL"
        ).get()
        findText(landing.window.decorView, app.getString(com.tortadex.driver.R.string.accountrecovery_title_email_change_landing))!!.performClick()
        val link = nextStarted(landing)
        assertEquals("/timeout/", link.data!!.path)

        // The timeout screen is loaded by class name rather than by class literal; the cast is
        // unchecked, hence the suppression.
        @Suppress("UNCHECKED_CAST")
        val screen = Class.forName("com.quanerex.android.accountrecovery.ui.internal.timeout.activity.TimeoutActivity") as Class<Activity>
        // The timeout screen is opened with the very intent that the landing started, so it
        // receives the same link data.
        val timeout = openByIntent(screen, link).get()
        val root = timeout.window.decorView
        assertNotNull(findText(root, app.getString(com.tortadex.driver.R.string.accountrecovery_title_timeout)))
        // The message, with the code to give support (the recovery's team, no error number).
        assertTrue(texts(root).any { it.startsWith(app.getString(com.tortadex.driver.R.string.accountrecovery_msg_timeout) + " ARM-00-") })
        // The timeout's only action uses the shared error handler label; clicking it must finish
        // the screen.
        findText(root, app.getString(com.tortadex.driver.R.string.error_handler_core_button_label))!!.performClick()
        assertTrue(timeout.isFinishing)
    }

    @Test
    fun denyingTheEmailChangeCancelsTheAttemptAndClosesTheScreen() {
        val landing = openByLink(
            LandingActivity::class.java,
            "meli://accountrecovery/landing/?transaction_id=tx4&user_id=42&close_callback=meli%3A%2F%2Fhome&recovery_type=CHANGE_EMAIL"
        ).get()
        findText(landing.window.decorView, app.getString(com.tortadex.driver.R.string.accountrecovery_title_email_change_landing))!!.performClick()
        nextStarted(landing)

        @Suppress("UNCHECKED_CAST")
        val screen = Class.forName("com.quanerex.android.accountrecovery.ui.internal.confirm.activity.ConfirmActivity") as Class<Activity>
        // The confirm link adds a redirect_deeplink and a user_type to the landing's parameters.
        val confirm = openByLink(
            screen,
            "meli://accountrecovery/confirm/?transaction_id=tx4&user_id=42&close_callback=meli%3A%2F%2Fhome&redirect_deeplink=meli%3A%2F%2Fhome&user_type=pf"
        ).get()
        findText(confirm.window.decorView, app.getString(com.tortadex.driver.R.string.accountrecovery_button_cancel_email_change_confirm))!!.performClick()

        // The close callback names no screen of this app, so the screen only closes.
        waitFor { confirm.isFinishing }
        // waitFor's result is ignored on the line above, so the state is asserted again here.
        assertTrue(confirm.isFinishing)
        assertTrue(backend.requests().contains("DELETE /recovery_attempt"))
    }

    /** A planner whose answer the backend can't take (404: no such recovery) offers to try again, which puts the answer again. */
    @Test
    fun aPlannerErrorOffersToPutTheAnswerAgain() {
        // No landing ran for tx5, so the backend has no such attempt and rejects the planner's PUT
        // of the answer code c1.
        val planner = openByLink(
            ChallengePlannerActivity::class.java,
            "meli://accountrecovery/planner/?transaction_id=tx5&user_id=42&close_callback=meli%3A%2F%2Fhome&recovery_type=CHANGE_EMAIL&challenge_id=EMAIL_VALIDATION&transaction_code=c1"
        ).get()
        // A lambda, so each call counts PUTs in the log as it stands at that moment.
        val puts = { backend.requests().count { it == "PUT /recovery_attempt" } }
        // The retry button appears only after the failed PUT comes back, so the test waits for the
        // button to appear.
        val retry = await { findText(planner.window.decorView, app.getString(com.tortadex.driver.R.string.error_handler_core_button_label)) }
        // Exactly one PUT must have happened before the retry, so the count of 2 that is checked
        // later comes from the click.
        assertEquals(1, puts())
        retry!!.performClick()
        // waitFor's Boolean result is asserted here: the second PUT must arrive within its wait.
        assertTrue(waitFor { puts() == 2 })
        // A failed planner stays open for the retry rather than closing.
        assertFalse(planner.isFinishing)
    }
}
