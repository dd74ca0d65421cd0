package com.tortadex.driver.step

import android.Manifest
import android.app.Activity
import android.content.Intent
import android.os.Looper
import com.quanerex.android.commons.serialization.GsonParser
import com.tortadex.driver.ActivityFactory
import com.tortadex.driver.BaseApplication
import com.tortadex.driver.model.FlowDTO
import com.tortadex.driver.settle
import org.robolectric.Robolectric
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController

/** The flow [json] loaded as the app's current flow, and the screen that the step map names for [uiType], built for step "a". */
fun stepScreen(json: String, uiType: String): ActivityController<Activity> {
    val app = RuntimeEnvironment.getApplication() as BaseApplication
    app.workFlowManager.clear()
    app.workFlowManager.flowDTO = GsonParser.getInstance().getGson().fromJson(json, FlowDTO::class.java)
    val screen = ActivityFactory.getInstance().getStep(uiType)
    @Suppress("UNCHECKED_CAST")
    return Robolectric.buildActivity(screen as Class<Activity>, Intent(app, screen).putExtra("step_id", "a"))
}

/** The server's flow [json] synced in the flow manager, and the profile-layout step screen of [stepId], set up and idle. */
fun openSyncedStep(json: String, stepId: String): Activity {
    val app = RuntimeEnvironment.getApplication() as BaseApplication
    app.workFlowManager.onSyncCompleted(GsonParser.getInstance().fromJson(json, FlowDTO::class.java), false)
    val step = ActivityFactory.getInstance().getStep("profile_layout").asSubclass(Activity::class.java)
    return Robolectric.buildActivity(step, Intent(app, step).putExtra("step_id", stepId)).setup().get()
        .also { shadowOf(Looper.getMainLooper()).idle() }
}

/** A "qr_scanner_layout" step "a" with the [scanner] component and a scanned list, opened with the permissions that step screens ask for. */
fun openQrScannerStep(scanner: String): Activity {
    shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA, Manifest.permission.ACCESS_FINE_LOCATION,
        Manifest.permission.ACCESS_BACKGROUND_LOCATION, Manifest.permission.READ_PHONE_STATE)
    val json = """{"session_id":"s1","current_step":"a","steps":{
        "a":{"id":"a","ui_type":"qr_scanner_layout","components":{
             "s":$scanner,
             "l":{"id":"l","ui_type":"scanned_list_component","data":{"header_label":"0 packages","duplicate_label":"Already scanned","values":[]}}},
             "component_order":["s","l"],"connections":{},"data":{}}}}"""
    return stepScreen(json, "qr_scanner_layout").setup().get().also { settle() }
}
