package com.quanerex.android.remedy.unified_onboarding.challenges.user_identification

import android.app.Application
import android.widget.Spinner
import android.widget.TextView
import backend.Backend
import com.quanerex.android.andesui.textfield.AndesTextfield
import com.quanerex.android.remedy.unified_onboarding.UoFlowHost
import com.tortadex.driver.R
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

/**
 * Job F1, unified onboarding (ou_user_identification): the "uo" flow's identification challenge,
 * fetched from the server, shows its types and number field; the selected type's validation keeps
 * a wrong number back, and the valid number is posted with its type and the flow moves on.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class UserIdentificationChallengeTest {

    private val backend = Backend.start()
    private var host: UoFlowHost? = null

    @After
    fun tearDown() {
        host?.close()
        backend.close()
    }

    private fun type(label: String, value: String, pattern: String, message: String) = mapOf(
        "label" to label, "value" to value, "hint" to "Your $label",
        "validations" to listOf(mapOf("id" to value, "error_message" to message,
            "engine" to mapOf("type" to "regular_expression",
                "data" to mapOf("components" to listOf(mapOf("id" to "document")), "pattern" to pattern)))))

    @Test
    fun theIdentificationChallengeShowsAndPostsTheNumberOfTheSelectedType() {
        backend.uo.putFlow("business", listOf(
            mapOf("id" to "document", "type" to "ou_user_identification", "unified_onboarding" to mapOf(
                "token" to "tok-1", "track_id" to "document", "track_initiative" to "business", "is_last_challenge" to false,
                "validations" to listOf(mapOf("id" to "complete", "action_true" to "enable", "action_false" to "disable",
                    "components" to listOf(mapOf("id" to "document")), "engine" to mapOf("type" to "all_components_have_to_validate",
                    "data" to mapOf("components" to listOf(mapOf("id" to "document")))))),
                "explanation" to mapOf("title" to "Who owns the store?", "description" to "We need a document"),
                "user_identification_input" to mapOf("id" to "document", "type" to "input", "track_id" to "document",
                    "title" to "Document", "input_type" to "numeric", "hint" to "Number",
                    "items" to listOf(type("DNI", "dni", "[0-9]{8}", "A DNI has 8 digits"),
                        type("CUIT", "cuit", "[0-9]{11}", "A CUIT has 11 digits"))),
                "main_action" to mapOf("id" to "continue", "type" to "action", "track_id" to "continue", "title" to "Continue"))),
            mapOf("id" to "store_name", "type" to "ou_single_input", "unified_onboarding" to mapOf("token" to "tok-2"))))
        val host = UoFlowHost("business").also { host = it }
        assertEquals("ou_user_identification", host.first.challenge.type)

        host.show(UserIdentificationFragment())
        val activity = host.activity
        assertEquals("Who owns the store?", activity.findViewById<TextView>(R.id.remedy_ou_explanation_title).text.toString())
        assertEquals("Document", activity.findViewById<TextView>(R.id.user_identification_title).text.toString())
        val spinner = activity.findViewById<Spinner>(R.id.user_identification_spinner)
        assertEquals(2, spinner.adapter.count)
        assertEquals("DNI", spinner.selectedItem.toString())
        val field = activity.findViewById<AndesTextfield>(R.id.userInputView)
        val button = activity.findViewById<TextView>(R.id.remedy_ou_button)

        // Eight digits are a DNI, not a CUIT: with CUIT picked the number shows the CUIT's message and is kept back.
        spinner.setSelection(1)
        host.idle()
        field.editText.setText("12345678")
        assertEquals("A CUIT has 11 digits", activity.findViewById<TextView>(R.id.user_identification_error_message).text.toString())
        button.performClick()
        host.idle()
        assertNull(host.mainViewModel.inputValueState.d())

        spinner.setSelection(0)
        host.idle()
        button.performClick()
        val answer = host.await { host.mainViewModel.inputValueState.d() as String? }
        assertEquals("""{"token":"tok-1","user_identification_number":"12345678","user_identification_type":"dni"}""", answer)
        assertEquals("ou_single_input", host.send(answer).challenge.type)
        assertEquals("dni", backend.uo.answers("business").single().get("user_identification_type").asString)
    }
}
