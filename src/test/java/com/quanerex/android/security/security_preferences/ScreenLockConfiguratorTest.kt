package com.quanerex.android.security.security_preferences

import android.os.Bundle
import android.provider.Settings
import com.quanerex.android.data_dispatcher.core.DispatcherRegistry
import com.quanerex.android.risk_management.riskmanagement.RMAnomalyManager
import com.quanerex.android.risk_management.riskmanagement.rmModel.RMAction
import com.quanerex.android.risk_management.riskmanagement.rmModel.RMAnomalyResult
import com.quanerex.android.risk_management.riskmanagement.rmModel.RMOSBiometricAnomalyData
import com.quanerex.android.risk_management.riskmanagement.rmModel.RMSuccess
import com.quanerex.android.security.security_ui.presentation.applock.AppLockActivity
import com.tortadex.driver.BackendAtStart
import com.tortadex.driver.mvvm.splash.SplashActivity
import com.tortadex.driver.openByIntent
import com.tortadex.driver.signInByLogin
import com.tortadex.driver.waitFor
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

/**
 * The screen lock as the app's start sets it up (ScreenLockConfigurator among the start's configurables): the login's
 * face-auth event marks the face login used; the launcher's screen, with no user signed in, clears the pending lock; an
 * app-lock user coming back gets the app lock, whose risk manager reports a biometric change for the user (job I5) and
 * brings back the risk service's action.
 */
@RunWith(RobolectricTestRunner::class)
class ScreenLockConfiguratorTest : BackendAtStart() {

    companion object {
        @JvmStatic
        @BeforeClass
        fun putTheDriver() = backend.putLoginUser(42L, "driver", "driver@example.com", "Ana", "secret")
    }

    /** Sent as the login's face validation sends it (which only a remote flag turns on). */
    @Test
    fun faceAuthEventMarksFacetecLoginUsed() {
        assertFalse(SecurityPreferences.instance.getBoolean("user.facetec.loginUsed"))

        DispatcherRegistry.INSTANCE.dispatch("screenlock_faceauth_used", Bundle().apply { putBoolean("screenlock_faceauth_used", true) })

        assertTrue(SecurityPreferences.instance.getBoolean("user.facetec.loginUsed"))
    }

    @Test
    fun theLaunchersScreenWithNoUserClearsThePendingLock() {
        val app = RuntimeEnvironment.getApplication()
        ScreenLockState.instance = ScreenLockState()
        assertTrue(ScreenLockState.instance.stopped)

        Robolectric.buildActivity(SplashActivity::class.java, app.packageManager.getLaunchIntentForPackage(app.packageName)).setup()

        assertFalse(ScreenLockState.instance.stopped)
        assertFalse(ScreenLockState.instance.lockSuppressed)
    }

    /** The app lock's biometric check reports through this manager only under a remote flag: the report is sent here. */
    @Test
    fun anAppLockUserComingBackGetsTheAppLockWhoseRiskManagerReportsABiometricChange() {
        val app = RuntimeEnvironment.getApplication()
        Settings.Secure.putString(app.contentResolver, Settings.Secure.ANDROID_ID, "device-1")
        signInByLogin("driver", "secret")
        assertTrue(waitFor { SecurityPreferencesManager.instance.getUserId() == "42" })
        SecurityPreferencesManager.instance.setAppEnrolled(true)
        ScreenLockState.instance = ScreenLockState()

        val launcher = Robolectric.buildActivity(SplashActivity::class.java, app.packageManager.getLaunchIntentForPackage(app.packageName)).setup().get()
        val started = generateSequence { shadowOf(launcher).nextStartedActivity }.toList()
        val lock = started.firstOrNull { it.component?.className == AppLockActivity::class.java.name }
        assertTrue(started.toString(), lock != null)
        openByIntent(AppLockActivity::class.java, lock!!)

        val result = runBlocking {
            RMAnomalyManager.instance!!.registerAnomalyChange(RMOSBiometricAnomalyData("fingerprint", "fingerprint_changed", true, null))
        }
        assertEquals(RMAction.RE_AUTHENTICATION, ((result as RMSuccess).value as RMAnomalyResult).action)
        val reports = backend.anomalies("device-1")
        assertEquals(1, reports.size)
        assertTrue(reports[0], reports[0].contains("\"user_id\":42") && reports[0].contains("\"new_value\":\"fingerprint_changed\"") && reports[0].contains("\"site\":\"MLA\""))
    }
}
