package com.tortadex.driver.mvvm.splash

import android.app.Application
import android.os.Looper
import androidx.appcompat.app.AlertDialog
import com.quanerex.android.authentication.AuthenticationManager
import com.quanerex.android.authentication.Session
import com.quanerex.android.authentication.SessionManager2
import com.tortadex.driver.R
import com.tortadex.driver.StartTest
import com.tortadex.driver.await
import com.tortadex.driver.step.logout.LogoutActivity
import com.tortadex.driver.util.DriverSharedPreferences
import com.tortadex.driver.util.VersionSharedPreferences
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog

/** Job A2, the updates: a version below the mandatory minimum, and the first start after an update. */
@RunWith(RobolectricTestRunner::class)
class SplashUpdateTest {

    private val app: Application = RuntimeEnvironment.getApplication()
    private val backend = StartTest.backend

    @After
    fun reset() = backend.setVersionPolicy(null, null)

    @Test
    fun aVersionBelowTheMandatoryMinimumIsToldToUpdateAndCancelClosesTheApp() {
        backend.setSites("MLA")
        SessionManager2.setSession(Session("7", "driver", "MLA", "device", "token", null, null, null, emptySet(), emptyList(), null, null))
        backend.setVersionPolicy(null, "99.0.0")
        val activity = Robolectric.buildActivity(SplashActivity::class.java).setup().get()

        val dialog = await { ShadowDialog.getLatestDialog() as AlertDialog? }!!
        assertEquals(app.getString(R.string.melidriver_updates_version_inactive), dialog.findViewById<android.widget.TextView>(android.R.id.message)?.text?.toString())
        dialog.getButton(AlertDialog.BUTTON_NEGATIVE).performClick()
        shadowOf(Looper.getMainLooper()).idle()
        assertTrue(activity.isFinishing)
        assertNull(shadowOf(activity).nextStartedActivity)
    }

    @Test
    fun theFirstStartAfterAnUpdateWithAFlowSessionLogsOut() {
        AuthenticationManager.getInstance().removeSession()
        DriverSharedPreferences.saveSessionId(app, "flow-7")
        val activity = Robolectric.buildActivity(SplashActivity::class.java).setup().get()

        assertEquals(LogoutActivity::class.java.name, shadowOf(activity).nextStartedActivity.component?.className)
        assertEquals(false, VersionSharedPreferences.INSTANCE.shouldRestartDataAfterUpdate(app))
    }
}
