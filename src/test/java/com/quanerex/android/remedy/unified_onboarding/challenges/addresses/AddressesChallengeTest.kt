package com.quanerex.android.remedy.unified_onboarding.challenges.addresses

import android.app.Application
import android.widget.TextView
import backend.Backend
import com.quanerex.android.addresses.core.presentation.widgets.AndesTextFieldFloxWrapper
import com.quanerex.android.andesui.button.AndesButton
import com.quanerex.android.andesui.textfield.AndesTextfield
import com.quanerex.android.remedy.unified_onboarding.UoFlowHost
import com.tortadex.driver.views
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

/**
 * Job, unified onboarding (ou_addresses): the address challenge runs the address form inside its
 * widget; the saved address's id is posted under the form's id and the flow moves on.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class AddressesChallengeTest {

    private val backend = Backend.start()
    private var host: UoFlowHost? = null

    @After
    fun tearDown() {
        host?.close()
        backend.close()
    }

    @Test
    fun theAddressChallengePostsTheAddressSavedInItsForm() {
        backend.uo.putFlow("business", listOf(
            mapOf("id" to "address", "type" to "ou_addresses", "unified_onboarding" to mapOf(
                "token" to "tok-1", "track_id" to "address", "track_initiative" to "business", "is_last_challenge" to false,
                "progress" to mapOf("id" to "progress", "current" to 2, "total" to 3, "hidden" to false, "description" to "Step 2 of 3"),
                "addresses" to mapOf("id" to "store_address", "type" to "addresses", "track_id" to "address",
                    "initiative" to "onboarding", "site" to "AR", "form_configurations" to mapOf<String, Any>()))),
            mapOf("id" to "store_name", "type" to "ou_single_input", "unified_onboarding" to mapOf("token" to "tok-2"))))
        val host = UoFlowHost("business").also { host = it }
        assertEquals("ou_addresses", host.first.challenge.type)

        host.show(AddressesFragment())
        val root = host.activity.window.decorView
        host.await { views(root).firstOrNull { it is TextView && it.text.toString() == "Address in AR" } }
        views(views(root).filterIsInstance<AndesTextFieldFloxWrapper>().single()).filterIsInstance<AndesTextfield>().single().text = "Av. Siempre Viva 742"
        views(root).filterIsInstance<AndesButton>().single { it.text.toString() == "Save" }.performClick()

        val answer = host.await { host.mainViewModel.inputValueState.d() as String? }
        val id = backend.savedAddresses().single()["id"].toString()
        assertEquals("""{"token":"tok-1","store_address":"$id"}""", answer)
        assertEquals("ou_single_input", host.send(answer).challenge.type)
    }
}
