/*
 * Drives the identity-validation screens under Robolectric against a local backend. Each test
 * stores a validation's steps with putIdentityValidation, in the order the flow visits them, then
 * opens the entry link carrying a transaction id. It follows each screen to the next by reading
 * the intent that screen started from its shadow, and opens that intent by hand, since nothing
 * launches it. The backend is started before each test and closed after it, so steps stored in one
 * test never reach another.
 */
package com.quanerex.android.remedies

import android.app.Activity
import android.content.Intent
import android.net.Uri
import android.widget.Button
import android.widget.TextView
import backend.Backend
import com.quanerex.android.andesui.textfield.AndesTextfield
import com.quanerex.android.remedies.activities.CheckStepActivity
import com.quanerex.android.remedies.activities.CongratsActivity
import com.quanerex.android.remedies.activities.DocumentationNumberActivity
import com.quanerex.android.remedies.activities.LandingActivity
import com.quanerex.android.remedies.activities.LivenessResultActivity
import com.quanerex.android.ui.widgets.ErrorView
import com.tortadex.driver.R
import com.tortadex.driver.await
import com.tortadex.driver.openByIntent
import com.tortadex.driver.waitFor
import java.time.Duration
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

/**
 * Job F2 (document verification): the identity-validation link asks the server for the step where
 * the validation stands and opens it; the landing starts the validation, the document-number step
 * sends the number typed, and the congrats screen closes the flow through its entry; the face
 * scan's result screen polls until the result comes; an unknown validation shows the error screen,
 * whose retry asks for the step again.
 */
@RunWith(RobolectricTestRunner::class)
class IdentityValidationFlowTest {

    /**
     * A getter, so each use reads the application Robolectric set up for the running test rather
     * than one captured when the instance was built.
     */
    private val context get() = RuntimeEnvironment.getApplication()
    /**
     * Set in start before every test; stop closes it, so both hooks rely on this order.
     */
    private lateinit var backend: Backend

    @Before
    fun start() {
        backend = Backend.start()
    }

    @After
    fun stop() {
        backend.close()
    }

    /**
     * Opens the screen with the given intent and the driver's theme; the generic return type lets
     * callers reach screen-specific members such as primaryButton.
     */
    private fun <T : Activity> open(intent: Intent, screen: Class<T>): T = openByIntent(screen, intent, R.style.Theme_Driver).get()

    /**
     * Reads the screen's next started intent every 20 ms until one exists; the !! turns a null
     * result from await into a test failure.
     */
    private fun nextScreen(from: Activity): Intent {
        // Advances the clock too, for the screens that post their next request later.
        return await(step = Duration.ofMillis(20)) { shadowOf(from).nextStartedActivity }!!
    }

    @Test
    fun linkLeadsThroughLandingAndDocumentNumberToCongrats() {
        // Three steps: landing, document number and congrats; the landing's start action and the
        // number step's post action each move the validation to the step after.
        backend.putIdentityValidation("t-1", listOf(
            """{"model_id":"landing","deeplink":"meli://identity_validation/landing","title":"Check your identity",
               "message":"Have your document at hand","actions":[{"action":"start_validation","title":"Start","show_loading":true}]}""",
            """{"model_id":"documentation_number","deeplink":"meli://identity_validation/documentation_number",
               "title":"Your document number","main_input_title":"Number","main_input_number_only":true,
               "actions":[{"action":"post_doc_number","title":"Continue"}]}""",
            """{"model_id":"congrats","deeplink":"meli://identity_validation/congrats","secondary_title":"Identity checked",
               "message":"You can go on","type":"success","actions":[{"action":"close","title":"Close"}]}"""))

        val router = open(Intent(Intent.ACTION_VIEW, Uri.parse("meli://identity_validation/?transaction_id=t-1")), CheckStepActivity::class.java)
        val toLanding = nextScreen(router)
        assertEquals("meli://identity_validation/landing", toLanding.data.toString())
        // The entry screen only routes: once it has started the landing it is already finishing.
        assertTrue(router.isFinishing)

        val landing = open(toLanding, LandingActivity::class.java)
        assertEquals("Check your identity", landing.findViewById<TextView>(R.id.iv_header_title).text.toString())
        assertEquals("Have your document at hand", landing.findViewById<TextView>(R.id.iv_landing_message).text.toString())
        landing.primaryButton!!.performClick()
        val toNumber = nextScreen(landing)
        assertEquals("meli://identity_validation/documentation_number", toNumber.data.toString())

        val numberStep = open(toNumber, DocumentationNumberActivity::class.java)
        // Continue stays disabled while the number field is empty and enables as soon as text is
        // typed.
        assertTrue(!numberStep.primaryButton!!.isEnabled)
        numberStep.findViewById<AndesTextfield>(R.id.iv_documentation_number_input).setText("30111222")
        assertTrue(numberStep.primaryButton!!.isEnabled)
        numberStep.primaryButton!!.performClick()
        val toCongrats = nextScreen(numberStep)
        // Checked before the congrats link, to show the typed number reached the backend for
        // transaction t-1.
        assertEquals("30111222", backend.identityDocumentNumber("t-1"))
        assertEquals("meli://identity_validation/congrats", toCongrats.data.toString())

        val congrats = open(toCongrats, CongratsActivity::class.java)
        assertEquals("You can go on", congrats.findViewById<TextView>(R.id.iv_congrats_message).text.toString())
        congrats.primaryButton!!.performClick()
        // The close action does not ask for a next step; it targets the entry link with the
        // boolean extra close_action_param set to true.
        val close = shadowOf(congrats).nextStartedActivity
        assertEquals("meli://identity_validation/", close.data.toString())
        assertTrue(close.getBooleanExtra("close_action_param", false))
        assertTrue(congrats.isFinishing)

        // The entry, reopened over the flow to close it, opens nothing and finishes.
        val closing = open(close, CheckStepActivity::class.java)
        assertNull(shadowOf(closing).nextStartedActivity)
        assertTrue(closing.isFinishing)
    }

