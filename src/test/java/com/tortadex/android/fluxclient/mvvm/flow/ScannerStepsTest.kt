/*
 * Checks each module's scanner step. It covers the scanner screen class, how a read code moves the
 * flow or fills a list, and how the camera scanner view handles light readings, failures and the
 * torch. Flows come from scannerFlow or inline JSON loaded into the Backend at the module's path.
 * openScannerStep opens the tab and waits for a scanner view; the tests then call the component's
 * scan callback directly with a result. setUp resets the user blocker status and grants CAMERA
 * before each test, and each test's Backend is closed after it.
 */
package com.tortadex.android.fluxclient.mvvm.flow

import android.Manifest
import android.os.Looper
import android.os.Parcelable
import android.util.SparseArray
import android.view.View
import android.widget.TextView
import androidx.fragment.app.Fragment
import androidx.lifecycle.Lifecycle
import androidx.navigation.fragment.NavHostFragment
import backend.Backend
import com.google.zxing.BarcodeFormat
import com.google.zxing.Result
import com.journeyapps.barcodescanner.BarcodeResult
import com.quanerex.android.barcode.internal.provider.mlkit.MlKitBarcodeProvider
import com.quanerex.android.scanner.base.internal.ui.ActionableChipView
import com.quanerex.android.scanner.base.ui.DataResult
import com.quanerex.android.scanner.base.ui.ScannerResult
import com.quanerex.android.scanner.base.ui.ScannerView
import com.quanerex.android.user_blocker.utils.UserBlockerStatus
import com.tortadex.android.components.ui.component.ScannerComponentLayout
import com.tortadex.android.its.mvvm.IntoStationScannerFragment
import com.tortadex.android.pickup.Pickup
import com.tortadex.android.pickup.mvvm.StopListScannerFragment
import com.tortadex.android.pickup.ui.scanner.implementation.ScannerComponentView
import com.tortadex.android.transferscan.mvvm.TransferScannerFragment
import com.tortadex.driver.R
import com.tortadex.driver.viewIn
import com.tortadex.driver.waitFor
import com.tortadex.helper_role.mvvm.HelperRoleScannerFragment
import com.tortadex.scan.mvvm.ScanSelectorScannerFragment
import com.tortadex.vehicle_login.mvvm.VehicleLoginScannerFragment
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotSame
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowLog
import java.time.Duration

/**
 * Jobs C5/E2, the scanner steps: a module's "scanner_step" opens the module's scanner screen, a code
 * read by its camera scanner posts ON_SCAN, and the step's connection carries the code to the server
 * and moves the flow on.
 */
@RunWith(RobolectricTestRunner::class)
class ScannerStepsTest {

    /**
     * Each test instance gets its own Backend.
     */
    private val backend = Backend.start()

    @Before
    fun setUp() {
        // The user blocker status is reset and its async mode turned off before each test, so
        // every test starts from the reset state.
        UserBlockerStatus.Companion().instance.apply { asyncEnabled = false; reset() }
        // CAMERA is granted before any scanner step opens.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA)
    }

    @After
    fun tearDown() = backend.close()

    @Test
    fun scanSelector() = scanMovesTheFlow("logistics://scan-selector", "/shipping/MLB/scan/selector/mobile", ScanSelectorScannerFragment::class.java)

    @Test
    fun helperRole() = scanMovesTheFlow("logistics://helper-role", "/shipping/MLB/helper/role/mobile", HelperRoleScannerFragment::class.java)

    @Test
    fun vehicleLogin() = scanMovesTheFlow("logistics://vehicle-login", "/shipping/MLB/vehicle/login/mobile", VehicleLoginScannerFragment::class.java)

    @Test
    fun transferScan() = scanMovesTheFlow("logistics://transfer-scan", "/shipping/MLB/stops/transfer/scanner/mobile", TransferScannerFragment::class.java)

