/*
 * Runs the TOTP enrollment by QR, where a reauth must pass before the device is enrolled. The
 * backend comes from BackendAtStart, and setUp signs user 42 in and registers both the login user
 * and the reauth operation. enrollAfterReauth clicks the screen's button, builds the reauth it
 * starts, passes the login that the reauth opens with the stored password, and gives the reauth's
 * result back to the enrollment screen. The first enrollment of a transaction opens the success
 * screen. A second one on the same transaction opens the error screen.
 */
package com.quanerex.android.security_two_fa.totpinapp

import android.app.Activity
import android.content.Intent
import android.net.Uri
import android.os.Looper
import android.provider.Settings
import android.view.View
import com.quanerex.android.security.native_reauth.domain.OperationInformation
import com.quanerex.android.security.native_reauth.domain.ReauthResult
import com.quanerex.android.security.native_reauth.ui.ReauthActivity
import com.quanerex.android.security_two_fa.totpinapp.mvvm.view.QrEnrollmentActivity
import com.quanerex.android.security_two_fa.totpinapp.mvvm.view.QrEnrollmentErrorActivity
import com.quanerex.android.security_two_fa.totpinapp.mvvm.view.QrEnrollmentSuccessActivity
import com.quanerex.android.security_two_fa.totpinapp.security.KeyCustomManager
import com.tortadex.driver.BackendAtStart
import com.tortadex.driver.R
import com.tortadex.driver.await
import com.tortadex.driver.openByLink
import com.tortadex.driver.signIn
import com.tortadex.driver.signInByLogin
import com.tortadex.driver.waitFor
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

/**
 * Job I3 (TOTP in app, enrollment by QR): the QR link's screen asks for a reauth, whose login the driver passes, then
 * enrolls this device with the reauth's token and opens the success screen.
 */
@RunWith(RobolectricTestRunner::class)
class QrEnrollmentActivityTest : BackendAtStart() {

    private val app = RuntimeEnvironment.getApplication()

    @Before
    fun setUp() {
        // A fixed Android ID, so the device this test enrolls is the same in every run.
        Settings.Secure.putString(app.contentResolver, Settings.Secure.ANDROID_ID, "android-1")
        signIn()
        // User 42's login name and password, which signInByLogin types in later to pass the
        // reauth.
        backend.putLoginUser(42L, "driver", "driver@example.com", "Ana", "secret")
        // Registers the reauth operation that the enrollment screen asks for.
        backend.putReauthOperation("totp_in_app_enrollment", "verify")
    }

    /**
     * Opens the QR link and activates: the reauth opens its login, where the driver passes it with the password; the
     * screen gets the reauth's result and answers what it opened when it finished.
     */
    private fun enrollAfterReauth(transactionId: String): Intent {
        // The callback is URL-encoded because it is itself a link inside the query.
        val link = "meli://security_two_fa/totp-in-app/qr-enrollment?transaction_id=$transactionId&client_id=security_settings&callback=" +
            Uri.encode("meli://security/done")
        val activity = openByLink(QrEnrollmentActivity::class.java, link).get()
        val screen = shadowOf(activity)

        activity.binding.primaryButton.performClick()
        // Runs the work posted on the main looper, so the reauth has been started before it is
        // read.
        shadowOf(Looper.getMainLooper()).idle()
        val reauth = screen.nextStartedActivityForResult
        assertEquals(ReauthActivity::class.java.name, reauth.intent.component?.className)
        // The reauth screen is told which operation it authorizes through a serializable extra.
        val operation = reauth.intent.getSerializableExtra("operation.information") as OperationInformation
        assertEquals("totp_in_app_enrollment", operation.operationId)

        // The started reauth screen stands in the app's started-activity list too: only what it starts is read below.
        shadowOf(app).clearNextStartedActivities()

        val reauthScreen = Robolectric.buildActivity(ReauthActivity::class.java, reauth.intent).setup().get()
        // The reauth opens the login link only after its own backend call, so the test waits for
        // it.
        val login = await { shadowOf(reauthScreen).nextStartedActivity }!!
        // The login link carries the newest reauth transaction the backend created for this
        // operation.
        val loginTransaction = backend.reauthTransactions(operation.operationId).last()
        assertEquals("meli://login?transactional_id=$loginTransaction", login.data.toString())
        // The driver enters the password on that login link, which lets the reauth finish.
        signInByLogin("driver", "secret", login.data.toString())
        waitFor { reauthScreen.isFinishing }
        assertEquals(Activity.RESULT_OK, shadowOf(reauthScreen).resultCode)
        val result = shadowOf(reauthScreen).resultIntent
        // A passed reauth hands back a non-empty token, which the enrollment then uses.
        assertTrue((result.getSerializableExtra("reauth_result") as ReauthResult).reauthToken!!.isNotEmpty())
        // Hands the reauth's result to the enrollment screen, which then enrolls and finishes.
        screen.receiveResult(reauth.intent, Activity.RESULT_OK, result)
        waitFor { activity.isFinishing }
        assertTrue("the enrollment never finished", activity.isFinishing)
        // What the enrollment screen started last: the success screen or the error screen.
        return screen.nextStartedActivity
    }

    @Test
    fun theLinkEnrollsThisDeviceAfterTheReauth() {
        val success = enrollAfterReauth("qr-1")

        assertEquals(QrEnrollmentSuccessActivity::class.java.name, success.component?.className)
        // The success screen gets the enrollment ID, and that enrollment is verified on the
        // backend.
        assertEquals("verified", backend.totpEnrollmentStatus(success.getStringExtra("enrollment_id")!!))
        assertTrue("the seed is kept for later codes", KeyCustomManager().getSecretKey("42") != null)
    }

    @Test
    fun aTransactionThatAlreadyEnrolledOpensTheErrorScreenWithTheServersCode() {
        // "qr-2" enrolls once here, so the call below repeats an enrollment that already happened.
        enrollAfterReauth("qr-2")

        val error = enrollAfterReauth("qr-2")

        assertEquals(QrEnrollmentErrorActivity::class.java.name, error.component?.className)
        // The error screen gets the server's code and the transaction it refers to.
        assertEquals(403, error.getIntExtra("error_code", 0))
        assertEquals("qr-2", error.getStringExtra("transaction_id"))
    }

    @Test
    fun theSuccessScreenOpenedWithoutATransactionClosesOnItsButton() {
        // An empty transaction ID stands for a success screen that no transaction opened.
        val intent = Intent(app, QrEnrollmentSuccessActivity::class.java).putExtra("transaction_id", "")
            .putExtra("client_id", "security_settings").putExtra("enrollment_id", "enrollment-1")
        val success = Robolectric.buildActivity(QrEnrollmentSuccessActivity::class.java, intent).setup().get()

        // The button is looked up by ID, not through a binding.
        success.findViewById<View>(R.id.action_button).performClick()
        assertTrue(success.isFinishing)
    }
}
