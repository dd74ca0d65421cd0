/*
 * Shows the TOTP scan's error screen from its deep link and checks what its close button does for
 * two internal codes. The internal_code query chooses the texts, and extra_data fills in the
 * account the browser is logged in as. On the not-enrolled code, the button starts a reauth. The
 * test answers it with a ready-made result, and the enrollment then opens the success screen. On
 * the other-account code, the button opens the login link and closes the screen.
 */
package com.quanerex.android.security_two_fa.totpinapp

import android.app.Activity
import android.content.Intent
import android.net.Uri
import android.provider.Settings
import backend.Backend
import com.quanerex.android.andesui.feedback.screen.AndesFeedbackScreenView
import com.quanerex.android.security.native_reauth.domain.Metadata
import com.quanerex.android.security.native_reauth.domain.OperationInformation
import com.quanerex.android.security.native_reauth.domain.ReauthResult
import com.quanerex.android.security.native_reauth.ui.ReauthActivity
import com.quanerex.android.security_two_fa.totpinapp.mvvm.view.QrEnrollmentSuccessActivity
import com.quanerex.android.security_two_fa.totpinapp.mvvm.view.QrErrorActivity
import com.quanerex.android.user_blocker.utils.UserBlockerStatus
import com.tortadex.driver.openByLink
import com.tortadex.driver.signIn
import com.tortadex.driver.waitFor
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

/** Job I3 (TOTP in app, a scan's error screen): the error link shows the server's error and its button acts on it. */
@RunWith(RobolectricTestRunner::class)
class QrErrorActivityTest {

    /**
     * JUnit makes a new instance per test, so each test gets its own backend, which tearDown
     * closes.
     */
    private val backend = Backend.start()
    private val app = RuntimeEnvironment.getApplication()

    @Before
    fun setUp() {
        // The user-blocker status is shared and can be absent; when it exists, its async mode is
        // turned off and it is reset before each test.
        UserBlockerStatus.instance?.let {
            it.asyncEnabled = false
            it.reset()
        }
        // A fixed Android ID before the enrollment that one of the tests reaches.
        Settings.Secure.putString(app.contentResolver, Settings.Secure.ANDROID_ID, "android-1")
        signIn()
    }

    @After
    fun tearDown() = backend.close()

    private fun open(query: String) = openByLink(QrErrorActivity::class.java, "meli://security_two_fa/totp-in-app/qr-error?$query").get()

    /**
     * The feedback view that holds the texts is the content layout's last child, hence the index
     * childCount - 1.
     */
    private fun screen(activity: QrErrorActivity) =
        activity.binding.contentLayout.getChildAt(activity.binding.contentLayout.childCount - 1) as AndesFeedbackScreenView

    @Test
    fun aDeviceNotEnrolledYetEnrollsFromTheErrorScreenAfterTheReauth() {
        val activity = open("internal_code=GINF")
        // The GINF code shows the screen for a device that is not enrolled yet.
        assertEquals("This phone does not confirm your logins yet", screen(activity).titleView.text.toString())

        // Here the close button starts the reauth for the enrollment, not a plain close.
        activity.closeButton!!.performClick()
        val reauth = shadowOf(activity).nextStartedActivityForResult
        assertEquals(ReauthActivity::class.java.name, reauth.intent.component?.className)
        val operation = reauth.intent.getSerializableExtra("operation.information") as OperationInformation
        assertEquals("qr_enrollment", operation.operationId)
        // Unlike the QR enrollment test, the reauth screen is not run: a result with a token is
        // built directly and handed back.
        val result = ReauthResult("reauth-1", "reauth-token", Metadata(), operation.operationId)
        shadowOf(activity).receiveResult(reauth.intent, Activity.RESULT_OK, Intent().putExtra("reauth_result", result))

        waitFor { activity.isFinishing }
        val success = shadowOf(activity).nextStartedActivity
        assertEquals(QrEnrollmentSuccessActivity::class.java.name, success.component?.className)
        // The enrollment runs for the backend's scan transaction, "scan-1", which the success
        // screen receives.
        assertEquals("scan-1", success.getStringExtra("transaction_id"))
        assertEquals("verified", backend.totpEnrollmentStatus(success.getStringExtra("enrollment_id")!!))
    }

    @Test
    fun aCodeOfAnotherAccountNamesTheBrowsersUserAndGoesHome() {
        // DCUI marks a code from another account, and extra_data is the browser account's name,
        // which the description shows.
        val activity = open("internal_code=DCUI&extra_data=ana@mail.example")
        assertEquals("The browser is logged in as ana@mail.example. Log in with the same account on both devices.",
            screen(activity).descriptionView.text.toString())

        activity.closeButton!!.performClick()
        val home = shadowOf(activity).nextStartedActivity
        // For this code, the button goes to the login link and closes the error screen.
        assertEquals(Uri.parse("logistics://login"), home.data)
        assertTrue(activity.isFinishing)
    }
}
