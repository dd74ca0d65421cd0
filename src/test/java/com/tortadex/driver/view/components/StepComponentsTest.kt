package com.tortadex.driver.view.components

import android.app.Activity
import android.graphics.Bitmap
import android.graphics.Color
import android.graphics.drawable.BitmapDrawable
import android.os.Bundle
import android.os.Looper
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import androidx.test.platform.app.InstrumentationRegistry
import androidx.viewpager.widget.ViewPager
import backend.Backend
import com.google.zxing.BinaryBitmap
import com.google.zxing.RGBLuminanceSource
import com.google.zxing.common.HybridBinarizer
import com.google.zxing.qrcode.QRCodeReader
import com.quanerex.android.data_dispatcher.core.DispatcherRegistry
import com.tortadex.android.maps.views.MapView
import com.tortadex.driver.AppStartSetup
import com.tortadex.driver.LastLocationKnown
import com.tortadex.driver.R
import com.tortadex.driver.findText
import com.tortadex.driver.settle
import com.tortadex.driver.step.closeDriverFlow
import com.tortadex.driver.step.congrats.view.CongratsActivity
import com.tortadex.driver.step.openDriverFlow
import com.tortadex.driver.view.components.action.ActionGroupComponentLayout
import com.tortadex.driver.view.components.map.TabMapComponentLayout
import com.tortadex.driver.view.components.tab.TabPageComponentAdapter
import com.tortadex.driver.views
import com.tortadex.driver.waitFor
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotSame
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config

/**
 * A driver's flow step's components, found by their row names, on the step screen that the flow's link opens: the QR
 * image, the detail row, the action group, the table's logistics, package, pickup, scanned and order rows, and the
 * delivery list's map tab; a tap follows its connection.
 */
@RunWith(RobolectricTestRunner::class)
@Config(shadows = [AppStartSetup.PlayServicesPresent::class, LastLocationKnown::class])
class StepComponentsTest {

    private val backend = Backend.start()

    @After
    fun tearDown() {
        closeDriverFlow()
        backend.close()
    }

    /** The flow whose current step "a" of [uiType] holds [component] as "c"; its "next" and "other" lead to congrats steps "b" and "f". */
    private fun openStep(component: String, uiType: String = "form_layout"): Activity = openDriverFlow("""
        {"session_id":"s1","current_step":"a","steps":{
          "a":{"id":"a","ui_type":"$uiType","components":{"c":$component},"component_order":["c"],
               "connections":{"next":{"next_step":"b"},"other":{"next_step":"f"}},"data":{}},
          "b":{"id":"b","ui_type":"congrats_layout","components":{},"component_order":[],"data":{}},
          "f":{"id":"f","ui_type":"congrats_layout","components":{},"component_order":[],"data":{}}}}""")

    /** The congrats step that [step] opened: its id. */
    private fun followed(step: Activity): String {
        shadowOf(Looper.getMainLooper()).idle()
        val next = shadowOf(step).nextStartedActivity
        assertEquals(CongratsActivity::class.java.name, next.component?.className)
        return next.getStringExtra("step_id")!!
    }

    /** The row of [step]'s table that shows [text]. */
    private fun row(step: Activity, text: String): View {
        var row = findText(step.window.decorView, text)!!
        while (row.parent !is RecyclerView) row = row.parent as View
        return row
    }

    @Test
    fun aQrImageComponentDrawsItsValuesAsACode() {
        val step = openStep("""{"id":"c","ui_type":"qr_image_component","data":{"values":{"shipment":"4411"}}}""")
        val image = step.findViewById<ImageView>(R.id.melidriver_qr_component_imageview)
        waitFor { image.visibility == View.VISIBLE }
        assertEquals(View.GONE, step.findViewById<View>(R.id.melidriver_qr_loading).visibility)
        val bitmap: Bitmap = (image.drawable as BitmapDrawable).bitmap
        val pixels = IntArray(bitmap.width * bitmap.height)
        bitmap.getPixels(pixels, 0, bitmap.width, 0, 0, bitmap.width, bitmap.height)
        val source = RGBLuminanceSource(bitmap.width, bitmap.height, pixels)
        assertEquals("""{"shipment":"4411"}""", QRCodeReader().decode(BinaryBitmap(HybridBinarizer(source))).text)
    }

    @Test
    fun aDetailRowShowsItsStatusAndATapFollowsItsConnection() {
        val step = openStep("""{"id":"c","ui_type":"delivery_detail_row_component","data":{"title":"Jane Doe",
            "subtitle":"Main St 10","delivery_status":"Delivered today","connection":"next","position":"first"}}""")
        val title = step.findViewById<TextView>(R.id.melidriver_component_detail_row_title)
        assertEquals("Jane Doe", title.text.toString())
        assertEquals("Delivered today", step.findViewById<TextView>(R.id.melidriver_component_detail_row_delivery_status).text.toString())
        assertTrue(step.findViewById<View>(R.id.melidriver_component_detail_row_chevron).isShown)
        (title.parent as View).performClick()
        assertEquals("b", followed(step))
    }

    /** The action group shows its actions (an empty slot shows none), and a tap on one follows that action's connection. */
    @Test
    fun anActionGroupsTappedActionFollowsItsConnection() {
        val step = openStep("""{"id":"c","ui_type":"action_group_component","data":{
            "action_first":{"label":"Deliver","type":"primary","connection":"next"},
            "action_second":{"label":"Not delivered","type":"secondary","connection":"other"}}}""", "profile_layout")
        val group = views(step.window.decorView).filterIsInstance<ActionGroupComponentLayout>().single()
        assertEquals(View.GONE, group.actionTertiary.visibility)
        findText(step.window.decorView, "Deliver")!!
        findText(step.window.decorView, "Not delivered")!!.performClick()
        assertEquals("f", followed(step))
        assertNull(shadowOf(step).nextStartedActivity)
    }

