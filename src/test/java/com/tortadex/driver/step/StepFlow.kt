package com.tortadex.driver.step

import android.Manifest
import android.app.Activity
import android.content.Intent
import backend.Backend
import com.tortadex.driver.await
import com.tortadex.driver.openByLink
import com.tortadex.driver.settle
import com.tortadex.driver.step.firststep.view.FirstStepActivity
import org.robolectric.Robolectric
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController

/* The driver's flow as the app opens it: its link, the first-step screen's sync, then each step's screen. */

private val opened = mutableListOf<ActivityController<out Activity>>()

/**
 * The driver's flow [json] that the backend stand-in serves: the flow's link (logistics://flow) opens the first-step
 * screen, which syncs the flow and opens the screen that the step map names for its current step; that screen, set up
 * and settled ([beforeStep] runs first). The device's Play services must be present, with a last known location: the
 * first-step screen syncs once the location is asked (AppStartSetup.PlayServicesPresent, LastLocationKnown).
 */
@JvmOverloads
fun openDriverFlow(json: String, beforeStep: () -> Unit = {}): Activity {
    val app = RuntimeEnvironment.getApplication()
    // What the step screens ask for before they show their step.
    shadowOf(app).grantPermissions(Manifest.permission.CAMERA, Manifest.permission.ACCESS_FINE_LOCATION,
        Manifest.permission.ACCESS_BACKGROUND_LOCATION, Manifest.permission.READ_PHONE_STATE)
    Backend.current().putFlow(json)
    // The host keeps one list of started activities for the whole app: what earlier screens started leaves it.
    shadowOf(app).clearNextStartedActivities()
    val first = openByLink(FirstStepActivity::class.java, "logistics://flow").also { opened.add(it) }
    val step = await { shadowOf(first.get()).nextStartedActivity }!!
    // The first-step screen finishes on the step that it opens; the system takes a finished screen down.
    if (first.get().isFinishing) first.pause().stop().destroy()
    beforeStep()
    return openStepScreen(step)
}

/** The step screen that [intent] (a step's intent that the app started) names, set up and settled. */
fun openStepScreen(intent: Intent): Activity {
    @Suppress("UNCHECKED_CAST")
    val screen = Class.forName(intent.component!!.className) as Class<Activity>
    return Robolectric.buildActivity(screen, intent).also { opened.add(it) }.setup().get().also { settle() }
}

/** Closes the screens that the flow opened: one left open would keep listening to the flow's events in the next test. */
fun closeDriverFlow() {
    opened.forEach { if (!it.get().isDestroyed) it.pause().stop().destroy() }
    opened.clear()
}

/** A "qr_scanner_layout" step "a" with the [scanner] component and a scanned list. */
fun openQrScannerStep(scanner: String): Activity = openDriverFlow("""{"session_id":"s1","current_step":"a","steps":{
    "a":{"id":"a","ui_type":"qr_scanner_layout","components":{
         "s":$scanner,
         "l":{"id":"l","ui_type":"scanned_list_component","data":{"header_label":"0 packages","duplicate_label":"Already scanned","values":[]}}},
         "component_order":["s","l"],"connections":{},"data":{}}}}""")
