/*
 * Tests the screen-lock challenge opened by link. With the keyguard shadow reporting a secure
 * device, ScreenLockChallengeActivity asks LockScreenActivity for the lock. On RESULT_OK it
 * finishes the challenge on the backend and opens the callback with a transaction_code. For a
 * transaction the backend does not know, the screen shows its network error view instead, stays
 * open, and the backend records no method.
 */
package com.quanerex.android.security.security_preferences.challenge

import android.app.Activity
import android.app.KeyguardManager
import android.content.Context
import android.content.Intent
import android.net.Uri
import backend.Backend
import com.quanerex.android.userbiometric.LockScreenActivity
import com.tortadex.driver.openByLink
import com.tortadex.driver.waitFor
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowActivity

/** Job I2 (screen-lock challenge): the challenge link asks for the screen lock, finishes the challenge on the server and returns its code to the callback. */
@RunWith(RobolectricTestRunner::class)
class ScreenLockChallengeActivityTest {

    private val backend = Backend.start()

    @After
    fun tearDown() = backend.close()

    @Test
    fun theScreenLockFinishesTheChallengeAndReturnsItsCode() {
        val app = RuntimeEnvironment.getApplication()
        val keyguard = app.getSystemService(Context.KEYGUARD_SERVICE) as KeyguardManager
        // Both the keyguard and the device are marked secure, so the device has a screen lock the
        // challenge can ask for.
        shadowOf(keyguard).setIsKeyguardSecure(true)
        shadowOf(keyguard).setIsDeviceSecure(true)
        // Registers challenge tx-1 with the backend so that finishing it there succeeds.
        backend.putScreenlockChallenge("tx-1", false)
        val link = "meli://security_preferences/challenge?transaction_id=tx-1&callback=" + Uri.encode("meli://flow/done")
        val activity = openByLink(ScreenLockChallengeActivity::class.java, link).get()
        val screen = shadowOf(activity)
        var asked: ShadowActivity.IntentForResult? = null
        // nextStartedActivityForResult takes the entry off the list, so it is kept in asked for
        // the result delivered below.
        waitFor { asked = screen.nextStartedActivityForResult; asked != null }
        assertNotNull("the challenge never asked for the screen lock", asked)
        assertEquals(LockScreenActivity::class.java.name, asked!!.intent.component?.className)

        screen.receiveResult(asked!!.intent, Activity.RESULT_OK, null)
        waitFor { activity.isFinishing }

        assertEquals("DEVICE_CREDENTIAL", backend.screenlockMethodUsed("tx-1"))
        val back = screen.nextStartedActivity.data.toString()
        // The code comes from the server, so only the callback and the parameter name are checked.
        assertTrue(back, back.startsWith("meli://flow/done?transaction_code="))
    }

    @Test
    fun anUnknownChallengeShowsTheNetworkErrorAndStaysOpen() {
        val app = RuntimeEnvironment.getApplication()
        val keyguard = app.getSystemService(Context.KEYGUARD_SERVICE) as KeyguardManager
        shadowOf(keyguard).setIsKeyguardSecure(true)
        shadowOf(keyguard).setIsDeviceSecure(true)
        val link = Uri.parse("meli://security_preferences/challenge?transaction_id=tx-unknown&callback=" + Uri.encode("meli://flow/done"))

        // Built from a plain VIEW intent; no challenge is registered for tx-unknown, so finishing
        // it on the server fails.
        val activity = Robolectric.buildActivity(ScreenLockChallengeActivity::class.java, Intent(Intent.ACTION_VIEW, link)).setup().get()
        val screen = shadowOf(activity)
        var asked: ShadowActivity.IntentForResult? = null
        waitFor { asked = screen.nextStartedActivityForResult; asked != null }
        screen.receiveResult(asked!!.intent, Activity.RESULT_OK, null)
        val networkError = activity.findViewById<android.view.View>(com.tortadex.driver.R.id.fl_net_error)
        waitFor { networkError.visibility == android.view.View.VISIBLE }

        assertEquals(android.view.View.VISIBLE, networkError.visibility)
        assertTrue(!activity.isFinishing)
        // No recorded method shows that the server never finished the unknown challenge.
        assertEquals(null, backend.screenlockMethodUsed("tx-unknown"))
    }
}
