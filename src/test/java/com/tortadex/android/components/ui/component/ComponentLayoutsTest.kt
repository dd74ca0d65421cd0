package com.tortadex.android.components.ui.component

import android.app.Activity
import com.quanerex.android.andesui.dropdown.AndesDropDownForm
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
 * A component layout binds the step's raw data map through its ComponentBinder, as the layout
 * manager hands it on; an input component reports what the user picked as its output.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = android.app.Application::class)
class ComponentLayoutsTest {

    private val activity = Robolectric.buildActivity(Activity::class.java).setup().get()
    private val posted = mutableListOf<EventTrigger2>()
    private val listener = EventTriggerListener { posted.add(it) }

    @Test
    fun aDropdownReportsThePickedOptionAsItsOutputAndPostsItsSelectEvent() {
        val dropdown = DropdownComponentLayout(activity)
        val data = mapOf(
            "output" to "reason",
            "default_value" to 0,
            "values" to listOf(mapOf("id" to "late", "text" to "Late"), mapOf("id" to "closed", "text" to "Closed")),
            "postable_events" to mapOf("ON_SELECT_OPTION_EVENT" to "reason_picked")
        )
        dropdown.applyData("reason_dropdown", dropdown, data, listener)
        assertEquals(Pair("reason", "late"), dropdown.getOutput())

        val form = dropdown.findViewById<AndesDropDownForm>(R.id.flux_components_dropdown)
        form.delegate.onItemSelected(form, 1)

        assertEquals(Pair("reason", "closed"), dropdown.getOutput())
        assertEquals(listOf("reason_picked"), posted.map { it.eventId })
    }
}
