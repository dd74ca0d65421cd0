package com.quanerex.android.remedy.unified_onboarding.challenges.single_input

import android.app.Application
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
 * Job F1, unified onboarding (ou_single_input): the "uo" flow's input challenge, fetched from the
 * server, shows in its fragment; the input's validation keeps a wrong answer back, and the valid
 * answer is posted and the flow moves on.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class SingleInputChallengeTest {

    private val backend = Backend.start()
    private var host: UoFlowHost? = null

    @After
    fun tearDown() {
        host?.close()
        backend.close()
    }

    @Test
    fun theStoreNameChallengeShowsAndPostsTheValidName() {
        backend.uo.putFlow("business", listOf(
            mapOf("id" to "store_name", "type" to "ou_single_input", "unified_onboarding" to mapOf(
                "token" to "tok-1", "track_id" to "store_name", "track_initiative" to "business", "is_last_challenge" to false,
                "progress" to mapOf("id" to "progress", "current" to 1, "total" to 2, "hidden" to false, "description" to "Step 1 of 2"),
                "explanation" to mapOf("title" to "Name your store", "description" to "Customers see this name"),
                "input" to mapOf("id" to "store_name", "type" to "input", "track_id" to "store_name", "title" to "Store name",
                    "input_type" to "alphanumeric", "hint" to "My store", "helper" to "3 to 30 letters", "capital_letters" to false,
                    "validations" to listOf(mapOf("id" to "letters", "error_message" to "Use 3 to 30 letters",
                        "engine" to mapOf("type" to "regular_expression",
                            "data" to mapOf("components" to listOf(mapOf("id" to "store_name")), "pattern" to "[A-Za-z ]{3,30}"))))),
                "main_action" to mapOf("id" to "continue", "type" to "action", "track_id" to "continue", "title" to "Continue"))),
            mapOf("id" to "store_logo", "type" to "ou_logo", "unified_onboarding" to mapOf("token" to "tok-2"))))
        val host = UoFlowHost("business").also { host = it }
        assertEquals("ou_single_input", host.first.challenge.type)

        host.show(SingleInputFragment())
        val activity = host.activity
        assertEquals("Name your store", activity.findViewById<TextView>(R.id.remedy_ou_explanation_title).text.toString())
        val field = activity.findViewById<AndesTextfield>(R.id.userInputView)
        assertEquals("Store name", field.label)
        val button = activity.findViewById<TextView>(R.id.remedy_ou_button)
        assertEquals("Continue", button.text.toString())

        // A name that the input's validation refuses is not posted: the field shows the validation's message.
        field.editText.setText("ab1")
        button.performClick()
        host.idle()
        assertNull(host.mainViewModel.inputValueState.d())
        assertEquals("Use 3 to 30 letters", field.helper)

        field.editText.setText("Casa Verde")
        button.performClick()
        val answer = host.await { host.mainViewModel.inputValueState.d() as String? }
        assertEquals("""{"token":"tok-1","store_name":"Casa Verde"}""", answer)
        assertEquals("ou_logo", host.send(answer).challenge.type)
        assertEquals("Casa Verde", backend.uo.answers("business").single().get("store_name").asString)
    }
}
