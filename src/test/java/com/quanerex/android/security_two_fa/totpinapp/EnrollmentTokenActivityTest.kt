/*
 * Runs the TOTP enrollment by token from its deep link against a fake backend. enroll opens the
 * link, waits for the screen to finish and returns the callback link that it started. A first
 * enrollment returns a transaction code, leaves the backend's enrollment verified and keeps the
 * seed for user 42. A second enrollment on the same transaction ends with an abort code, and it
 * both drops the seed and records this device as the one that aborted.
 */
package com.quanerex.android.security_two_fa.totpinapp

import android.net.Uri
import android.provider.Settings
import backend.Backend
import com.quanerex.android.devices_sdk.devices.MobileDeviceProfileSession
import com.quanerex.android.security_two_fa.totpinapp.mvvm.view.EnrollmentTokenActivity
import com.quanerex.android.security_two_fa.totpinapp.security.KeyCustomManager
import com.tortadex.driver.openByLink
import com.tortadex.driver.waitFor
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

/** Job I3 (TOTP in app, enrollment by token): the link enrolls this device with a seed, proves it with a signed code and returns the transaction code. */
@RunWith(RobolectricTestRunner::class)
class EnrollmentTokenActivityTest {

    /**
     * JUnit makes a new instance per test, so every test gets a backend of its own, closed in
     * tearDown.
     */
    private val backend = Backend.start()
    private val app = RuntimeEnvironment.getApplication()

    @Before
    fun setUp() {
        // A fixed Android ID before each test, which the device ID compared at the end of the
        // abort test comes from.
        Settings.Secure.putString(app.contentResolver, Settings.Secure.ANDROID_ID, "android-1")
    }

    @After
    fun tearDown() = backend.close()

    /**
     * The callback is itself a link, so it is URL-encoded to travel as one query value.
     */
    private fun link(transactionId: String) = "meli://security_two_fa/totp-in-app/enrollment?user_id=42&transaction_id=$transactionId" +
        "&client_id=login&site_id=MLA&callback=" + Uri.encode("meli://login/totp")

    /** Opens the link and answers the callback link that the screen opened when it finished. */
    private fun enroll(transactionId: String): String {
        val activity = openByLink(EnrollmentTokenActivity::class.java, link(transactionId)).get()
        // waitFor can return before the screen finishes, which is why the next line asserts it.
        waitFor { activity.isFinishing }
        assertTrue("the enrollment never finished", activity.isFinishing)
        return shadowOf(activity).nextStartedActivity.data.toString()
    }

    @Test
    fun theLinkEnrollsTheDeviceAndReturnsTheTransactionCode() {
        val back = enroll("tx-1")

        assertTrue(back, back.startsWith("meli://login/totp?transaction_code=") && !back.contains("abort"))
        // The backend's first enrollment, "enr-1", has passed the signed-code check.
        assertEquals("verified", backend.totpEnrollmentStatus("enr-1"))
        assertTrue("the seed is kept for later codes", KeyCustomManager().getSecretKey("42") != null)
    }

    @Test
    fun aRefusedVerificationDropsTheSeedAndEndsTheTransactionThroughTheFallback() {
        // The first enrollment of "tx-2" succeeds, so the second one on the same transaction is
        // refused.
        enroll("tx-2")

        val back = enroll("tx-2")

        assertTrue(back, back.startsWith("meli://login/totp?transaction_code=abort-"))
        // The backend records which device ended the transaction, and it must be this one.
        assertEquals(MobileDeviceProfileSession.getDeviceId(app), backend.totpAbortedBy("tx-2"))
        // After the refusal, no seed is kept for user 42.
        assertNull(KeyCustomManager().getSecretKey("42"))
    }
}
