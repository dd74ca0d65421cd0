package com.tortadex.android.boosters

import android.app.Application
import android.os.Looper
import android.view.View
import android.widget.FrameLayout
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.tortadex.android.components.ui.EventTrigger2
import com.tortadex.android.components.ui.EventTriggerListener
import com.tortadex.android.components.ui.component.list.ListComponentLayout
import com.tortadex.driver.AppStartSetup
import com.tortadex.driver.R
import com.tortadex.driver.signIn
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config

/** Job E2 (boosters): a challenge card of the current boosters flow shows its rows, and a tap on it posts its event. */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class BoostersChallengeCardTest {

    @Test
    fun aChallengeCardShowsItsRowsAndATapPostsItsEvent() {
        val context = RuntimeEnvironment.getApplication()
        // A logged-in driver: the module's flow address carries the session's site.
        AppStartSetup.startApp(context)
        signIn("mla")
        // The row types as the current boosters module registers them for its flow screens.
        val layout = ListComponentLayout(context, listManager = BoostersCurrentModule.INSTANCE.getConfigurator().uiManager)
        val triggered = mutableListOf<EventTrigger2>()
        val listener = EventTriggerListener { triggered.add(it) }
        val card = mapOf(
            "id" to "challenge_1",
            "ui_type" to "card_challenges_component",
            "data" to mapOf(
                "challenges_content" to listOf(mapOf("text" to "Deliver 10 packages"), mapOf("text" to "Ends on Friday")),
                "postable_events" to mapOf("ON_CLICK" to "open_challenge")
            )
        )
        layout.applyData("challenges", layout, mapOf("values" to listOf(card)), listener)
        FrameLayout(context).addView(layout)
        layout.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(800, View.MeasureSpec.EXACTLY))
        layout.layout(0, 0, 480, 800)
        shadowOf(Looper.getMainLooper()).idle()

        val cardView = layout.findViewById<RecyclerView>(R.id.components_recycler).findViewHolderForAdapterPosition(0)!!.itemView
        val rows = cardView.findViewById<androidx.appcompat.widget.LinearLayoutCompat>(R.id.boosters_linear_challenges)
        assertEquals(2, rows.childCount)
        assertEquals("Ends on Friday", rows.getChildAt(1).findViewById<TextView>(R.id.flux_components_row_paragraph_text).text.toString())

        cardView.performClick()

        assertEquals(listOf(EventTrigger2("challenge_1", "open_challenge", null)), triggered)
    }
}