    /** The table's rows by their names; a visited row is coloured by its status, and a tapped logistics row follows its connection. */
    @Test
    fun aTablesRowsShowByNameAndALogisticsRowFollowsItsConnection() {
        val step = openStep("""{"id":"c","ui_type":"table_component","data":{"values":[
            {"id":"r1","ui_type":"logistics_row_component","data":{"title":"Next stop","order":"4","connection":"next"}},
            {"id":"r2","ui_type":"logistics_row_visited_component","data":{"title":"Visited stop","order":"2","status":"success"}},
            {"id":"r3","ui_type":"package_info_row_component","data":{"title":"Package","subtitle":"Fragile"}},
            {"id":"r4","ui_type":"pickup_detail_row_component","data":{"id":"PKG-77"}},
            {"id":"r5","ui_type":"scanned_list_row_component","data":{"label":"Scanned 123"}}]}}""", "profile_layout")
        val root = step.window.decorView
        for (text in listOf("Fragile", "Package", "PKG-77", "Scanned 123", "Visited stop", "4")) {
            assertTrue(text, findText(root, text, true) != null)
        }
        assertEquals(Color.WHITE, (findText(root, "2", true) as TextView).currentTextColor)
        row(step, "Next stop").performClick()
        assertEquals("b", followed(step))
    }

    /** The table's order rows (pending and visited); a tap on a tappable order row follows its connection. */
    @Test
    fun aTappedOrderRowFollowsItsConnection() {
        val step = openStep("""{"id":"c","ui_type":"table_component","data":{"values":[
            {"id":"o1","ui_type":"order_row_component","data":{"title":"Pending order","order":"7","tappable":true,"connection":"other"}},
            {"id":"o2","ui_type":"order_row_visited_component","data":{"title":"Visited order","order":"3"}}]}}""", "profile_layout")
        val root = step.window.decorView
        for (text in listOf("3", "Visited order", "7")) assertTrue(text, findText(root, text) != null)
        row(step, "Pending order").performClick()
        assertEquals("f", followed(step))
    }

    private fun stop(id: String, title: String, latitude: Double) =
        """{"id":"$id","ui_type":"delivery_row_component","data":{"title":"$title","subtitle":"Main St","latitude":$latitude,"longitude":-58.4}}"""

    /** The delivery list whose tab component's one tab (tab_map_component) maps two stops: that tab. */
    private fun openMapTab(): Pair<Activity, TabMapComponentLayout> {
        val list = openStep("""{"id":"t","ui_type":"tab_component","data":{"tab_order":["map"],"tab_name":{"map":"Map"},
            "tab_contents":{"map":{"id":"m","ui_type":"tab_map_component","data":{"values":[
              ${stop("r1", "Stop 1", -34.6)},${stop("r2", "Stop 2", -34.7)}]}}}}}""", "delivery_list_layout")
        return list to views(list.window.decorView).filterIsInstance<TabMapComponentLayout>().single()
    }

    /** The maps library publishes a tap on a selected pin on its topic; the pin is [map]'s point of the second stop. */
    private fun tapSecondPin(map: TabMapComponentLayout) {
        val pin = Bundle()
        pin.putSerializable("maps_selected_pin_action_click", MapView.SelectedPinClickedEvent(map.adapter.getMapPointAt(1)))
        DispatcherRegistry.INSTANCE.publish("maps_topic", pin)
        settle()
    }

    /** The delivery list's map tab: a tapped pin shows its stop's card. */
    @Test
    fun aTappedPinOfTheMapTabShowsTheCardOfItsStop() {
        val (_, map) = openMapTab()
        assertEquals(View.VISIBLE, map.visibility)
        val cards = map.findViewById<View>(R.id.melidriver_map_bottom_card_view)
        assertEquals(View.GONE, cards.visibility)

        tapSecondPin(map)

        assertEquals(View.VISIBLE, cards.visibility)
        val shown = views(cards).filterIsInstance<TextView>().filter { it.isShown }.map { it.text.toString() }
        assertTrue(shown.toString(), "Stop 2" in shown && "Stop 1" !in shown)
    }

    /** The screen's saved state holds its tab pages' state once the save returns, when the system keeps it. */
    @Test
    fun theDeliveryListsSavedStateHoldsItsMapTabsState() {
        val (list, _) = openMapTab()
        val saved = Bundle()
        InstrumentationRegistry.getInstrumentation().callActivityOnSaveInstanceState(list, saved)
        assertTrue(saved.keySet().toString(), saved.containsKey(TabMapComponentLayout.MAP_STATE_KEY))
    }

    /** Rebuilt tab pages replace the old ones: a pin tap reaches the new map tab alone. */
    @Test
    fun aRebuiltMapTabAloneHearsThePins() {
        val (list, old) = openMapTab()
        views(list.window.decorView).filterIsInstance<ViewPager>().single { it.adapter is TabPageComponentAdapter }.adapter!!.notifyDataSetChanged()
        settle()
        val map = views(list.window.decorView).filterIsInstance<TabMapComponentLayout>().single()
        assertNotSame(old, map)

        tapSecondPin(map)

        assertEquals(View.VISIBLE, map.findViewById<View>(R.id.melidriver_map_bottom_card_view).visibility)
        assertEquals(View.GONE, old.findViewById<View>(R.id.melidriver_map_bottom_card_view).visibility)
    }
}