    @Test
    fun intoStation() = scanMovesTheFlow("logistics://into-station", "/shipping/MLB/stops/its/mobile", IntoStationScannerFragment::class.java)

    /**
     * The listing module has its own StopListScannerFragment, so it is named in full; the imported
     * one belongs to pickup.
     */
    @Test
    fun listing() = scanMovesTheFlow("logistics://stops-listing", "/shipping/MLB/stops/listing/mobile", com.tortadex.android.listing.mvvm.StopListScannerFragment::class.java)

    /** Pickup's scanner step keeps each new code in the module's session storage and lists it. */
    @Test
    fun pickupKeepsTheScannedCodeInItsList() {
        val path = "/shipping/MLB/stops/pickup/mobile"
        // The list starts empty. SCANNED saves the code under "scans" through
        // SAVE_SHIPMENT_IN_STORAGE, with a cap of 10 codes; FULL is the event for reaching that
        // cap.
        backend.putFluxFlow(path, """{
            "scan": {"id": "scan", "ui_type": "scanner_step", "component_order": ["scanner", "list"],
              "components": {"scanner": {"id": "scanner", "ui_type": "camera_scanner_component",
                  "data": {"output": "package_id", "postable_events": {"ON_SCAN": "SCANNED"}}},
                "list": {"id": "list", "ui_type": "list_scanned_bottom_component",
                  "data": {"output": "scans", "values": [], "scan_values": [],
                    "header": {"singular_title": "{n} paquete", "plural_title": "{n} paquetes", "place_holder": "{n}"}}}},
              "data": {"observer_events": {"SCANNED": [{"event_type": "SAVE_SHIPMENT_IN_STORAGE", "store_key": "scans",
                "qr_id": "id", "max_saved_shipment": 10, "on_max_reach_event": "FULL"}]}}}}""", "scan")
        val scannerStep = openScannerStep("logistics://stops-pickup", StopListScannerFragment::class.java)

        // A QR result with text "12345" and no raw bytes or result points goes straight to the
        // layout's scan callback.
        scannerIn(scannerStep.requireView())!!.scanCallback.barcodeResult(BarcodeResult(Result("12345", null, null, BarcodeFormat.QR_CODE), null))
        val list = (scannerStep as StopListScannerFragment).scannedList
        // The list holds exactly one row, the code just scanned.
        waitFor { list.listAdapter.itemCount == 1 }

        assertEquals(1, list.listAdapter.itemCount)
        // The module's own session storage: its configurator outlives a test's application.
        assertTrue(Pickup.instance.configurator.getDependencies(RuntimeEnvironment.getApplication()).sessionPreferences.all.values.toString().contains("12345"))
    }

    /** Pickup's list, given with its rows and a success label, shows that label over its rows' count. */
    @Test
    fun pickupsListShowsItsSuccessLabel() {
        // The list starts with one row, "12345", and a success_label; the step has no observer
        // events, so nothing changes after it opens.
        backend.putFluxFlow("/shipping/MLB/stops/pickup/mobile", """{
            "scan": {"id": "scan", "ui_type": "scanner_step", "component_order": ["scanner", "list"],
              "components": {"scanner": {"id": "scanner", "ui_type": "camera_scanner_component", "data": {"output": "package_id"}},
                "list": {"id": "list", "ui_type": "list_scanned_bottom_component",
                  "data": {"output": "scans", "success_label": "Guardado", "scan_values": ["12345"],
                    "values": [{"id": "12345", "ui_type": "paragraph_row", "data": {"text": "12345"}}],
                    "header": {"singular_title": "{n} paquete", "plural_title": "{n} paquetes", "place_holder": "{n}"}}}},
              "data": {}}}""", "scan")
        val scannerStep = openScannerStep("logistics://stops-pickup", StopListScannerFragment::class.java)

        val list = (scannerStep as StopListScannerFragment).scannedList
        // With the success label set, the header reads "Guardado" rather than "1 paquete", which
        // singular_title would give with {n} = 1.
        assertEquals("Guardado", list.findViewById<TextView>(R.id.pickup_label_scanned_list_header).text.toString())
    }

