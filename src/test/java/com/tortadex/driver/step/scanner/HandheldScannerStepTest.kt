package com.tortadex.driver.step.scanner

import android.Manifest
import android.app.Activity
import android.content.ComponentName
import android.content.Intent
import android.os.Looper
import android.os.Parcel
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import com.quanerex.android.commons.serialization.GsonParser
import com.tortadex.driver.ActivityFactory
import com.tortadex.driver.BaseApplication
import com.tortadex.driver.R
import com.tortadex.driver.model.FlowDTO
import com.tortadex.driver.view.components.scanner.implementation.CilicoScanner
import com.velderel.scan.BarCodeJni
import com.velderel.scan.aidl.ScanServer
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import java.time.Duration

/**
 * Job C5, the driver's handheld scanner: the package scanner step's handheld_scanner_component picks
 * the Cilico handheld by the server's type, and a read of the device's scan service (its broadcast)
 * reaches the step, which reports a code that is no label as invalid.
 */
@RunWith(RobolectricTestRunner::class)
class HandheldScannerStepTest {

    private val app = RuntimeEnvironment.getApplication() as BaseApplication

    private fun views(view: View): List<View> =
        listOf(view) + ((view as? ViewGroup)?.let { g -> (0 until g.childCount).flatMap { views(g.getChildAt(it)) } } ?: emptyList())

    @Test
    fun aHandheldReadReachesTheStep() {
        shadowOf(app).grantPermissions(Manifest.permission.CAMERA, Manifest.permission.ACCESS_FINE_LOCATION,
            Manifest.permission.ACCESS_BACKGROUND_LOCATION, Manifest.permission.READ_PHONE_STATE)
        val server = ScanServer(app)
        shadowOf(app).setComponentNameAndServiceForBindServiceForIntent(
            Intent("com.velderel.scan.ScanServer").setPackage("com.velderel.scan"),
            ComponentName("com.velderel.scan", "com.velderel.scan.ScanServer"), server)
        val json = """{"session_id":"s1","current_step":"a","steps":{
            "a":{"id":"a","ui_type":"qr_scanner_layout","components":{
                 "s":{"id":"s","ui_type":"handheld_scanner_component","data":{"title":"Scan","supported_handhelds":[{"type":"cilico","models":[]}]}},
                 "l":{"id":"l","ui_type":"scanned_list_component","data":{"header_label":"0 packages","duplicate_label":"Already scanned","values":[]}}},
                 "component_order":["s","l"],"connections":{},"data":{}}}}"""
        app.workFlowManager.clear()
        app.workFlowManager.flowDTO = GsonParser.getInstance().getGson().fromJson(json, FlowDTO::class.java)
        val screen = ActivityFactory.getInstance().getStep("qr_scanner_layout")
        @Suppress("UNCHECKED_CAST")
        val step = Robolectric.buildActivity(screen as Class<Activity>, Intent(app, screen).putExtra("step_id", "a")).setup().get()
        repeat(3) { shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100)) }
        assertTrue(views(step.window.decorView).any { it is CilicoScanner })

        // The device: a code in front of the engine's window, then the trigger (a single read).
        BarCodeJni.present("not a label")
        server.transact(4, Parcel.obtain().apply { writeInterfaceToken("com.velderel.scan.aidl.IScanServer") }, Parcel.obtain(), 0)
        val invalid = step.getString(R.string.melidriver_label_scanned_invalid_QR)
        val deadline = System.currentTimeMillis() + 10_000
        while (System.currentTimeMillis() < deadline &&
            views(step.window.decorView).none { it is TextView && it.isShown && it.text.toString() == invalid }) {
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(50)
        }
        assertTrue(views(step.window.decorView).any { it is TextView && it.isShown && it.text.toString() == invalid })
    }
}
