/*
 * Checks which screen each login challenge opens after identification, using six users on a
 * class-wide backend, each with its own challenge. identify opens the login link, submits the user
 * on the identification screen and returns the intent that was started next. assertOpens compares
 * that intent's class and checks that the screen does not finish during setup. The external
 * challenge is followed further, through its callback link, until the session is stored.
 */
package com.quanerex.android.login

import android.content.Intent
import android.content.pm.Signature
import android.content.pm.SigningInfo
import android.net.Uri
import backend.Backend
import com.quanerex.android.andesui.button.AndesButton
import com.quanerex.android.andesui.textfield.AndesTextfield
import com.quanerex.android.authentication.SessionManager2
import com.tortadex.driver.R
import com.tortadex.driver.waitFor
import org.junit.After
import org.junit.AfterClass
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController
import org.robolectric.shadow.api.Shadow
import org.robolectric.shadows.ShadowSigningInfo

/** Job J1 (login by link), its challenges: the step after the identification opens the screen of its type. */
@RunWith(RobolectricTestRunner::class)
class LoginChallengesTest {

    /**
     * The Robolectric application, taken fresh for each test instance.
     */
    private val app = RuntimeEnvironment.getApplication()
    private val screens = mutableListOf<ActivityController<*>>()

    @Before
    fun signTheApp() {
        val signing = Shadow.newInstanceOf(SigningInfo::class.java)
        Shadow.extract<ShadowSigningInfo>(signing).setSignatures(arrayOf(Signature("0a1b2c3d")))
        shadowOf(app.packageManager).getInternalMutablePackageInfo(app.packageName).signingInfo = signing
    }

    @After
    fun tearDown() = screens.forEach { it.pause().stop().destroy() }

    companion object {
        /**
         * Created once for the class. Each challenge is keyed by the nickname that identify
         * submits.
         */
        private val backend = Backend.start().apply {
            putLoginUser(1L, "chooser", "chooser@example.com", "Ana", "secret")
            putLoginChallenge("chooser", """{"code":"chooser","data":{}}""")
            putLoginUser(2L, "mail", "mail@example.com", "Bea", "secret")
            putLoginChallenge("mail", """{"code":"email_validation","data":{"addons":[{"id":"magic_link","enabled":true}]}}""")
            putLoginUser(3L, "phone", "phone@example.com", "Caro", "secret")
            // Both phone users get phone_validation. The login_by_phone flow leads to the native
            // screen, while the next user's v2 layout mode leads to the phone web view.
            putLoginChallenge("phone", """{"code":"phone_validation","data":{"flow":"login_by_phone","code_length":6,
                "phone":{"number":"1155550000","country_code":"54"},"animation":{"duration":{"min":1,"max":2}}}}""")
            putLoginUser(4L, "webphone", "webphone@example.com", "Dora", "secret")
            putLoginChallenge("webphone", """{"code":"phone_validation","data":{"content_configuration":{"layout_view_mode":"v2"}}}""")
            putLoginUser(5L, "question", "question@example.com", "Eva", "secret")
            // A security question has no native screen, so it falls back to the generic web view.
            putLoginChallenge("question", """{"code":"security_question","url":"https://example.com/question","data":{}}""")
            putLoginUser(6L, "outside", "outside@example.com", "Flor", "secret")
            // The external challenge names the link to open and the query parameters that will
            // carry the callback link and the cancel link.
            putLoginChallenge("outside", """{"code":"face_validation","deeplink":"meli://face_validation",
                "redirection_param_name":"callback","cancel_param_name":"cancel","data":{}}""")
        }

        @JvmStatic
        @AfterClass
        fun closeBackend() = backend.close()
    }

    @Test
    fun theChooserChallengeOpensTheChooserWebView() = assertOpens(LoginChooserWebViewActivity::class.java, identify("chooser"))