    /** Pickup's handheld component on a device whose handheld is not operational reads with the ML Kit camera scanner. */
    @Test
    fun handheldComponentWithoutAHandheldReadsWithTheCameraScanner() {
        val path = "/shipping/MLB/stops/pickup/mobile"
        backend.putFluxFlow(path, scannerFlow("""{"id": "scanner", "ui_type": "handheld_scanner_component",
            "data": {"output": "package_id", "supported_handhelds": [{"type": "zebra", "models": []}],
              "postable_events": {"ON_SCAN": "SCANNED"}}}"""), "scan")
        // This component is found as a ScannerComponentView, not the ScannerComponentLayout of the
        // camera scanner steps.
        val scannerStep = openScannerStep<ScannerComponentView>("logistics://stops-pickup")
        val host = scannerStep.parentFragment as NavHostFragment

        // One read, "PKG-9" as QR_CODE, goes through the callback's onResult.
        viewIn<ScannerComponentView>(scannerStep.requireView())!!.scanCallback.onResult(ScannerResult(arrayListOf(DataResult("PKG-9", "QR_CODE"))))
        // The flow moves only through SCANNED, then the "done" connection, then done_step, so the
        // wait reads the step id from the new fragment.
        waitFor { host.childFragmentManager.primaryNavigationFragment?.requireArguments()?.getString("EXTRA_STEP_ID") == "done_step" }

        assertEquals("done_step", host.childFragmentManager.primaryNavigationFragment!!.requireArguments().getString("EXTRA_STEP_ID"))
        // The connection has force_sync, so reaching done_step must go with a PUT to the module's
        // path.
        assertTrue(backend.requests().contains("PUT $path"))
    }

    /** The camera scanner's light sensor, started again as its step resumes, leaves no earlier reading loop running. */
    @Test
    fun aResumedScannerStepStopsItsEarlierLightReadings() {
        // No postable events are set here, since only the sensor's reading job is checked.
        backend.putFluxFlow("/shipping/MLB/stops/pickup/mobile", scannerFlow("""{"id": "scanner", "ui_type": "handheld_scanner_component",
            "data": {"output": "package_id", "supported_handhelds": [{"type": "zebra", "models": []}]}}"""), "scan")
        val scannerStep = openScannerStep<ScannerComponentView>("logistics://stops-pickup")
        val sensor = viewIn<ScannerView>(scannerStep.requireView())!!.orientationSensor
        // The job running before the lifecycle change is kept for comparison.
        val firstReadings = sensor.job

        // Each commitNow runs synchronously, stepping the fragment down to STARTED and back to
        // RESUMED, which pauses and resumes it.
        listOf(Lifecycle.State.STARTED, Lifecycle.State.RESUMED).forEach { scannerStep.parentFragmentManager.beginTransaction().setMaxLifecycle(scannerStep, it).commitNow() }

        // Resuming starts a new job object, and the earlier one must be cancelled, not left
        // running.
        assertNotSame(firstReadings, sensor.job)
        assertTrue(firstReadings.isCancelled)
    }

    /** A failed ML Kit scan reaches the step's scanner, which reports the failure with its cause. */
    @Test
    fun aFailedCameraScanIsReportedWithItsCause() {
        backend.putFluxFlow("/shipping/MLB/stops/pickup/mobile", scannerFlow(HANDHELD_SCANNER), "scan")
        val scannerStep = openScannerStep<ScannerComponentView>("logistics://stops-pickup")
        // The cast fails the test unless the scanner view's controller is the ML Kit provider.
        val provider = viewIn<ScannerView>(scannerStep.requireView())!!.controller as MlKitBarcodeProvider

        // The processor's failure handler is called directly with a known message.
        provider.processor.onFailure(IllegalStateException("camera frames stopped"))

        // The report is logged under the "Bugsnag" tag, with the original exception found two
        // causes deep.
        assertTrue(ShadowLog.getLogsForTag("Bugsnag").any { it.throwable?.cause?.cause?.message == "camera frames stopped" })
    }

