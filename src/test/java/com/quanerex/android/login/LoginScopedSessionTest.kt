/*
 * Drives the login flow from its deep link through the identification and password screens,
 * against a backend started once for the class. That backend holds two users, each with a payments
 * scope: the driver's with a 600000 ms ttl and the courier's with none. Before each test, setUp
 * gives the app's package a signing certificate and switches the session resolver's flag on. The
 * helpers chain by intents: openLogin yields the identification screen's intent, identify fills
 * that screen and yields the password screen's intent, and signIn fills that one and taps sign in.
 * nextScreen takes each started intent in turn, so the helpers must run in the order the app
 * starts its screens.
 */
package com.quanerex.android.login

import android.content.Intent
import android.content.pm.Signature
import android.content.pm.SigningInfo
import android.net.Uri
import backend.Backend
import com.facebook.imagepipeline.cache.ScopedSessionStore
import com.quanerex.android.andesui.button.AndesButton
import com.quanerex.android.andesui.textfield.AndesTextfield
import com.quanerex.android.authentication.SessionManager2
import com.quanerex.android.authscopedsession.scopedsession.data.usecase.ScopedSessionDependencies
import com.quanerex.android.authscopedsession.scopedsession.domain.ScopedSessionInstance
import com.tortadex.driver.R
import com.tortadex.driver.util.RemoteConfigHelper
import com.tortadex.driver.waitFor
import org.junit.AfterClass
import com.quanerex.android.login.error.ErrorActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadow.api.Shadow
import org.robolectric.shadows.ShadowSigningInfo

/** Job I4 (scoped sessions): with the session resolver's remote flag on, a login's grant stores its scoped sessions beside the app's session; one without a ttl fails the login. */
@RunWith(RobolectricTestRunner::class)
class LoginScopedSessionTest {

    private val app = RuntimeEnvironment.getApplication()

    @Before
    fun setUp() {
        // A SigningInfo is built through the shadow API with one signature and set on the
        // package's own info, so code that reads the app's signing info finds it filled.
        val signing = Shadow.newInstanceOf(SigningInfo::class.java)
        Shadow.extract<ShadowSigningInfo>(signing).setSignatures(arrayOf(Signature("0a1b2c3d")))
        shadowOf(app.packageManager).getInternalMutablePackageInfo(app.packageName).signingInfo = signing
        // The session resolver's flag, switched on in remote config, which the app's feature flags read.
        RemoteConfigHelper.getInstance().setDefaultValues(mapOf<String, Any>("login_session_resolver_refactor" to true))
    }

    companion object {
        /**
         * It lives in the companion, so the backend and its users exist once for both tests;
         * loginTokens() therefore spans both tests, and last() is the latest token issued by
         * either.
         */
        private val backend = Backend.start().apply {
            putLoginUser(42L, "driver", "driver@example.com", "Ana", "secret")
            putLoginScope("driver", "payments", 600_000L)
            putLoginUser(43L, "courier", "courier@example.com", "Luz", "secret")
            putLoginScope("courier", "payments", null)
        }

        @JvmStatic
        @AfterClass
        fun closeBackend() = backend.close()
    }

    @Test
    fun theGrantStoresTheScopedSessionWithItsTtlAndTheAppSession() {
        val before = System.currentTimeMillis()
        signIn("driver")
        waitFor { SessionManager2.isLoggedIn() }

        assertEquals(backend.loginTokens().last(), SessionManager2.getAccessToken())
        // The store is reached through casts, from the use case's value down to its repository's
        // a_3; any other type along the way fails the test with a ClassCastException.
        val store = (ScopedSessionInstance.saveScopedSessionUseCase.value as ScopedSessionDependencies).repository.a_3 as ScopedSessionStore
        assertEquals(setOf("payments"), store.sessions.keys)
        val expires = store.sessions.getValue("payments").expiredDate.time
        // before is read ahead of sign-in and the upper bound after it, so the window covers the
        // login's own duration: with before = 1000 and the check at 5000, expires must fall within
        // 601000..605000.
        assertTrue(expires >= before + 600_000L && expires <= System.currentTimeMillis() + 600_000L)
    }

    @Test
    fun aScopedSessionWithoutTtlEndsTheLoginOnItsErrorScreenWithoutTheAppSession() {
        signIn("courier")
        val error = nextScreen()

        assertEquals(ErrorActivity::class.java.name, error.component?.className)
        assertTrue(error.hasExtra("error_config"))
        // The token the backend last issued must not have become the app's access token, so the
        // failed scope left no app session behind.
        assertNotEquals(backend.loginTokens().last(), SessionManager2.getAccessToken())
    }

    private fun signIn(user: String) {
        val password = Robolectric.buildActivity(PasswordActivity::class.java, identify(openLogin(), user)).setup().get()
        password.findViewById<AndesTextfield>(R.id.login_password_field)!!.text = "secret"
        password.findViewById<AndesButton>(R.id.login_password_sign_in_button)!!.performClick()
    }

    private fun openLogin(): Intent {
        val link = Intent(Intent.ACTION_VIEW, Uri.parse("meli://login")).setPackage(app.packageName)
        Robolectric.buildActivity(LoginDeepLinkActivity::class.java, link).setup()
        return nextScreen()
    }

    private fun identify(identificationIntent: Intent, user: String): Intent {
        val screen = Robolectric.buildActivity(LoginIdentificationActivity::class.java, identificationIntent).setup().get()
        screen.findViewById<AndesTextfield>(R.id.login_identification_field)!!.text = user
        screen.findViewById<AndesButton>(R.id.login_identification_continue_button)!!.performClick()
        return nextScreen()
    }

    private fun nextScreen(): Intent {
        val application = shadowOf(app)
        // peekNextStartedActivity only looks, so the wait leaves the intent for
        // nextStartedActivity to take and remove; each call therefore returns the next screen,
        // never the same one twice.
        waitFor { application.peekNextStartedActivity() != null }
        return application.nextStartedActivity
    }
}
