package com.quanerex.android.remedy.challenges.fragments

import android.app.Application
import androidx.recyclerview.widget.RecyclerView
import backend.Backend
import com.quanerex.android.andesui.button.AndesButton
import com.quanerex.android.remedy.dtos.bodies.ChallengeBody
import com.quanerex.android.remedy.unified_onboarding.UoFlowHost
import com.quanerex.android.remedy.widgets.InputFormRemedyTextField
import com.tortadex.driver.R
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

/**
 * Job F1, the KYC input form: the form shows a field per input and, in the merged list adapter,
 * a button per action; the typed value goes out as the input's answer.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class InputFormChallengeTest {

    private val backend = Backend.start()
    private var host: UoFlowHost? = null

    @After
    fun tearDown() {
        host?.close()
        backend.close()
    }

    @Test
    fun theFormSendsTheTypedValueOfItsField() {
        backend.uo.putFlow("kyc", listOf(mapOf("id" to "holder", "type" to "input_form", "track_id" to "holder",
            "unified_onboarding" to mapOf("token" to "tok-1"),
            "input_form" to listOf(mapOf("type" to "full_name", "title" to "Full name", "view_type" to "textfield",
                "editable" to true, "required" to true)),
            "actions" to listOf(mapOf("label" to "Continue", "type" to "post", "view_type" to "loud")))))
        val host = UoFlowHost("kyc").also { host = it }
        host.show(ChallengeInputFormFragment())
        val field = host.activity.findViewById<RecyclerView>(R.id.remedy_fragment_input_form_recycler)
            .getChildAt(0) as InputFormRemedyTextField
        field.editText.setText("Ana Gomez")
        val button = host.activity.findViewById<RecyclerView>(R.id.remedy_footer_action_list_form)
            .getChildAt(0).findViewById<AndesButton>(R.id.action_item_list)
        assertEquals("Continue", button.text.toString())
        button.performClick()
        host.idle()
        val body = (host.mainViewModel.inputValuesState.d() as List<*>).single() as ChallengeBody
        assertEquals("full_name", body.id)
        assertEquals("Ana Gomez", body.value)
    }
}