    /** The torch that low light showed, switched on and off, stays shown when the scanner's saved state comes back. */
    @Test
    fun theTorchSwitchedOffStaysShownWhenTheScannersStateComesBack() {
        backend.putFluxFlow("/shipping/MLB/stops/pickup/mobile", scannerFlow(HANDHELD_SCANNER), "scan")
        val scannerStep = openScannerStep<ScannerComponentView>("logistics://stops-pickup")
        val scannerView = viewIn<ScannerView>(scannerStep.requireView())!!
        val torch = viewIn<ActionableChipView>(scannerView)!!.torch
        // Error code 4 is reported through the scan callback.
        viewIn<ScannerComponentView>(scannerStep.requireView())!!.scanCallback.onError(4)
        // Idling the main looper for two seconds runs its delayed work.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2))
        // Two clicks switch the torch on, then off again.
        repeat(2) { torch.performClick() }

        // The view hierarchy's state is saved and restored on the same view.
        val state = SparseArray<Parcelable>()
        scannerView.saveHierarchyState(state)
        scannerView.restoreHierarchyState(state)
        // The restored view gets two more seconds of main-looper time before the check.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2))

        assertEquals(View.VISIBLE, torch.visibility)
    }

    /**
     * The camera component posts SCANNED on ON_SCAN. Through scannerFlow, SCANNED takes the "done"
     * connection, which has force_sync and leads to done_step.
     */
    private fun scanMovesTheFlow(link: String, path: String, scannerScreen: Class<out Fragment>) {
        backend.putFluxFlow(path, scannerFlow("""{"id": "scanner", "ui_type": "camera_scanner_component",
            "data": {"output": "package_id", "postable_events": {"ON_SCAN": "SCANNED"}}}"""), "scan")
        val scannerStep = openScannerStep(link, scannerScreen)
        val host = scannerStep.parentFragment as NavHostFragment

        scannerIn(scannerStep.requireView())!!.scanCallback.barcodeResult(BarcodeResult(Result("PKG-7", null, null, BarcodeFormat.QR_CODE), null))
        // The scanner step has no paragraph, so a paragraph appearing in the current fragment
        // marks done_step.
        waitFor { host.childFragmentManager.primaryNavigationFragment?.view?.findViewById<TextView>(R.id.flux_components_paragraph) != null }

        val shown = host.childFragmentManager.primaryNavigationFragment!!
        assertEquals("done_step", shown.requireArguments().getString("EXTRA_STEP_ID"))
        assertEquals("Escaneado", shown.requireView().findViewById<TextView>(R.id.flux_components_paragraph).text.toString())
        assertTrue(backend.requests().contains("PUT $path"))
        // The outputs are passed as the assertion's message, so a failure prints what session
        // "flux-session-1" actually received.
        assertTrue(backend.fluxOutputs("flux-session-1"), backend.fluxOutputs("flux-session-1").contains("\"package_id\":\"PKG-7\""))
    }

    /**
     * This overload also asserts that the module opened its own scanner screen class.
     */
    private fun openScannerStep(link: String, scannerScreen: Class<out Fragment>): Fragment =
        openScannerStep<ScannerComponentLayout>(link).also { assertEquals(scannerScreen, it.javaClass) }

    /**
     * viewIn's type parameter is inferred from the declared return type.
     */
    private fun scannerIn(view: View): ScannerComponentLayout? = viewIn(view)

    private companion object {
        // This handheld component has no postable events, for tests that use only the scanner
        // view.
        const val HANDHELD_SCANNER = """{"id": "scanner", "ui_type": "handheld_scanner_component",
            "data": {"output": "package_id", "supported_handhelds": [{"type": "zebra", "models": []}]}}"""
    }
}
