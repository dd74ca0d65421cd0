/*
 * Drives the operation reauth flow against a backend started per test instance. ReauthProvider
 * starts ReauthActivity, which asks the backend about the operation. One registered as "verify"
 * opens the login's transaction link, or the device lock screen when a recent screen lock falls
 * within its configured time. One registered as "block" opens OnBoardingBlockerActivity, and an
 * unknown one ends canceled. The login's answer arrives as a "transactional_finish" event
 * published through Dispatcher2, and its authorization_token becomes the result's reauth token.
 * ReauthBridgeActivity does the same for a link and appends the token to its callback.
 */
package com.quanerex.android.security.native_reauth

import android.app.Activity
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.view.View
import backend.Backend
import com.quanerex.android.commons.data.dispatcher.Dispatcher2
import com.quanerex.android.security.native_reauth.domain.OperationInformation
import com.quanerex.android.security.native_reauth.domain.ReauthResult
import com.quanerex.android.security.native_reauth.ui.ReauthActivity
import com.quanerex.android.security.security_preferences.LockTimeTracker
import com.quanerex.android.security.security_preferences.SecurityPreferences
import com.quanerex.android.security.security_preferences.SecurityPreferencesManager
import com.quanerex.android.userbiometric.LockScreenActivity
import com.quanerex.android.security.native_reauth.ui.challenge.OnBoardingBlockerActivity
import com.quanerex.android.security.native_reauth.ui.reauth_bridge.ReauthBridgeActivity
import com.tortadex.driver.R
import com.tortadex.driver.openByLink
import com.tortadex.driver.signIn
import com.tortadex.driver.waitFor
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

/** Job I1 (reauth for an operation, its bridge and onboarding blocker): the server decides, the login's transaction gives the token back. */
@RunWith(RobolectricTestRunner::class)
class ReauthActivityTest {

    /**
     * Started while the test instance is built, so every test gets its own backend, which tearDown
     * closes.
     */
    private val backend = Backend.start()

    @Before
    fun setUp() {
        signIn()
        // Zeroing the last attempt time keeps a recent lock from counting in tests that do not set
        // that time themselves, as the second test does.
        LockTimeTracker.getInstance().lastAttemptTime = 0L
    }

    @After
    fun tearDown() = backend.close()

    @Test
    fun aReauthThatTheServerAsksForReturnsTheLoginTransactionsToken() {
        backend.putReauthOperation("transfer", "verify")
        val host = Robolectric.buildActivity(Activity::class.java).setup().get()
        // Request code 7 is passed on to the started reauth screen, and the next assertion reads
        // it back.
        ReauthProvider().startReauth(host, OperationInformation("transfer"), 7)
        val started = shadowOf(host).nextStartedActivityForResult
        assertEquals(7, started.requestCode)
        // The started reauth screen stands in the started-activity list too: only what the screen starts is read below.
        shadowOf(host).clearNextStartedActivities()

        // Robolectric does not launch what the host started, so the reauth screen is built from
        // the captured intent.
        val reauth = Robolectric.buildActivity(ReauthActivity::class.java, started.intent).setup().get()
        val screen = shadowOf(reauth)
        // Both conditions are awaited because the transaction id is read from the backend and must
        // be the one in the login link the screen opened.
        waitFor { backend.reauthTransactions("transfer").isNotEmpty() && screen.peekNextStartedActivity() != null }
        val transactionId = backend.reauthTransactions("transfer").single()
        assertEquals("meli://login?transactional_id=$transactionId", screen.nextStartedActivity.data.toString())

        // Published the way the login reports a finished transaction; the screen takes the token
        // from this bundle.
        Dispatcher2.publish("transactional_finish", Bundle().apply {
            putString("event_type", "transactional_success")
            putString("authorization_token", "reauth-token")
        })
        waitFor { reauth.isFinishing }

        assertEquals(Activity.RESULT_OK, screen.resultCode)
        val result = screen.resultIntent.getSerializableExtra("reauth_result") as ReauthResult
        assertEquals("reauth-token", result.reauthToken)
        assertEquals("transfer", result.operationId)
        // The reauth id comes from the flow itself, so only its presence is checked.
        assertTrue(!result.reauthId.isNullOrEmpty())
    }

