package com.quanerex.android.authchallenges.phonevalidation

import android.content.Intent
import android.view.View
import android.widget.TextView
import backend.Backend
import com.google.android.gms.auth.api.phone.SmsRetriever
import com.google.android.gms.common.api.CommonStatusCodes
import com.google.android.gms.common.api.Status
import com.quanerex.android.authchallenges.components.andes.AndesCodeValidationState
import com.quanerex.android.authchallenges.components.andes.ui.AndesCodeValidation
import com.quanerex.android.authchallenges.phonevalidation.ui.activity.PVCodeValidationActivity
import com.tortadex.driver.R
import com.tortadex.driver.openByLink
import com.tortadex.driver.waitFor
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController
import java.net.HttpURLConnection
import java.net.URL
import java.time.Duration

/**
 * Job F4 (phone validation, code validation and resend): the code screen's link opens the code
 * field; the code that the SMS brings (through the app's SMS Retriever receiver) is checked with
 * the server and the callback opens with the transaction; a wrong code shows the error, and past
 * the server's attempts the max-attempts screen opens; asking for the code by WhatsApp sends it
 * again and reopens the screen on that channel.
 */
@RunWith(RobolectricTestRunner::class)
class CodeValidationScreenTest {

    private lateinit var backend: Backend
    private lateinit var controller: ActivityController<PVCodeValidationActivity>
    private val context get() = RuntimeEnvironment.getApplication()

    @Before
    fun start() {
        backend = Backend.start()
        // The phone input step opens the validation; here the test opens it on the server itself.
        val open = URL(backend.url().trimEnd('/') + "/authenticators/phone_validation").openConnection() as HttpURLConnection
        open.requestMethod = "POST"
        open.doOutput = true
        open.outputStream.use { it.write("""{"phone":{"country_code":"54","number":"1123456789"}}""".toByteArray()) }
        assertEquals(201, open.responseCode)
    }

    @After
    fun stop() {
        // Destroyed, the screen leaves the SMS topic, which outlives the test.
        controller.pause().stop().destroy()
        backend.close()
    }

    private fun openScreen(): PVCodeValidationActivity {
        controller = openByLink(PVCodeValidationActivity::class.java, "marketapp://phone_validation/code_validation?phone_validation_id=pv-1" +
            "&phone_intl_fmt=%2B54%201123456789&code_length=6&callback=marketapp%3A%2F%2Fdone&contextual=normal&entity=pf", R.style.Theme_Driver)
        return controller.get()
    }

    private fun typeCode(screen: PVCodeValidationActivity, code: String) {
        val field = screen.findViewById<AndesCodeValidation>(R.id.codeValidation)
        val checks = backend.requests().count { it.contains("/code/validation") }
        field.setText(code)
        waitFor(Duration.ofMillis(200)) { backend.requests().count { it.contains("/code/validation") } > checks && field.state != AndesCodeValidationState.DISABLED }
    }

    @Test
    fun codeFromTheSmsIsCheckedAndOpensTheCallbackWithTheTransaction() {
        val screen = openScreen()
        val field = screen.findViewById<AndesCodeValidation>(R.id.codeValidation)
        assertEquals(View.VISIBLE, field.visibility)

        // The SMS Retriever hands the message to the app's receiver, which puts its code on the
        // screen's topic.
        val sms = Intent(SmsRetriever.SMS_RETRIEVED_ACTION).setPackage(context.packageName)
            .putExtra(SmsRetriever.EXTRA_STATUS, Status(CommonStatusCodes.SUCCESS))
            .putExtra(SmsRetriever.EXTRA_SMS_MESSAGE, "${backend.phoneValidationCode("pv-1")} is your code. FA+9qCX9VSu")
        context.sendBroadcast(sms)
        waitFor(Duration.ofMillis(200)) { shadowOf(screen).peekNextStartedActivity() != null }

        assertEquals(AndesCodeValidationState.SUCCESS, field.state)
        val callback = shadowOf(screen).nextStartedActivity.data!!
        assertEquals("done", callback.host)
        assertNotNull(callback.getQueryParameter("transaction_code"))
    }

    @Test
    fun wrongCodeShowsTheErrorAndPastTheAttemptsOpensTheMaxAttemptsScreen() {
        val screen = openScreen()
        val field = screen.findViewById<AndesCodeValidation>(R.id.codeValidation)
        val right = backend.phoneValidationCode("pv-1")!!
        val wrong = (if (right[0] == '9') "0" else "9") + right.substring(1)

        typeCode(screen, wrong)
        assertEquals(AndesCodeValidationState.ERROR, field.state)
        assertEquals(screen.getString(R.string.authchallenges_textfield_helper_error_invalid_code), field.helper)
        assertEquals(null, shadowOf(screen).peekNextStartedActivity())

        repeat(3) { typeCode(screen, wrong) }
        waitFor(Duration.ofMillis(200)) { shadowOf(screen).peekNextStartedActivity() != null }
        val opened = shadowOf(screen).nextStartedActivity.data!!
        assertEquals("/max_attempts", opened.path)
        assertEquals("pf", opened.getQueryParameter("entity"))
    }

    @Test
    fun askingForTheCodeByWhatsAppSendsItAgainAndReopensTheScreenOnThatChannel() {
        val screen = openScreen()

        screen.findViewById<TextView>(R.id.codeValidationSubtitleText).performClick()
        waitFor(Duration.ofMillis(200)) { shadowOf(screen).peekNextStartedActivity() != null }

        assertTrue(backend.requests().any { it.contains("/pv-1/code") && !it.contains("/code/validation") })
        val reopened = shadowOf(screen).nextStartedActivity.data!!
        assertEquals("/code_validation", reopened.path)
        assertEquals("whatsapp", reopened.getQueryParameter("channel"))
        assertEquals("pv-1", reopened.getQueryParameter("phone_validation_id"))
        assertTrue(screen.isFinishing)
    }
}
