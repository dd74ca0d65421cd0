package com.quanerex.android.accountrecovery

import android.app.Activity
import android.content.Intent
import android.net.ConnectivityManager
import android.net.NetworkCapabilities
import android.net.Uri
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import backend.Backend
import com.quanerex.android.accountrecovery.ui.landing.activity.LandingActivity
import com.quanerex.android.accountrecovery.ui.orchestrator.OrchestratorActivity
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowNetworkCapabilities

/** Job J3: account recovery links open their screens, which ask the backend for the next challenge. */
@RunWith(RobolectricTestRunner::class)
class AccountRecoveryTest {

    private val app = RuntimeEnvironment.getApplication()
    private lateinit var backend: Backend

    @Before
    fun setUp() {
        backend = Backend.start()
        val connectivity = app.getSystemService(ConnectivityManager::class.java)
        val capabilities = ShadowNetworkCapabilities.newInstance()
        shadowOf(capabilities).addTransportType(NetworkCapabilities.TRANSPORT_WIFI)
        shadowOf(connectivity).setNetworkCapabilities(connectivity.activeNetwork, capabilities)
    }

    @After
    fun tearDown() = backend.close()

    /** Resolves the link as the app does and starts the screen that it names. */
    private fun <T : Activity> open(link: String, screen: Class<T>): T {
        val intent = Intent(Intent.ACTION_VIEW, Uri.parse(link)).setPackage(app.packageName)
        assertEquals(screen.name, app.packageManager.resolveActivity(intent, 0)?.activityInfo?.name)
        return Robolectric.buildActivity(screen, intent).setup().get()
    }

    /** Runs the main looper until the screen starts another one (the backend answers on another thread). */
    private fun nextStarted(activity: Activity): Intent {
        repeat(100) {
            shadowOf(Looper.getMainLooper()).idle()
            shadowOf(activity).nextStartedActivityForResult?.let { return it.intent }
            Thread.sleep(50)
        }
        throw AssertionError("no screen started; backend saw ${backend.requests()}")
    }

    private fun findText(view: View, text: String): View? = when {
        view is TextView && view.text.toString() == text -> view
        view is ViewGroup -> (0 until view.childCount).firstNotNullOfOrNull { findText(view.getChildAt(it), text) }
        else -> null
    }

    @Test
    fun landingCreatesTheAttemptAndOpensItsFirstChallengeWithThePlannerAsRedirect() {
        val landing = open(
            "meli://accountrecovery/landing/?transaction_id=tx1&user_id=42&close_callback=meli%3A%2F%2Fhome&recovery_type=CHANGE_EMAIL",
            LandingActivity::class.java
        )
        val start = findText(landing.window.decorView, app.getString(com.tortadex.driver.R.string.accountrecovery_title_email_change_landing))
        assertNotNull(start)
        start!!.performClick()

        val challenge = nextStarted(landing).data!!
        assertTrue(backend.requests().contains("POST /recovery_attempt"))
        assertEquals("/webview/", challenge.path)
        val page = Uri.parse(challenge.getQueryParameter("url"))
        assertTrue(page.path!!.endsWith("/account_recovery/tx1/email_validation"))
        val redirect = Uri.parse(page.getQueryParameter("redirect_url"))
        assertEquals("/planner/", redirect.path)
        assertEquals("EMAIL_VALIDATION", redirect.getQueryParameter("challenge_id"))
        assertEquals("tx1", redirect.getQueryParameter("transaction_id"))
        assertEquals("42", redirect.getQueryParameter("user_id"))
        assertEquals("CHANGE_EMAIL", redirect.getQueryParameter("recovery_type"))
    }

    @Test
    fun orchestratorOpensTheChallengeThatTheBackendNamesNext() {
        val landing = open(
            "meli://accountrecovery/landing/?transaction_id=tx2&user_id=42&close_callback=meli%3A%2F%2Fhome&recovery_type=CHANGE_EMAIL",
            LandingActivity::class.java
        )
        findText(landing.window.decorView, app.getString(com.tortadex.driver.R.string.accountrecovery_title_email_change_landing))!!.performClick()
        nextStarted(landing)

        val orchestrator = open("meli://accountrecovery/orchestrator/?id=tx2&close_callback=meli%3A%2F%2Fhome", OrchestratorActivity::class.java)
        val challenge = nextStarted(orchestrator).data!!
        assertTrue(backend.requests().contains("GET /recovery_attempt/tx2"))
        assertTrue(Uri.parse(challenge.getQueryParameter("url")).path!!.endsWith("/account_recovery/tx2/email_validation"))
    }

    @Test
    fun aTimedOutRecoveryOpensTheTimeoutScreen() {
        backend.expireRecovery("tx3")
        val orchestrator = open("meli://accountrecovery/orchestrator/?id=tx3&close_callback=meli%3A%2F%2Fhome", OrchestratorActivity::class.java)
        val timeout = nextStarted(orchestrator).data!!
        assertEquals("accountrecovery", timeout.host)
        assertEquals("/timeout/", timeout.path)
        assertEquals("tx3", timeout.getQueryParameter("transaction_id"))
        assertEquals("meli://home", timeout.getQueryParameter("close_callback"))
    }

    @Test
    fun denyingTheEmailChangeCancelsTheAttemptAndClosesTheScreen() {
        val landing = open(
            "meli://accountrecovery/landing/?transaction_id=tx4&user_id=42&close_callback=meli%3A%2F%2Fhome&recovery_type=CHANGE_EMAIL",
            LandingActivity::class.java
        )
        findText(landing.window.decorView, app.getString(com.tortadex.driver.R.string.accountrecovery_title_email_change_landing))!!.performClick()
        nextStarted(landing)

        @Suppress("UNCHECKED_CAST")
        val screen = Class.forName("com.quanerex.android.accountrecovery.ui.internal.confirm.activity.ConfirmActivity") as Class<Activity>
        val confirm = open(
            "meli://accountrecovery/confirm/?transaction_id=tx4&user_id=42&close_callback=meli%3A%2F%2Fhome&redirect_deeplink=meli%3A%2F%2Fhome&user_type=pf",
            screen
        )
        findText(confirm.window.decorView, app.getString(com.tortadex.driver.R.string.accountrecovery_button_cancel_email_change_confirm))!!.performClick()

        // The close callback names no screen of this app, so the screen only closes.
        repeat(100) {
            if (!confirm.isFinishing) {
                shadowOf(Looper.getMainLooper()).idle()
                Thread.sleep(50)
            }
        }
        assertTrue(confirm.isFinishing)
        assertTrue(backend.requests().contains("DELETE /recovery_attempt"))
    }
}
