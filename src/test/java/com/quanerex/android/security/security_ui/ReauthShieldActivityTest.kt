package com.quanerex.android.security.security_ui

import android.app.Activity
import android.app.KeyguardManager
import android.content.Context
import android.content.Intent
import android.net.Uri
import android.view.View
import backend.Backend
import com.quanerex.android.authentication.AuthenticationManager
import com.quanerex.android.security.native_reauth.domain.OperationInformation
import com.quanerex.android.security.native_reauth.ui.ReauthActivity
import com.quanerex.android.security.security_preferences.ScreenLockState
import com.quanerex.android.security.security_ui.presentation.applock.AppLockActivity
import com.quanerex.android.security.security_ui.securityblocker.SecurityBlockerReauthShieldActivity
import com.tortadex.driver.R
import com.tortadex.driver.signIn
import com.tortadex.driver.waitFor
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowActivity
import java.time.Duration

/** The reauth shield: the app lock's shield for a pending reauth operation, and the security blockers' shield. */
@RunWith(RobolectricTestRunner::class)
class ReauthShieldActivityTest {

    private val app = RuntimeEnvironment.getApplication()

    @After
    fun tearDown() {
        OperationPreferences.INSTANCE.reset()
        AuthenticationManager.getInstance().removeSession()
        ScreenLockState.instance.lockSuppressed = false
    }

    @Test
    fun aPendingReauthOperationIsPassedThroughTheShieldAndUnlocksTheApp() {
        val keyguard = app.getSystemService(Context.KEYGUARD_SERVICE) as KeyguardManager
        shadowOf(keyguard).setIsKeyguardSecure(true)
        shadowOf(keyguard).setIsDeviceSecure(true)
        // use closes the backend even when an assertion fails inside the block.
        Backend.start().use {
            signIn()
            // Saved before the lock is built, so the lock finds a pending operation when it
            // starts.
            OperationPreferences.INSTANCE.saveReauthOperationId("biometric_anomaly")

            val lock = Robolectric.buildActivity(AppLockActivity::class.java).setup().get()
            var asked: ShadowActivity.IntentForResult? = null
            waitFor(Duration.ofMillis(50)) { asked = shadowOf(lock).nextStartedActivityForResult; asked != null }
            assertEquals(Uri.parse("security-ui://reauth-shield"), asked!!.intent.data)
            // The link is resolved through the package manager because Robolectric does not follow
            // implicit intents; the manifest must map it to ReauthShieldActivity.
            assertEquals(ReauthShieldActivity::class.java.name, app.packageManager.resolveActivity(asked!!.intent, 0)?.activityInfo?.name)

            val shield = Robolectric.buildActivity(ReauthShieldActivity::class.java, Intent(asked!!.intent)).setup().get()
            assertEquals(app.getString(R.string.security_ui_face_title), shield.binding.title.text.toString())
            shield.binding.primaryButton.performClick()
            val reauth = shadowOf(shield).nextStartedActivityForResult
            assertEquals(ReauthActivity::class.java.name, reauth.intent.component?.className)
            assertEquals("biometric_anomaly", (reauth.intent.getSerializableExtra("operation.information") as OperationInformation).operationId)

            // Robolectric delivers no activity results by itself, so the reauth's RESULT_OK is
            // handed to the shield here.
            shadowOf(shield).receiveResult(reauth.intent, Activity.RESULT_OK, null)
            assertTrue(shield.isFinishing)
            assertEquals(Activity.RESULT_OK, shadowOf(shield).resultCode)
            // The pending operation is gone once the reauth has passed.
            assertNull(OperationPreferences.INSTANCE.reauthOperationId)

            // The shield's result is passed back to the lock that asked for it, which then
            // finishes.
            shadowOf(lock).receiveResult(asked!!.intent, Activity.RESULT_OK, null)
            assertTrue(lock.isFinishing)
        }
    }

    @Test
    fun theBlockersShieldConfirmsThePassedReauthToTheServerBeforeClosing() {
        Backend.start().use { backend ->
            signIn()
            // setPackage keeps resolution inside the app's own manifest.
            val link = Intent(Intent.ACTION_VIEW, Uri.parse("security-ui://security-blocker-reauth-shield")).setPackage(app.packageName)
                .putExtra("operation_id", "no_face_on_login")
                .putExtra("reauth_shield_cta", R.string.security_ui_face_button)
                .putExtra("logout", true)
            assertEquals(SecurityBlockerReauthShieldActivity::class.java.name, app.packageManager.resolveActivity(link, 0)?.activityInfo?.name)

            val shield = Robolectric.buildActivity(SecurityBlockerReauthShieldActivity::class.java, link).setup().get()
            // The logout extra set to true shows the logout button.
            assertEquals(View.VISIBLE, shield.binding.logoutButton.visibility)
            shield.binding.primaryButton.performClick()
            val reauth = shadowOf(shield).nextStartedActivityForResult
            assertNotNull(reauth)
            shadowOf(shield).receiveResult(reauth.intent, Activity.RESULT_OK, null)
            // The shield waits for the server behind its spinner.
            assertEquals(View.VISIBLE, shield.binding.content.constraintLayout.visibility)

            waitFor(Duration.ofMillis(50)) { shield.isFinishing }
            // "42" is the signed-in user's id; the update reaches the server before the shield
            // finishes with RESULT_OK.
            assertEquals(listOf("42"), backend.appSecurityUpdates())
            assertEquals(Activity.RESULT_OK, shadowOf(shield).resultCode)
        }
    }
}
