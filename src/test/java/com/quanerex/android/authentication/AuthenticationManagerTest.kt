package com.quanerex.android.authentication

import com.quanerex.android.authchallenges.phonevalidation.utils.AppSignatureHasher
import com.quanerex.android.authentication.signature.TrustedPackages
import com.quanerex.android.authentication_enrollment.data.repository.EnrollmentRepository
import com.quanerex.android.authentication_enrollment.data.source.EnrollmentLocalState
import com.quanerex.android.authentication_enrollment.networking.EnrollmentServiceProvider
import com.tortadex.driver.BackendAtStart
import com.tortadex.driver.signInByLogin
import com.tortadex.driver.waitFor
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import java.util.Calendar

/**
 * The session from the app's login against the backend stand-in: the grant's tokens become the session's envelopes
 * (their packages and the app's signature) and the device's public key is enrolled; a stale session's read refreshes
 * its device profile; a logout ends the session on the server and drops the pending-enrollment flag.
 */
@RunWith(RobolectricTestRunner::class)
class AuthenticationManagerTest : BackendAtStart() {

    companion object {
        /** The driver's login also grants the family's trusted apps (whose tokens the enrollment sends). */
        @JvmStatic
        @BeforeClass
        fun putTheDriver() {
            backend.putLoginUser(42L, "driver", "driver@example.com", "Ana", "secret")
            @Suppress("UNCHECKED_CAST")
            backend.putLoginApplications("driver", TrustedPackages.TRUSTED_PACKAGE_NAMES as Set<String>)
            backend.enableEnrollmentFlag("is_enrollment_devices_enabled")
        }
    }

    private fun pendingEnrollment() = EnrollmentRepository(EnrollmentServiceProvider(), EnrollmentLocalState()).r()

    /** The driver signed in through the login, once its grant is the app's session and the enrollment that it starts has ended. */
    private fun signIn(): Session {
        val grants = backend.loginTokens().size
        signInByLogin("driver", "secret")
        assertTrue(waitFor { backend.loginTokens().size > grants && SessionManager2.getAccessToken() == backend.loginTokens().last() })
        waitFor { pendingEnrollment() != null }
        return SessionManager2.getSession()
    }

    @Test
    fun theLoginsTokensBecomeEnvelopesAndTheDevicesKeyIsEnrolled() {
        val app = RuntimeEnvironment.getApplication()
        val session = signIn()

        val envelopes = session.accessTokenEnvelopes.associate { it.applicationPackage to it.applicationSignature }
        assertEquals(setOf(app.packageName) + TrustedPackages.TRUSTED_PACKAGE_NAMES, envelopes.keys)
        assertEquals(setOf(AppSignatureHasher().getAppSignatureHash(app)), envelopes.values.toSet())
        assertTrue(backend.requests().filter { "public-key" in it }.toString(), backend.enrolledPublicKey("42") != null)
        // The enrollment's flag: none pending, kept in storage for the next instance.
        assertEquals(false, pendingEnrollment())
    }

    @Test
    fun aStaleSessionsReadRefreshesItsDeviceProfile() {
        val session = signIn()
        val profile = session.deviceProfileId
        AuthenticationManager.getInstance().sessionStore.saveUpdateTime(Calendar.getInstance().apply { add(Calendar.DAY_OF_MONTH, -2) })

        SessionManager2.getSession()

        assertTrue(waitFor { SessionManager2.getSession().deviceProfileId != profile })
        assertEquals("was $profile, " + backend.requests().filter { "mobile_auth" in it }, backend.loginSession(session.accessToken), SessionManager2.getSession().deviceProfileId)
    }

    @Test
    fun aLogoutEndsTheSessionOnTheServerAndDropsThePendingEnrollment() {
        val token = signIn().accessToken

        SessionManager2.logout()

        assertFalse(SessionManager2.isLoggedIn())
        assertTrue(backend.requests().toString(), waitFor { backend.loginSession(token) == null })
        assertNull(pendingEnrollment())
    }
}
