package com.quanerex.android.remedy.challenges.fragments

import android.app.Application
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.RecyclerView
import backend.Backend
import com.quanerex.android.andesui.button.AndesButton
import com.quanerex.android.remedy.dtos.Action
import com.quanerex.android.remedy.mvvm.viewmodels.ActionsViewModel
import com.quanerex.android.remedy.unified_onboarding.UoFlowHost
import com.tortadex.driver.R
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

/**
 * Job F1, the KYC terms: the terms' checkboxes stand in the merged list adapter, and the button
 * they target stays off until they are checked; then it hands its action on.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class TycChallengeTest {

    private val backend = Backend.start()
    private var host: UoFlowHost? = null

    @After
    fun tearDown() {
        host?.close()
        backend.close()
    }

    @Test
    fun theTermsButtonWaitsForItsCheckbox() {
        backend.uo.putFlow("kyc", listOf(mapOf("id" to "terms", "type" to "terms_and_conditions_v2", "track_id" to "terms",
            "unified_onboarding" to mapOf("token" to "tok-1"),
            "terms_and_conditions_v2" to mapOf("title" to "Our terms", "main_text" to "You agree to them.",
                "checkbox" to listOf(mapOf("id" to "read", "target" to "accept", "text" to "I read them")),
                "primary_action" to mapOf("id" to "accept", "label" to "Accept", "type" to "post", "view_type" to "loud")))))
        val host = UoFlowHost("kyc").also { host = it }
        host.show(TycFragment())
        val button = host.activity.findViewById<AndesButton>(R.id.tycPrimaryAction)
        assertEquals("Accept", button.text.toString())
        assertFalse(button.isEnabled)
        host.activity.findViewById<RecyclerView>(R.id.checkbox_list_container).getChildAt(0)
            .findViewById<android.view.View>(R.id.remedy_item_footer_checkbox_checkbox).performClick()
        host.idle()
        assertTrue(button.isEnabled)
        button.performClick()
        host.idle()
        val actions = ViewModelProvider(host.activity).get(ActionsViewModel::class.java)
        assertEquals("accept", (actions.actionsState.d() as Action).id)
    }
}
