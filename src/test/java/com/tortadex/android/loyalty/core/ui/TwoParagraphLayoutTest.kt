package com.tortadex.android.loyalty.core.ui

import android.app.Activity
import android.widget.TextView
import com.tortadex.android.components.ui.EventTrigger2
import com.tortadex.android.components.ui.EventTriggerListener
import com.tortadex.driver.R
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

/**
 * A loyalty row of the flow binds the step's raw data as the layout manager hands it on, and each
 * of its two texts posts its own click event for the row's component id.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = android.app.Application::class)
class TwoParagraphLayoutTest {

    @Test
    fun eachTextOfALoyaltyRowPostsItsOwnClickEvent() {
        val activity = Robolectric.buildActivity(Activity::class.java).setup().get()
        val posted = mutableListOf<EventTrigger2>()
        val row = TwoParagraphLayout(activity)
        val data = mapOf(
            "left_text" to mapOf("text" to "Nivel", "style" to emptyMap<String, Any>()),
            "right_text" to mapOf("text" to "Oro", "style" to emptyMap<String, Any>()),
            "postable_events" to mapOf("ON_CLICK_LEFT" to "open_levels", "ON_CLICK_RIGHT" to "open_benefits")
        )

        row.applyData("level_row", row, data, EventTriggerListener { posted.add(it) })
        row.findViewById<TextView>(R.id.loyalty_two_paragraph_right_text).performClick()

        assertEquals("Nivel", row.findViewById<TextView>(R.id.loyalty_two_paragraph_left_text).text.toString())
        assertEquals(listOf(EventTrigger2("level_row", "open_benefits", null)), posted)
    }
}
