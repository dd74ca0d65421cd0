package com.quanerex.android.remedy.unified_onboarding.challenges.stores_selector

import android.app.Application
import android.widget.TextView
import backend.Backend
import com.quanerex.android.remedy.unified_onboarding.UoFlowHost
import com.quanerex.android.remedy.unified_onboarding.widgets.ActionWidget
import com.quanerex.android.remedy.unified_onboarding.widgets.option_widget.OptionsWidget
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
 * Job F1, unified onboarding (ou_options_list): the stores to pick from show in their order; the
 * main action stays disabled until one is picked, and the picked store is posted.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class StoresSelectorChallengeTest {

    private val backend = Backend.start()
    private var host: UoFlowHost? = null

    @After
    fun tearDown() {
        host?.close()
        backend.close()
    }

    @Test
    fun thePickedStoreIsPosted() {
        backend.uo.putFlow("stores", listOf(
            mapOf("id" to "stores", "type" to "ou_options_list", "unified_onboarding" to mapOf(
                "token" to "tok-s", "track_id" to "stores", "track_initiative" to "stores", "is_last_challenge" to true,
                "explanation" to mapOf("title" to "Pick your store"),
                "options" to mapOf("id" to "stores", "type" to "options", "show_borders" to true, "values" to listOf(
                    mapOf("id" to "s1", "title" to "Centro", "ordinal" to 2),
                    mapOf("id" to "s2", "title" to "Norte", "description" to "Av. Norte 10", "ordinal" to 1))),
                "main_action" to mapOf("id" to "continue", "type" to "action", "title" to "Continue"),
                "action" to mapOf("id" to "create", "type" to "action", "title" to "New store"),
                "validations" to listOf(mapOf("id" to "picked", "action_true" to "enable", "action_false" to "disable",
                    "components" to listOf(mapOf("id" to "continue")),
                    "engine" to mapOf("type" to "no_option_selected", "data" to mapOf("components" to listOf(mapOf("id" to "stores"))))))))))
        val host = UoFlowHost("stores").also { host = it }

        host.show(StoresSelectorFragment())
        val activity = host.activity
        val options = activity.findViewById<OptionsWidget>(R.id.optionsWidget)
        options.measure(0, 0)
        options.layout(0, 0, 1080, 1920)
        val rows = (0 until options.adapter!!.itemCount).map { options.findViewHolderForAdapterPosition(it)!!.itemView }
        assertEquals(listOf("Norte", "Centro"), rows.map { it.findViewById<TextView>(R.id.title).text.toString() })
        val main = activity.findViewById<ActionWidget>(R.id.actionButton).button
        assertFalse(main.isEnabled)

        rows[1].performClick()
        host.idle()
        assertTrue(main.isEnabled)
        main.performClick()
        val answer = host.await { host.mainViewModel.inputValueState.d() as String? }
        assertEquals("""{"token":"tok-s","stores":"s1"}""", answer)
        assertEquals("success", host.send(answer).flowStatus)
        assertEquals("s1", backend.uo.answers("stores").single().get("stores").asString)
    }
}