    @Test
    fun blankDocumentNumberIsRefusedAndTheStepStays() {
        // The number step's action shows loading, which the assertions below watch start and end.
        backend.putIdentityValidation("t-2", listOf(
            """{"model_id":"documentation_number","deeplink":"meli://identity_validation/documentation_number",
               "title":"Your document number","actions":[{"action":"post_doc_number","title":"Continue","show_loading":true}]}""",
            """{"model_id":"congrats","deeplink":"meli://identity_validation/congrats","type":"success"}"""))
        val router = open(Intent(Intent.ACTION_VIEW, Uri.parse("meli://identity_validation/?transaction_id=t-2")), CheckStepActivity::class.java)
        val numberStep = open(nextScreen(router), DocumentationNumberActivity::class.java)
        // Only spaces: the click still goes through and starts loading, but the backend must end
        // up with no number.
        numberStep.findViewById<AndesTextfield>(R.id.iv_documentation_number_input).setText("   ")
        numberStep.primaryButton!!.performClick()
        assertTrue(numberStep.isLoading)
        // The result of waitFor is ignored here; the next assertion checks on its own that loading
        // ended.
        waitFor { !numberStep.isLoading }
        assertTrue(!numberStep.isLoading)
        // No next screen and nothing stored for t-2, so the refused number leaves the flow on this
        // step.
        assertNull(shadowOf(numberStep).nextStartedActivity)
        assertNull(backend.identityDocumentNumber("t-2"))
    }

    @Test
    fun livenessResultPollsThenShowsTheResultAndGoesOn() {
        // The backend answers first with a polling step (request r-1, interval 50, at most 3
        // retries) and then with congrats whose success view has a delay of 50; nextScreen's 20 ms
        // steps advance the clock through both waits.
        backend.putIdentityValidation("t-3", listOf(
            """{"model_id":"polling","request_id":"r-1","interval":50,"max_retry":3,"message":"Checking your face"}""",
            """{"model_id":"congrats","deeplink":"meli://identity_validation/congrats","type":"success",
               "success_view":{"title":"Face checked","message":"It is you","delay":50}}"""))
        // Opened straight at the result link, without passing through the entry screen.
        val result = open(Intent(Intent.ACTION_VIEW, Uri.parse("meli://identity_validation/liveness_result?transaction_id=t-3")),
            LivenessResultActivity::class.java)
        val toCongrats = nextScreen(result)
        // The success view's title shows on the result screen itself before it moves on to
        // congrats.
        assertEquals("Face checked", result.findViewById<TextView>(R.id.iv_liveness_result_title).text.toString())
        assertEquals("meli://identity_validation/congrats", toCongrats.data.toString())
        // The poll went to the poll_request path built from the transaction id with the iv- prefix
        // and the request id r-1.
        assertTrue(backend.requests().any { it.startsWith("GET /auth/identity/iv-t-3/poll_request/r-1") })
        assertTrue(result.isFinishing)
    }

    @Test
    fun unknownValidationShowsTheErrorScreenWhoseRetryAsksAgain() {
        // No validation is stored for t-4 yet, so the entry's request for the step fails and an
        // ErrorView fills errorContainer.
        val router = open(Intent(Intent.ACTION_VIEW, Uri.parse("meli://identity_validation/?transaction_id=t-4")), CheckStepActivity::class.java)
        val container = router.errorContainer!!
        waitFor { container.childCount > 0 }
        val error = container.getChildAt(0) as ErrorView
        // Child 1 of the error view holds the message, here the app's default error string.
        assertEquals(context.getString(R.string.iv_default_error_message), (error.getChildAt(1) as TextView).text.toString())

        // The step is stored only now, so a landing can appear only if the retry sends a fresh
        // request.
        backend.putIdentityValidation("t-4", listOf("""{"model_id":"landing","deeplink":"meli://identity_validation/landing"}"""))
        (error.getChildAt(3) as Button).performClick()
        // The retry removes the error view before the next screen opens.
        assertEquals(0, container.childCount)
        assertEquals("meli://identity_validation/landing", nextScreen(router).data.toString())
    }
}
