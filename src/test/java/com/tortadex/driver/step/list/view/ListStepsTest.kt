package com.tortadex.driver.step.list.view

import android.Manifest
import android.app.Activity
import android.os.Looper
import android.widget.TextView
import com.tortadex.driver.BaseApplication
import com.tortadex.driver.settle
import com.tortadex.driver.step.congrats.view.CongratsActivity
import com.tortadex.driver.step.stepScreen
import com.tortadex.driver.views
import org.junit.After
import org.junit.Before
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController

/** Jobs: the delivery and first-mile list steps, opened by their layout names. */
@RunWith(RobolectricTestRunner::class)
class ListStepsTest {

    private val app = RuntimeEnvironment.getApplication() as BaseApplication
    private val screens = mutableListOf<ActivityController<out Activity>>()

    /** The list steps ask for these before they show their step. */
    @Before
    fun grantPermissions() = shadowOf(app).grantPermissions(Manifest.permission.CAMERA, Manifest.permission.ACCESS_FINE_LOCATION,
        Manifest.permission.ACCESS_BACKGROUND_LOCATION, Manifest.permission.READ_PHONE_STATE)

    @After
    fun closeScreens() = screens.forEach { it.pause().stop().destroy() }

    private fun shown(activity: Activity) =
        views(activity.window.decorView).filterIsInstance<TextView>().filter { it.isShown }

    /** Loads a flow whose step "a" has the given layout and components, and whose "next" leads to a congrats step. */
    private fun openStep(uiType: String, components: String, order: String): Activity {
        val json = """{"session_id":"s1","current_step":"a","steps":{
            "a":{"id":"a","ui_type":"$uiType","components":{$components},"component_order":[$order],
                 "connections":{"next":{"next_step":"b"}},"data":{}},
            "b":{"id":"b","ui_type":"congrats_layout","components":{"t":{"id":"t","ui_type":"paragraph_component","data":{"text":"Delivered"}}},
                 "component_order":["t"],"data":{}}}}"""
        val controller = stepScreen(json, uiType)
        screens.add(controller)
        return controller.setup().get().also { settle() }
    }

    private fun tapAndFollow(activity: Activity, label: String) {
        shown(activity).first { it.text.toString() == label }.performClick()
        shadowOf(Looper.getMainLooper()).idle()
        val next = shadowOf(activity).nextStartedActivity
        assertEquals(CongratsActivity::class.java.name, next.component?.className)
        assertEquals("b", next.getStringExtra("step_id"))
    }

    @Test
    fun theDeliveryListShowsItsHeaderAndTabsAndARowsActionMovesTheFlow() {
        val list = openStep("delivery_list_layout", """
            "h":{"id":"h","ui_type":"home_header_component","data":{"title":"Route 12","subtitle":"3 stops",
                 "progress_bar":{"size":3,"completed":1},"background_color":"#FFFFE600"}},
            "t":{"id":"t","ui_type":"tab_component","data":{"tab_order":["pending","done"],
                 "tab_name":{"pending":"Pending","done":"Done"},
                 "tab_contents":{
                   "pending":{"id":"l","ui_type":"table_component","data":{"values":[
                     {"id":"r1","ui_type":"delivery_row_component","data":{"title":"Stop 1","subtitle":"Main St 10","action":{"label":"Arrived","connection":"next"}}}]}},
                   "done":{"id":"p","ui_type":"paragraph_component","data":{"text":"Nothing delivered yet"}}}}}""", "\"h\",\"t\"")
        assertTrue(list is ListActivity)
        val texts = shown(list).map { it.text.toString().uppercase() }
        assertTrue(texts.toString(), texts.containsAll(listOf("ROUTE 12", "3 STOPS", "PENDING", "DONE", "STOP 1")))
        tapAndFollow(list, "Arrived")
    }

    @Test
    fun theFirstmileListShowsItsHeaderAndItsFooterActionMovesTheFlow() {
        val list = openStep("firstmile_list_layout", """
            "h":{"id":"h","ui_type":"pickup_list_header_component","data":{"title":"Pickups","subtitle":"2 sellers","background_color":"#FFFFE600"}},
            "f":{"id":"f","ui_type":"floating_action_component","data":{"label":"Start pickup","type":"primary","connection":"next"}}""", "\"h\",\"f\"")
        assertTrue(list is FirstmileListActivity)
        val texts = shown(list).map { it.text.toString().uppercase() }
        assertTrue(texts.toString(), texts.containsAll(listOf("PICKUPS", "2 SELLERS")))
        tapAndFollow(list, "Start pickup")
    }
}
