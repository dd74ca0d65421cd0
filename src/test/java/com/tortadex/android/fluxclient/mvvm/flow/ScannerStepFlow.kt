package com.tortadex.android.fluxclient.mvvm.flow

import android.content.ComponentName
import android.content.Intent
import android.view.View
import androidx.fragment.app.Fragment
import com.tortadex.driver.openModuleTab
import com.velderel.scan.aidl.ScanServer
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import com.tortadex.driver.viewIn
import com.tortadex.driver.waitFor

/* What the scanner steps' tests share: the flow that they serve, the opening of its scanner step, the handheld's scan service. */

/**
 * A "scan" scanner step with the [scanner] component, whose ON_SCAN posts SCANNED; SCANNED takes the "done" connection,
 * which syncs and moves to "done_step", a paragraph "Escaneado". [events]: more observer events of the step.
 */
fun scannerFlow(scanner: String, events: String = "") = """{
    "scan": {"id": "scan", "ui_type": "scanner_step", "component_order": ["scanner"],
      "components": {"scanner": $scanner},
      "connections": {"done": {"id": "done", "force_sync": true, "next_step": "done_step"}},
      "data": {"observer_events": {"SCANNED": [{"event_type": "CONNECTION_EVENT", "connection_id": "done"}]$events}}},
    "done_step": {"id": "done_step", "ui_type": "done", "component_order": ["title"],
      "components": {"title": {"id": "title", "ui_type": "paragraph_component", "data": {"text": "Escaneado"}}}, "data": {}}}"""

/** A signed-in MLB driver's module tab for [link]; the step that it shows once a scanner of type [V] stands in it. */
inline fun <reified V : View> openScannerStep(link: String): Fragment {
    val host = openModuleTab(link)
    waitFor { host.childFragmentManager.primaryNavigationFragment?.view?.let { viewIn<V>(it) } != null }
    return host.childFragmentManager.primaryNavigationFragment!!
}

/** The handheld's scan service, as the device hands it in to the app that binds it. */
fun bindScanServer(): ScanServer {
    val app = RuntimeEnvironment.getApplication()
    return ScanServer(app).also {
        shadowOf(app).setComponentNameAndServiceForBindServiceForIntent(Intent("com.velderel.scan.ScanServer").setPackage("com.velderel.scan"),
            ComponentName("com.velderel.scan", "com.velderel.scan.ScanServer"), it)
    }
}