    @Test
    fun anEmailValidationWithMagicLinkOpensTheEmailValidationWebView() =
        assertOpens(EmailValidationWebViewActivity::class.java, identify("mail"))

    @Test
    fun aLoginByPhoneValidationOpensTheNativePhoneValidation() =
        assertOpens(PhoneValidationActivity::class.java, identify("phone"))

    @Test
    fun aPhoneValidationOfTheV2LayoutOpensThePhoneValidationWebView() =
        assertOpens(PhoneValidationWebViewActivity::class.java, identify("webphone"))

    @Test
    fun aChallengeWithoutNativeScreenOpensTheGenericWebView() =
        assertOpens(LoginGenericWebViewActivity::class.java, identify("question"))

    @Test
    fun anExternalChallengeCompletesThroughItsCallbackLink() {
        val launcher = identify("outside")
        assertEquals(LoginExternalLauncherActivity::class.java.name, launcher.component?.className)
        val external = launcher.getParcelableExtra<Uri>("deeplink")!!
        assertEquals("meli://login/cancel", external.getQueryParameter("cancel"))
        start(LoginExternalLauncherActivity::class.java, launcher)
        // The launcher opens exactly the link it was given.
        assertEquals(external, nextScreen().data)

        // Follows the callback parameter as the external app would; it must resolve to the
        // external handler.
        val callback = Intent(Intent.ACTION_VIEW, Uri.parse(external.getQueryParameter("callback"))).setPackage(app.packageName)
        assertEquals(LoginExternalHandlerActivity::class.java.name, app.packageManager.resolveActivity(callback, 0)!!.activityInfo.name)
        start(LoginExternalHandlerActivity::class.java, callback)
        // The handler completes the login asynchronously; waitFor polls until a session exists.
        waitFor { SessionManager2.isLoggedIn() }

        assertEquals(backend.loginTokens().last(), SessionManager2.getAccessToken())
        // User id 6 is the outside user, the one that took the external challenge.
        assertEquals("6", SessionManager2.getSession().userId)
    }

    @Test
    fun theCancelLinkClosesTheExternalChallenge() {
        val cancel = Intent(Intent.ACTION_VIEW, Uri.parse("meli://login/cancel")).setPackage(app.packageName)
        assertEquals(LoginExternalHandlerActivity::class.java.name, app.packageManager.resolveActivity(cancel, 0)!!.activityInfo.name)
        // The cancel link makes the handler finish during setup.
        assertTrue(start(LoginExternalHandlerActivity::class.java, cancel).get().isFinishing)
    }

    /** The step's screen is the expected one and starts on it. */
    private fun assertOpens(screen: Class<out android.app.Activity>, intent: Intent) {
        assertEquals(screen.name, intent.component?.className)
        // Not finishing during setup shows that the intent's extras were enough for the screen to
        // start.
        assertTrue(!start(screen, intent).get().isFinishing)
    }

    /** Opens meli://login and identifies the user; answers the screen that the next step opens. */
    private fun identify(user: String): Intent {
        // Started only so that it starts the identification screen.
        start(LoginDeepLinkActivity::class.java, Intent(Intent.ACTION_VIEW, Uri.parse("meli://login")).setPackage(app.packageName))
        val screen = start(LoginIdentificationActivity::class.java, nextScreen()).get()
        screen.findViewById<AndesTextfield>(R.id.login_identification_field)!!.text = user
        screen.findViewById<AndesButton>(R.id.login_identification_continue_button)!!.performClick()
        return nextScreen()
    }

    private fun <T : android.app.Activity> start(screen: Class<T>, intent: Intent): ActivityController<T> =
        Robolectric.buildActivity(screen, intent).setup().also { screens.add(it) }

    private fun nextScreen(): Intent {
        val application = shadowOf(app)
        waitFor { application.peekNextStartedActivity() != null }
        // Takes the queued intent, so each call returns the next screen that was started.
        return application.nextStartedActivity
    }
}
