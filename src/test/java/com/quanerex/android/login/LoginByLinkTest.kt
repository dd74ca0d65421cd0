package com.quanerex.android.login

import android.content.Intent
import android.net.Uri
import android.os.Looper
import backend.Backend
import com.quanerex.android.andesui.button.AndesButton
import com.quanerex.android.andesui.textfield.AndesTextfield
import com.quanerex.android.authentication.SessionManager2
import com.tortadex.driver.R
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

/** Job J1 (login by link): meli://login opens the transaction, identification, password, and the grant session is the app's session. */
@RunWith(RobolectricTestRunner::class)
class LoginByLinkTest {

    private val backend = Backend.start().apply { putLoginUser(42L, "driver", "driver@example.com", "Ana", "secret") }
    private val app = RuntimeEnvironment.getApplication()

    @After
    fun tearDown() = backend.close()

    @Test
    fun theLoginLinkOpensTheTransactionOnTheIdentificationChallenge() {
        val identification = openLogin()
        assertEquals(LoginIdentificationActivity::class.java.name, identification.component?.className)
        assertTrue(identification.getStringExtra("response")!!.contains("\"type\":\"email_or_nickname\""))
    }

    @Test
    fun aKnownUserGoesOnToThePassword() {
        val password = identify(openLogin(), "driver@example.com")
        assertEquals(PasswordActivity::class.java.name, password.component?.className)
        assertTrue(password.getStringExtra("response")!!.contains("\"type\":\"enter_password\""))
    }

    @Test
    fun theRightPasswordStoresTheGrantSessionForTheApp() {
        val screen = Robolectric.buildActivity(PasswordActivity::class.java, identify(openLogin(), "driver")).setup().get()
        screen.findViewById<AndesTextfield>(R.id.login_password_field).text = "secret"
        screen.findViewById<AndesButton>(R.id.login_password_sign_in_button).performClick()
        waitFor { SessionManager2.isLoggedIn() }

        assertEquals(backend.loginTokens().single(), SessionManager2.getAccessToken())
        assertEquals("42", SessionManager2.getSession().userId)
    }

    /** Starts the link as the app does and answers the screen that the transaction's first step opens. */
    private fun openLogin(): Intent {
        val link = Intent(Intent.ACTION_VIEW, Uri.parse("meli://login")).setPackage(app.packageName)
        val resolved = app.packageManager.resolveActivity(link, 0)!!.activityInfo.name
        assertEquals(LoginDeepLinkActivity::class.java.name, resolved)
        Robolectric.buildActivity(LoginDeepLinkActivity::class.java, link).setup()
        return nextScreen()
    }

    private fun identify(identificationIntent: Intent, user: String): Intent {
        val screen = Robolectric.buildActivity(LoginIdentificationActivity::class.java, identificationIntent).setup().get()
        screen.findViewById<AndesTextfield>(R.id.login_identification_field).text = user
        screen.findViewById<AndesButton>(R.id.login_identification_continue_button).performClick()
        return nextScreen()
    }

    private fun nextScreen(): Intent {
        val application = shadowOf(app)
        waitFor { application.peekNextStartedActivity() != null }
        return application.nextStartedActivity
    }

    private fun waitFor(done: () -> Boolean) {
        val deadline = System.currentTimeMillis() + 20_000
        while (!done() && System.currentTimeMillis() < deadline) {
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(50)
        }
    }
}
