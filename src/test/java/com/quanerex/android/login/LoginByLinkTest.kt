/*
 * Walks the login flow one real screen at a time. Each step clicks a button on one screen;
 * nextScreen then takes the intent that was started, and the test starts that intent itself
 * through start. A single class-wide backend holds one user, id 42 with the password secret, who
 * can be identified by nickname or by email. Steps that reopen the same challenge, such as an
 * error, are delivered to the open screen with newIntent. Every screen started in a test is
 * destroyed after it.
 */
package com.quanerex.android.login

import android.content.Intent
import android.content.pm.Signature
import android.content.pm.SigningInfo
import android.net.Uri
import android.view.View
import backend.Backend
import com.quanerex.android.andesui.button.AndesButton
import com.quanerex.android.andesui.textfield.AndesTextfield
import com.quanerex.android.authentication.SessionManager2
import com.tortadex.driver.R
import com.tortadex.driver.waitFor
import org.junit.After
import org.junit.AfterClass
import org.junit.Before
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController
import org.robolectric.shadow.api.Shadow
import org.robolectric.shadows.ShadowSigningInfo

/** Job J1 (login by link): meli://login opens the transaction, identification, password (whose change-user button starts over), and the grant session is the app's session. */
@RunWith(RobolectricTestRunner::class)
class LoginByLinkTest {

    /**
     * The Robolectric application, taken fresh for each test instance.
     */
    private val app = RuntimeEnvironment.getApplication()
    /**
     * Every controller built by start, so tearDown can end each one.
     */
    private val screens = mutableListOf<ActivityController<*>>()

    /** An installed app is signed: the transaction carries the hash of its signature. */
    @Before
    fun signTheApp() {
        // Robolectric creates the SigningInfo, and its shadow then sets the signatures on it.
        val signing = Shadow.newInstanceOf(SigningInfo::class.java)
        Shadow.extract<ShadowSigningInfo>(signing).setSignatures(arrayOf(Signature("0a1b2c3d")))
        // The package info is changed in place, so later lookups of this app's package see this
        // signing info.
        shadowOf(app.packageManager).getInternalMutablePackageInfo(app.packageName).signingInfo = signing
    }

    /** The screens end as the user leaves them, so the next test's flow starts on an empty stack. */
    @After
    fun tearDown() = screens.forEach { it.pause().stop().destroy() }

    companion object {
        // One stand-in for the class: the login's transaction client lives as long as the app's process.
        private val backend = Backend.start().apply { putLoginUser(42L, "driver", "driver@example.com", "Ana", "secret") }

        /**
         * JvmStatic makes this a static method, which JUnit requires for AfterClass.
         */
        @JvmStatic
        @AfterClass
        fun closeBackend() = backend.close()
    }

    @Test
    fun theLoginLinkOpensTheTransactionOnTheIdentificationChallenge() {
        val identification = openLogin()
        assertEquals(LoginIdentificationActivity::class.java.name, identification.component?.className)
        // The transaction's step response travels as JSON in the response extra; here its
        // challenge type is email_or_nickname.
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
        // The nickname driver is accepted just as the email is in the previous test.
        val screen = start(PasswordActivity::class.java, identify(openLogin(), "driver")).get()
        screen.findViewById<AndesTextfield>(R.id.login_password_field)!!.text = "secret"
        screen.findViewById<AndesButton>(R.id.login_password_sign_in_button)!!.performClick()
        // Sign-in finishes asynchronously; waitFor polls until the session manager reports a
        // login.
        waitFor { SessionManager2.isLoggedIn() }

        // The stored access token must be the latest one the backend issued, and the user id is
        // the backend's 42 as a string.
        assertEquals(backend.loginTokens().last(), SessionManager2.getAccessToken())
        assertEquals("42", SessionManager2.getSession().userId)
    }

