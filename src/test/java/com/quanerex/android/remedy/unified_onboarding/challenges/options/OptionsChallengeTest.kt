package com.quanerex.android.remedy.unified_onboarding.challenges.options

import android.app.Application
import android.widget.TextView
import backend.Backend
import com.quanerex.android.remedy.unified_onboarding.UoFlowHost
import com.quanerex.android.remedy.unified_onboarding.widgets.option_widget.OptionsWidget
import com.tortadex.driver.R
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

/**
 * Job F1, unified onboarding (ou_options): the group's options show with the server's choice
 * selected; the user's choice is posted under the group's id.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class OptionsChallengeTest {

    private val backend = Backend.start()
    private var host: UoFlowHost? = null

    @After
    fun tearDown() {
        host?.close()
        backend.close()
    }

    @Test
    fun theChosenOptionIsPosted() {
        backend.uo.putFlow("category", listOf(
            mapOf("id" to "category", "type" to "ou_options", "unified_onboarding" to mapOf(
                "token" to "tok-c", "track_id" to "category", "track_initiative" to "category", "is_last_challenge" to true,
                "explanation" to mapOf("title" to "What do you sell?"),
                "options" to mapOf("id" to "category", "type" to "options", "selected_value_id" to "food", "values" to listOf(
                    mapOf("id" to "food", "title" to "Food", "ordinal" to 1),
                    mapOf("id" to "clothes", "title" to "Clothes", "ordinal" to 2))),
                "main_action" to mapOf("id" to "continue", "type" to "action", "title" to "Continue")))))
        val host = UoFlowHost("category").also { host = it }

        host.show(OptionsFragment())
        val options = host.activity.findViewById<OptionsWidget>(R.id.optionsWidget)
        options.measure(0, 0)
        options.layout(0, 0, 1080, 1920)
        val rows = (0 until options.adapter!!.itemCount).map { options.findViewHolderForAdapterPosition(it)!!.itemView }
        assertEquals(listOf("Food", "Clothes"), rows.map { it.findViewById<TextView>(R.id.title).text.toString() })
        assertEquals(0, options.selectedPosition)

        rows[1].performClick()
        host.activity.findViewById<TextView>(R.id.remedy_ou_button).performClick()
        val answer = host.await { host.mainViewModel.inputValueState.d() as String? }
        assertEquals("""{"token":"tok-c","category":"clothes"}""", answer)
        assertEquals("success", host.send(answer).flowStatus)
    }
}
