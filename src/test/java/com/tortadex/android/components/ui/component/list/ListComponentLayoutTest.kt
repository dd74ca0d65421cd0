package com.tortadex.android.components.ui.component.list

import android.app.Application
import android.os.Looper
import android.view.View
import android.widget.FrameLayout
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.tortadex.android.components.ui.EventTrigger2
import com.tortadex.android.components.ui.EventTriggerListener
import com.tortadex.android.components.ui.RowTypeRegistry
import com.tortadex.driver.R
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config

/** Job D3 (list rows): a list component shows its rows through the registered row types and reports the tapped row. */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class ListComponentLayoutTest {

    @Test
    fun rowsShowAndATapSelectsTheRow() {
        val context = RuntimeEnvironment.getApplication()
        val layout = ListComponentLayout(context, listManager = RowTypeRegistry(emptyList()))
        val triggered = mutableListOf<EventTrigger2>()
        val listener = object : EventTriggerListener {
            override fun trigger(eventTrigger: EventTrigger2) {
                triggered.add(eventTrigger)
            }
        }
        // As the layout manager binds a component: the raw map of the step's component data (snake case, as the server sends it).
        val row = { id: String, text: String ->
            mapOf("id" to id, "ui_type" to "paragraph_row", "data" to mapOf("text" to text, "postable_events" to mapOf("ON_CLICK" to "row_tapped")))
        }
        layout.applyData("packages", layout, mapOf("output" to "package_id", "values" to listOf(row("p1", "First"), row("p2", "Second"))), listener)
        FrameLayout(context).addView(layout)
        layout.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(800, View.MeasureSpec.EXACTLY))
        layout.layout(0, 0, 480, 800)
        shadowOf(Looper.getMainLooper()).idle()

        val recycler = layout.findViewById<RecyclerView>(R.id.components_recycler)
        val second = recycler.findViewHolderForAdapterPosition(1)!!.itemView
        assertEquals("Second", second.findViewById<TextView>(R.id.flux_components_row_paragraph_text).text.toString())

        second.performClick()

        assertEquals(listOf(EventTrigger2("p2", "row_tapped", null)), triggered)
        assertEquals(Pair("package_id", "p2"), layout.getOutput())
    }
}