    @Test
    fun theChangeUserButtonNamesTheUserAndStartsTheLoginAgain() {
        val screen = start(PasswordActivity::class.java, identify(openLogin(), "driver")).get()
        val change = screen.findViewById<AndesButton>(R.id.login_password_change_user_button)!!
        assertEquals(View.VISIBLE, change.visibility)
        // The button text is the change-user format string filled with the identified name,
        // driver.
        assertEquals(app.getString(R.string.login_change_user_text, "driver"), change.text.toString())

        change.performClick()
        // Starting over both finishes the password screen and starts a new identification screen.
        assertTrue(screen.isFinishing)
        assertEquals(LoginIdentificationActivity::class.java.name, nextScreen().component?.className)
    }

    @Test
    fun afterAWrongPasswordTheForgotPasswordButtonOpensTheWebChallenge() {
        val controller = start(PasswordActivity::class.java, identify(openLogin(), "driver"))
        val field = controller.get().findViewById<AndesTextfield>(R.id.login_password_field)!!
        field.text = "wrong"
        controller.get().findViewById<AndesButton>(R.id.login_password_sign_in_button)!!.performClick()
        // The wrong-password answer is delivered as a new intent to the open screen, and that is
        // what fills the field's helper text.
        controller.newIntent(nextScreen())
        // A non-empty helper text shows the error has arrived; only after that is the secondary
        // button clicked.
        waitFor { field.helper.isNotEmpty() }
        controller.get().findViewById<AndesButton>(R.id.login_password_secondary_button)!!.performClick()

        assertEquals(LoginGenericWebViewActivity::class.java.name, nextScreen().component?.className)
    }

    @Test
    fun anUnknownUserIsShownOnTheIdentificationField() {
        val controller = start(LoginIdentificationActivity::class.java, openLogin())
        val field = controller.get().findViewById<AndesTextfield>(R.id.login_identification_field)!!
        field.text = "nobody@example.com"
        controller.get().findViewById<AndesButton>(R.id.login_identification_continue_button)!!.performClick()
        controller.newIntent(nextScreen())
        waitFor { field.helper.isNotEmpty() }

        // An unknown user gets its error as the identification field's helper text, not as a
        // separate screen.
        assertEquals(app.getString(R.string.login_validation_identification_error), field.helper)
    }

    @Test
    fun aWrongPasswordIsShownOnThePasswordField() {
        val controller = start(PasswordActivity::class.java, identify(openLogin(), "driver"))
        val field = controller.get().findViewById<AndesTextfield>(R.id.login_password_field)!!
        field.text = "wrong"
        controller.get().findViewById<AndesButton>(R.id.login_password_sign_in_button)!!.performClick()
        // The next step is the same challenge with the error: the single-top screen gets it as a new intent.
        controller.newIntent(nextScreen())
        waitFor { field.helper.isNotEmpty() }

        assertEquals(app.getString(R.string.login_wrong_password), field.helper)
    }

    /** Starts the link as the app does and answers the screen that the transaction's first step opens. */
    private fun openLogin(): Intent {
        val link = Intent(Intent.ACTION_VIEW, Uri.parse("meli://login")).setPackage(app.packageName)
        val resolved = app.packageManager.resolveActivity(link, 0)!!.activityInfo.name
        assertEquals(LoginDeepLinkActivity::class.java.name, resolved)
        // This controller is kept only for tearDown; what matters here is the activity it starts.
        start(LoginDeepLinkActivity::class.java, link)
        return nextScreen()
    }

    private fun identify(identificationIntent: Intent, user: String): Intent {
        val screen = start(LoginIdentificationActivity::class.java, identificationIntent).get()
        screen.findViewById<AndesTextfield>(R.id.login_identification_field)!!.text = user
        screen.findViewById<AndesButton>(R.id.login_identification_continue_button)!!.performClick()
        return nextScreen()
    }

    /**
     * setup takes the screen through create, start, postCreate, resume and visible; the controller
     * is recorded for tearDown.
     */
    private fun <T : android.app.Activity> start(screen: Class<T>, intent: Intent): ActivityController<T> =
        Robolectric.buildActivity(screen, intent).setup().also { screens.add(it) }

    private fun nextScreen(): Intent {
        val application = shadowOf(app)
        // Started activities queue on the application shadow. peek waits without consuming, and
        // nextStartedActivity then removes the intent, so the next call sees the following one.
        waitFor { application.peekNextStartedActivity() != null }
        return application.nextStartedActivity
    }
}
