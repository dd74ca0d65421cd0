package com.tortadex.driver.step

import android.app.Activity
import android.content.Intent
import android.os.Looper
import android.widget.TextView
import com.tortadex.driver.BaseApplication
import com.tortadex.driver.step.congrats.view.CongratsActivity
import com.tortadex.driver.views
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.After
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController

/** Jobs C2 and C3: step screens opened by their layout name, and the delivery rows they list. */
@RunWith(RobolectricTestRunner::class)
class StepScreensTest {

    private val app = RuntimeEnvironment.getApplication() as BaseApplication
    private val screens = mutableListOf<ActivityController<out Activity>>()

    /** Screens left open would keep listening to the flow's events in the next test. */
    @After
    fun closeScreens() = screens.forEach { it.pause().stop().destroy() }

    private fun <T : Activity> open(screen: Class<T>, intent: Intent): T =
        Robolectric.buildActivity(screen, intent).also { screens.add(it) }.setup().get()

    private fun shown(activity: Activity) =
        views(activity.window.decorView).filterIsInstance<TextView>().filter { it.isShown }

    /** Loads a flow whose step "a" has the given layout and [component], and whose "next" leads to a congrats step. */
    private fun openStep(uiType: String, component: String): Activity {
        val json = """{"session_id":"s1","current_step":"a","steps":{
            "a":{"id":"a","ui_type":"$uiType","components":{"c":$component},"component_order":["c"],
                 "connections":{"next":{"next_step":"b"}},"data":{"title":"Deliveries"}},
            "b":{"id":"b","ui_type":"congrats_layout","components":{"t":{"id":"t","ui_type":"paragraph_component","data":{"text":"Delivered"}}},
                 "component_order":["t"],"data":{}}}}"""
        return stepScreen(json, uiType).also { screens.add(it) }.setup().get()
    }

    private fun tapAndFollow(activity: Activity, label: String): Activity {
        shown(activity).first { it.text.toString() == label }.performClick()
        shadowOf(Looper.getMainLooper()).idle()
        val next = shadowOf(activity).nextStartedActivity
        assertEquals(CongratsActivity::class.java.name, next.component?.className)
        assertEquals("b", next.getStringExtra("step_id"))
        return open(CongratsActivity::class.java, next)
    }

    @Test
    fun aFormStepsActionOpensTheNextStepOnTheScreenItsLayoutNames() {
        val form = openStep("form_layout", """{"id":"c","ui_type":"action_component","data":{"label":"Continue","connection":"next"}}""")
        assertTrue(shown(form).any { it.text.toString() == "Deliveries" })
        val congrats = tapAndFollow(form, "Continue")
        assertTrue(shown(congrats).any { it.text.toString() == "Delivered" })
    }

    @Test
    fun aDeliveryRowShowsItsStopAndItsActionMovesTheFlow() {
        val list = openStep("profile_layout", """{"id":"c","ui_type":"table_component","data":{"values":[
            {"id":"r1","ui_type":"delivery_row_component","data":{"title":"Stop 1","subtitle":"Main St 10","action":{"label":"Arrived","connection":"next"}}},
            {"id":"r2","ui_type":"delivery_row_end_action_component","data":{"action":{"label":"End trip","connection":"next"}}}]}}""")
        val texts = shown(list).map { it.text.toString() }
        assertTrue(texts.containsAll(listOf("Stop 1", "Main St 10", "End trip")))
        tapAndFollow(list, "Arrived")
    }
}
