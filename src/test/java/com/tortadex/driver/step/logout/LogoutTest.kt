package com.tortadex.driver.step.logout

import android.content.Intent
import android.net.Uri
import android.os.Looper
import com.quanerex.android.authentication.Session
import com.quanerex.android.authentication.SessionManager2
import com.tortadex.driver.mvvm.splash.SplashActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertNull
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

/** Job C7: the logout screen ends the session (or, soft, only the flow) and goes back to the splash. */
@RunWith(RobolectricTestRunner::class)
class LogoutTest {

    private val app = RuntimeEnvironment.getApplication()

    @Before
    fun signIn() {
        SessionManager2.setSession(Session("7", "driver", "MLA", "device", "token", null, null, null, emptySet(), emptyList(), null, null))
    }

    private fun logout(intent: Intent): Intent {
        val activity = Robolectric.buildActivity(LogoutActivity::class.java, intent).setup().get()
        shadowOf(Looper.getMainLooper()).idle()
        val next = shadowOf(activity).nextStartedActivity
        assertEquals(SplashActivity::class.java.name, next.component?.className)
        assertEquals(Intent.ACTION_VIEW, next.action)
        return next
    }

    @Test
    fun logoutEndsTheSessionAndReturnsToTheSplash() {
        logout(Intent(app, LogoutActivity::class.java))
        assertNull(SessionManager2.getAccessToken())
    }

    @Test
    fun softLogoutKeepsTheSession() {
        logout(Intent(app, LogoutActivity::class.java).setData(Uri.parse("logistics://logout?soft=true")))
        assertNotNull(SessionManager2.getAccessToken())
    }
}
