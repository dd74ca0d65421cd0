package com.tortadex.android.listing.ui

import android.app.Application
import android.os.Looper
import android.view.View
import android.widget.FrameLayout
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.quanerex.android.authentication.AuthenticationManager
import com.tortadex.android.components.ui.EventTrigger2
import com.tortadex.android.components.ui.EventTriggerListener
import com.tortadex.android.components.ui.component.list.ListComponentLayout
import com.tortadex.android.listing.ListingModule
import com.tortadex.driver.AndroidKeyStoreStandIn
import com.tortadex.driver.R
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config

/**
 * Job E2 (listing): the stop list shows each stop through the row types that the listing module
 * registers, and tapping a stop posts its click event for that stop.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class StopRowTest {

    @Test
    fun aStopRowShowsTheStopAndATapPostsItsEvent() {
        val context = RuntimeEnvironment.getApplication()
        AndroidKeyStoreStandIn.install()
        AuthenticationManager.getInstance().init(context, "client")
        val rowTypes = ListingModule.INSTANCE.getConfiguration().uiManager
        val layout = ListComponentLayout(context, listManager = rowTypes)
        val triggered = mutableListOf<EventTrigger2>()
        val listener = EventTriggerListener { triggered.add(it) }
        val text = { value: String -> mapOf("text" to value, "style" to emptyMap<String, Any>()) }
        val stop = { id: String, title: String, number: String ->
            mapOf(
                "id" to id, "ui_type" to "listing_stop_row",
                "data" to mapOf(
                    "title" to text(title), "subtitle" to text("Av. Siempre Viva 742"),
                    "badge" to mapOf("text" to number, "border_color" to "#3483FA", "text_color" to "#3483FA"),
                    "postable_events" to mapOf("ON_CLICK" to "open_stop")
                )
            )
        }
        layout.applyData("stops", layout, mapOf("output" to "stop_id", "values" to listOf(stop("s1", "Stop one", "1"), stop("s2", "Stop two", "2"))), listener)
        FrameLayout(context).addView(layout)
        layout.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1600, View.MeasureSpec.EXACTLY))
        layout.layout(0, 0, 480, 1600)
        shadowOf(Looper.getMainLooper()).idle()

        val second = layout.findViewById<RecyclerView>(R.id.components_recycler).findViewHolderForAdapterPosition(1)!!.itemView
        assertEquals("Stop two", second.findViewById<TextView>(R.id.listing_stops_row_title).text.toString())
        assertEquals("2", second.findViewById<TextView>(R.id.listing_stops_row_badge).text.toString())

        second.performClick()

        assertEquals(listOf(EventTrigger2("s2", "open_stop", null)), triggered)
    }
}
