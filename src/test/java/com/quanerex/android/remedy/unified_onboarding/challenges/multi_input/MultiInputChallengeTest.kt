package com.quanerex.android.remedy.unified_onboarding.challenges.multi_input

import android.app.Application
import android.view.View
import android.widget.TextView
import backend.Backend
import com.quanerex.android.andesui.textfield.AndesTextfield
import com.quanerex.android.remedy.unified_onboarding.UoFlowHost
import com.tortadex.driver.R
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

/**
 * Job F1, unified onboarding (ou_multi_input): the "uo" flow's multi input challenge, fetched from
 * the server, shows one field a component of type ou_input; while a field's validation refuses its
 * value, the challenge's validation keeps the main action disabled, and the valid values are posted
 * under their ids.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class MultiInputChallengeTest {

    private val backend = Backend.start()
    private var host: UoFlowHost? = null

    @After
    fun tearDown() {
        host?.close()
        backend.close()
    }

    private fun input(id: String, title: String, pattern: String, message: String) = mapOf(
        "id" to id, "type" to "ou_input", "track_id" to id, "title" to title, "input_type" to "alphanumeric",
        "hint" to title, "capital_letters" to false,
        "validations" to listOf(mapOf("id" to id, "error_message" to message, "engine" to mapOf("type" to "regular_expression",
            "data" to mapOf("components" to listOf(mapOf("id" to id)), "pattern" to pattern)))))

    @Test
    fun theMultiInputChallengeShowsItsFieldsAndPostsTheirValues() {
        backend.uo.putFlow("business", listOf(
            mapOf("id" to "contact", "type" to "ou_multi_input", "unified_onboarding" to mapOf(
                "token" to "tok-1", "track_id" to "contact", "track_initiative" to "business", "is_last_challenge" to false,
                "validations" to listOf(mapOf("id" to "complete", "action_true" to "enable", "action_false" to "disable",
                    "components" to listOf(mapOf("id" to "continue")), "engine" to mapOf("type" to "all_components_have_to_validate",
                    "data" to mapOf("components" to listOf(mapOf("id" to "phone"), mapOf("id" to "email")))))),
                "explanation" to mapOf("title" to "How do we reach you?", "description" to "Two ways"),
                "components" to listOf(input("phone", "Phone", "[0-9]{8,10}", "8 to 10 digits"),
                    mapOf("id" to "note", "type" to "ou_label", "title" to "Not an input"),
                    input("email", "E-mail", "[^@ ]+@[^@ ]+", "Not an e-mail")),
                "main_action" to mapOf("id" to "continue", "type" to "action", "track_id" to "continue", "title" to "Continue"))),
            mapOf("id" to "store_logo", "type" to "ou_logo", "unified_onboarding" to mapOf("token" to "tok-2"))))
        val host = UoFlowHost("business").also { host = it }
        assertEquals("ou_multi_input", host.first.challenge.type)

        host.show(OUMultiInputFragment())
        val activity = host.activity
        assertEquals("How do we reach you?", activity.findViewById<TextView>(R.id.remedy_ou_explanation_title).text.toString())
        val container = activity.findViewById<View>(R.id.componentContainer)
        // One field an ou_input component, in their order; the label component gets none.
        val phone = container.findViewWithTag<View>("phone").findViewById<AndesTextfield>(R.id.userInputView)
        val email = container.findViewWithTag<View>("email").findViewById<AndesTextfield>(R.id.userInputView)
        assertNull(container.findViewWithTag<View>("note"))
        assertEquals("Phone", phone.label)
        assertEquals("E-mail", email.label)
        val button = activity.findViewById<TextView>(R.id.remedy_ou_button)

        phone.editText.setText("12345678")
        email.editText.setText("shop.example")
        host.idle()
        assertFalse(button.isEnabled)
        assertNull(host.mainViewModel.inputValueState.d())

        email.editText.setText("shop@example.com")
        host.idle()
        assertTrue(button.isEnabled)
        button.performClick()
        val answer = host.await { host.mainViewModel.inputValueState.d() as String? }
        assertEquals("""{"token":"tok-1","phone":"12345678","email":"shop@example.com"}""", answer)
        assertEquals("ou_logo", host.send(answer).challenge.type)
        assertEquals("shop@example.com", backend.uo.answers("business").single().get("email").asString)
    }
}
