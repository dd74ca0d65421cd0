package com.quanerex.android.security_two_fa.totpinapp

import android.app.Activity
import android.content.Intent
import android.net.Uri
import android.os.Looper
import android.provider.Settings
import backend.Backend
import com.quanerex.android.security.native_reauth.domain.Metadata
import com.quanerex.android.security.native_reauth.domain.OperationInformation
import com.quanerex.android.security.native_reauth.domain.ReauthResult
import com.quanerex.android.security.native_reauth.ui.ReauthActivity
import com.quanerex.android.security_two_fa.totpinapp.mvvm.view.QrEnrollmentActivity
import com.quanerex.android.security_two_fa.totpinapp.mvvm.view.QrEnrollmentErrorActivity
import com.quanerex.android.security_two_fa.totpinapp.mvvm.view.QrEnrollmentSuccessActivity
import com.quanerex.android.security_two_fa.totpinapp.security.KeyCustomManager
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

/** Job I3 (TOTP in app, enrollment by QR): the QR link's screen asks for a reauth, then enrolls this device and opens the success screen. */
@RunWith(RobolectricTestRunner::class)
class QrEnrollmentActivityTest {

    private val backend = Backend.start()
    private val app = RuntimeEnvironment.getApplication()

    @Before
    fun setUp() {
        Settings.Secure.putString(app.contentResolver, Settings.Secure.ANDROID_ID, "android-1")
        signIn()
    }

    @After
    fun tearDown() = backend.close()

    /** Opens the QR link, activates, passes the reauth, and answers what the screen opened when it finished. */
    private fun enrollAfterReauth(transactionId: String): Intent {
        val link = "meli://security_two_fa/totp-in-app/qr-enrollment?transaction_id=$transactionId&client_id=security_settings&callback=" +
            Uri.encode("meli://security/done")
        val activity = openByLink(QrEnrollmentActivity::class.java, link).get()
        val screen = shadowOf(activity)

        activity.binding.primaryButton.performClick()
        shadowOf(Looper.getMainLooper()).idle()
        val reauth = screen.nextStartedActivityForResult
        assertEquals(ReauthActivity::class.java.name, reauth.intent.component?.className)
        val operation = reauth.intent.getSerializableExtra("operation.information") as OperationInformation
        assertEquals("totp_in_app_enrollment", operation.operationId)

        val result = ReauthResult("reauth-1", "reauth-token", Metadata(), operation.operationId)
        screen.receiveResult(reauth.intent, Activity.RESULT_OK, Intent().putExtra("reauth_result", result))
        waitFor { activity.isFinishing }
        assertTrue("the enrollment never finished", activity.isFinishing)
        return screen.nextStartedActivity
    }

    @Test
    fun theLinkEnrollsThisDeviceAfterTheReauth() {
        val success = enrollAfterReauth("qr-1")

        assertEquals(QrEnrollmentSuccessActivity::class.java.name, success.component?.className)
        assertEquals("verified", backend.totpEnrollmentStatus(success.getStringExtra("enrollment_id")!!))
        assertTrue("the seed is kept for later codes", KeyCustomManager().getSecretKey("42") != null)
    }

    @Test
    fun aTransactionThatAlreadyEnrolledOpensTheErrorScreenWithTheServersCode() {
        enrollAfterReauth("qr-2")

        val error = enrollAfterReauth("qr-2")

        assertEquals(QrEnrollmentErrorActivity::class.java.name, error.component?.className)
        assertEquals(403, error.getIntExtra("error_code", 0))
        assertEquals("qr-2", error.getStringExtra("transaction_id"))
    }
}
