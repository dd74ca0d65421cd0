package com.tortadex.android.components.ui.component

import android.app.Activity
import android.os.Bundle
import android.view.View
import com.quanerex.android.data_dispatcher.core.DispatcherRegistry
import com.tortadex.android.components.ui.EventTrigger2
import com.tortadex.android.components.ui.EventTriggerListener
import com.tortadex.android.maps.views.MapView
import com.tortadex.driver.R
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

/**
 * The map-with-points component binds its raw step data as the layout manager hands it on, and a
 * tap on one of its pins (published by the maps library on "maps_topic") posts ON_CLICK_POINT with
 * the point's id and position.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = android.app.Application::class)
class MapWithPointsLayoutTest {

    private val activity = Robolectric.buildActivity(Activity::class.java).setup().get()
    private val posted = mutableListOf<EventTrigger2>()
    private val listener = EventTriggerListener { posted.add(it) }

    @Test
    fun aTappedPinPostsItsClickEventWithTheIdAndPositionOfThePoint() {
        val layout = MapWithPointsLayout(activity, null)
        val data = mapOf(
            "points" to listOf(
                mapOf("id" to "stop-1", "latitude" to -34.6, "longitude" to -58.4),
                mapOf("id" to "stop-2", "latitude" to -34.7, "longitude" to -58.5)
            ),
            "floating_button_image" to "maps_pin_icon",
            "postable_events" to mapOf("ON_CLICK_POINT" to "stop_picked")
        )
        layout.applyData("stops_map", layout, data, listener)
        assertEquals(View.VISIBLE, layout.findViewById<View>(R.id.componentes_floating_action_button).visibility)

        layout.onResume()
        val pin = Bundle()
        pin.putSerializable("maps_selected_pin_action_click", MapView.SelectedPinClickedEvent(MapPointWithPosition("stop-2", 1)))
        DispatcherRegistry.INSTANCE.publish("maps_topic", pin)
        layout.onStop()

        assertEquals(listOf("stop_picked"), posted.map { it.eventId })
        assertEquals(mapOf("item_id" to "stop-2", "position" to "1"), posted.single().extras)
    }
}
