package com.tortadex.driver.view.components.map

import android.Manifest
import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.view.View
import android.widget.TextView
import com.quanerex.android.commons.serialization.GsonParser
import com.quanerex.android.data_dispatcher.core.DispatcherRegistry
import com.tortadex.android.maps.views.MapView
import com.tortadex.driver.ActivityFactory
import com.tortadex.driver.BaseApplication
import com.tortadex.driver.R
import com.tortadex.driver.model.FlowDTO
import com.tortadex.driver.settle
import com.tortadex.driver.views
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController

/** Job: the delivery list's map tab (row name tab_map_component): a tapped pin shows its stop's card. */
@RunWith(RobolectricTestRunner::class)
class TabMapComponentTest {

    private val app = RuntimeEnvironment.getApplication() as BaseApplication
    private var screen: ActivityController<Activity>? = null

    /** The list step asks for these before it shows its step. */
    @Before
    fun grantPermissions() = shadowOf(app).grantPermissions(Manifest.permission.CAMERA, Manifest.permission.ACCESS_FINE_LOCATION,
        Manifest.permission.ACCESS_BACKGROUND_LOCATION, Manifest.permission.READ_PHONE_STATE)

    @After
    fun closeScreen() { screen?.pause()?.stop()?.destroy() }

    private fun stop(id: String, title: String, latitude: Double) =
        """{"id":"$id","ui_type":"delivery_row_component","data":{"title":"$title","subtitle":"Main St","latitude":$latitude,"longitude":-58.4}}"""

    @Test
    fun aTappedPinShowsTheCardOfItsStop() {
        val json = """{"session_id":"s1","current_step":"a","steps":{
            "a":{"id":"a","ui_type":"delivery_list_layout","component_order":["t"],"data":{},"components":{
              "t":{"id":"t","ui_type":"tab_component","data":{"tab_order":["map"],"tab_name":{"map":"Map"},
                "tab_contents":{"map":{"id":"m","ui_type":"tab_map_component","data":{"values":[
                  ${stop("r1", "Stop 1", -34.6)},${stop("r2", "Stop 2", -34.7)}]}}}}}}}}}"""
        app.workFlowManager.clear()
        app.workFlowManager.flowDTO = GsonParser.getInstance().getGson().fromJson(json, FlowDTO::class.java)
        val step = ActivityFactory.getInstance().getStep("delivery_list_layout")
        @Suppress("UNCHECKED_CAST")
        screen = Robolectric.buildActivity(step as Class<Activity>, Intent(app, step).putExtra("step_id", "a"))
        val list = screen!!.setup().get().also { settle() }

        val map = views(list.window.decorView).filterIsInstance<TabMapComponentLayout>().single()
        assertEquals(View.VISIBLE, map.visibility)
        val cards = map.findViewById<View>(R.id.melidriver_map_bottom_card_view)
        assertEquals(View.GONE, cards.visibility)

        // The maps library publishes a tap on a selected pin on its topic; the pin is the tab's point of the second stop.
        val pin = Bundle()
        pin.putSerializable("maps_selected_pin_action_click", MapView.SelectedPinClickedEvent(map.adapter.getMapPointAt(1)))
        DispatcherRegistry.INSTANCE.publish("maps_topic", pin)
        settle()

        assertEquals(View.VISIBLE, cards.visibility)
        val shown = views(cards).filterIsInstance<TextView>().filter { it.isShown }.map { it.text.toString() }
        assertTrue(shown.toString(), "Stop 2" in shown && "Stop 1" !in shown)
    }
}
