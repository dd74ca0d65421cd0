package com.tortadex.driver.step.scanner

import android.Manifest
import android.app.Activity
import android.content.Intent
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import com.quanerex.android.commons.serialization.GsonParser
import com.tortadex.driver.ActivityFactory
import com.tortadex.driver.BaseApplication
import com.tortadex.driver.R
import com.tortadex.driver.model.FlowDTO
import com.tortadex.driver.step.scanner.model.ScannedEvent
import com.tortadex.driver.step.scanner.view.PackageScannerActivity
import com.tortadex.driver.util.DispatcherLegacyFlowHelper
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import java.time.Duration

/**
 * The driver's package scanner step (qr_scanner_layout): opened by its layout name, it shows its
 * scanned list, and a scan that is no label is reported as an invalid code.
 */
@RunWith(RobolectricTestRunner::class)
class PackageScannerStepTest {

    private val app = RuntimeEnvironment.getApplication() as BaseApplication

    private fun views(view: View): List<View> =
        listOf(view) + ((view as? ViewGroup)?.let { g -> (0 until g.childCount).flatMap { views(g.getChildAt(it)) } } ?: emptyList())

    private fun shownTexts(activity: Activity) =
        views(activity.window.decorView).filterIsInstance<TextView>().filter { it.isShown }.map { it.text.toString() }

    @Test
    fun aScanThatIsNoLabelIsShownAsInvalid() {
        shadowOf(app).grantPermissions(Manifest.permission.CAMERA, Manifest.permission.ACCESS_FINE_LOCATION,
            Manifest.permission.ACCESS_BACKGROUND_LOCATION, Manifest.permission.READ_PHONE_STATE)
        val json = """{"session_id":"s1","current_step":"a","steps":{
            "a":{"id":"a","ui_type":"qr_scanner_layout","components":{
                 "s":{"id":"s","ui_type":"scanner_component","data":{}},
                 "l":{"id":"l","ui_type":"scanned_list_component","data":{"header_label":"0 packages","duplicate_label":"Already scanned","values":[]}}},
                 "component_order":["s","l"],"connections":{},"data":{}}}}"""
        app.workFlowManager.clear()
        app.workFlowManager.flowDTO = GsonParser.getInstance().getGson().fromJson(json, FlowDTO::class.java)
        val screen = ActivityFactory.getInstance().getStep("qr_scanner_layout")
        @Suppress("UNCHECKED_CAST")
        val step = Robolectric.buildActivity(screen as Class<Activity>, Intent(app, screen).putExtra("step_id", "a")).setup().get()
        repeat(3) { shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100)) }
        assertTrue(step is PackageScannerActivity)

        DispatcherLegacyFlowHelper.onScannedEvent(ScannedEvent("not a label"))
        shadowOf(Looper.getMainLooper()).idle()
        val texts = shownTexts(step)
        assertTrue(texts.toString(), step.getString(R.string.melidriver_label_scanned_invalid_QR) in texts)
    }
}