    @Test
    fun aRecentScreenLockNeedsNoReauthButTheDevicesLockScreen() {
        backend.putReauthOperation("transfer", "verify")
        SecurityPreferencesManager.instance.setFlowEnrolled(true)
        // Five minutes (300_000 ms) of lock time for user "42", with the last attempt 1_000 ms
        // ago: 1_000 < 300_000, so the recent lock applies.
        SecurityPreferences.instance.putLongFor(SecurityPreferences.DEFAULT_FLOW_LOCK_TIME_CONFIGURATION, "42", 300_000L)
        LockTimeTracker.getInstance().lastAttemptTime = System.currentTimeMillis() - 1_000L
        val intent = ReauthProvider().getIntent(RuntimeEnvironment.getApplication())
            .putExtra("operation.information", OperationInformation("transfer"))
        val reauth = Robolectric.buildActivity(ReauthActivity::class.java, intent).setup().get()
        val screen = shadowOf(reauth)
        waitFor { screen.peekNextStartedActivityForResult() != null }

        val asked = screen.nextStartedActivityForResult
        assertEquals(LockScreenActivity::class.java.name, asked.intent.component?.className)
        // Passing the device lock finishes the reauth with a token and, as the last assertion
        // checks, with no transaction on the server.
        screen.receiveResult(asked.intent, Activity.RESULT_OK, null)

        assertEquals(Activity.RESULT_OK, screen.resultCode)
        val result = screen.resultIntent.getSerializableExtra("reauth_result") as ReauthResult
        assertTrue(!result.reauthToken.isNullOrEmpty())
        assertTrue(backend.reauthTransactions("transfer").isEmpty())
    }

    @Test
    fun anOperationTheServerDoesNotKnowEndsCanceled() {
        val intent = ReauthProvider().getIntent(RuntimeEnvironment.getApplication())
            .putExtra("operation.information", OperationInformation("unknown_operation"))
        val reauth = Robolectric.buildActivity(ReauthActivity::class.java, intent).setup().get()
        // Nothing was registered for this operation, so the server does not know it and the screen
        // finishes without opening the login.
        waitFor { reauth.isFinishing }

        assertEquals(Activity.RESULT_CANCELED, shadowOf(reauth).resultCode)
        assertTrue(backend.reauthTransactions("unknown_operation").isEmpty())
    }

    @Test
    fun aBlockedOperationOpensTheOnboardingBlocker() {
        backend.putReauthOperation("withdraw", "block")
        val intent = ReauthProvider().getIntent(RuntimeEnvironment.getApplication())
            .putExtra("operation.information", OperationInformation("withdraw"))
        val reauth = Robolectric.buildActivity(ReauthActivity::class.java, intent).setup().get()
        waitFor { reauth.isFinishing }

        val blocker = shadowOf(reauth).nextStartedActivity
        assertEquals(OnBoardingBlockerActivity::class.java.name, blocker.component?.className)
        // The test never supplies a reauth id here, so the one the blocker receives came from the
        // flow.
        assertTrue(!blocker.getStringExtra("reauth_id").isNullOrEmpty())
    }

    @Test
    fun theBlockersDismissClosesItWithoutOpeningItsLink() {
        // Built straight from an Intent carrying a deeplink and a reauth id, with no backend
        // involved.
        val intent = Intent(RuntimeEnvironment.getApplication(), OnBoardingBlockerActivity::class.java)
            .putExtra("deeplink", "meli://flow/unblock").putExtra("reauth_id", "r-5")
        val blocker = Robolectric.buildActivity(OnBoardingBlockerActivity::class.java, intent).setup().get()

        blocker.findViewById<View>(R.id.on_boarding_blocker_dismiss).performClick()
        assertTrue(blocker.isFinishing)
        // Dismissing finishes the blocker without starting anything, so its deeplink stays
        // unopened.
        assertEquals(null, shadowOf(blocker).nextStartedActivity)
    }

    @Test
    fun theBridgeLinkSendsTheLoginTransactionsTokenToTheCallback() {
        // The callback is encoded so its own scheme and slashes stay inside one query parameter;
        // the bridge sends the token to the decoded callback, as the last assertion shows.
        val link = "meli://native_reauth/reauth_bridge?transaction_id=tx-9&operation_id=transfer&reauth_id=r-9&callback=" +
            Uri.encode("meli://flow/done")
        val bridge = openByLink(ReauthBridgeActivity::class.java, link).get()
        val screen = shadowOf(bridge)
        // The bridge opens the login with the transaction id taken from its own link.
        assertEquals("meli://login?transactional_id=tx-9", screen.nextStartedActivity.data.toString())
        Dispatcher2.publish("transactional_finish", Bundle().apply {
            putString("event_type", "transactional_success")
            putString("authorization_token", "bridge-token")
        })
        waitFor { bridge.isFinishing }

        assertEquals("meli://flow/done?reauth_token=bridge-token", screen.nextStartedActivity.data.toString())
    }
}
