package com.tortadex.android.pickup.ui.scanner

import android.os.Looper
import android.os.Parcel
import android.widget.TextView
import androidx.navigation.fragment.NavHostFragment
import backend.Backend
import com.quanerex.android.user_blocker.utils.UserBlockerStatus
import com.tortadex.android.fluxclient.mvvm.flow.bindScanServer
import com.tortadex.android.pickup.ui.scanner.implementation.CilicoScanner
import com.tortadex.android.pickup.ui.validations.QRFormatValidationRunner
import com.tortadex.android.fluxclient.mvvm.flow.openScannerStep
import com.tortadex.android.fluxclient.mvvm.flow.scannerFlow
import com.tortadex.driver.R
import com.tortadex.pickup.model.component.list.validations.QRFormatValidation
import com.tortadex.driver.viewIn
import com.tortadex.driver.waitFor
import com.velderel.scan.BarCodeJni
import com.velderel.scan.aidl.ScanServer
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowToast

/**
 * Job E4, the Cilico handheld: pickup's scanner step picks the handheld by the server's type
 * ("cilico"), binds the device's scan service (the tree's ScanServer, which the device hands in
 * here), and a barcode read on the trigger comes back as the scan broadcast, goes through the step's
 * validations (too short a barcode is refused), is taken as the scan and posts ON_SCAN, which moves the
 * flow on.
 */
@RunWith(RobolectricTestRunner::class)
class HandheldScanServiceTest {

    private val backend = Backend.start()

    @Before
    fun setUp() {
        UserBlockerStatus.Companion().instance.apply { asyncEnabled = false; reset() }
    }

    @After
    fun tearDown() = backend.close()

    @Test
    fun triggerReadReachesTheStep() {
        val server = bindScanServer()
        val path = "/shipping/MLB/stops/pickup/mobile"
        backend.putFluxFlow(path, scannerFlow("""{"id": "scanner", "ui_type": "handheld_scanner_component",
            "data": {"output": "package_id", "title": "Escanea", "supported_handhelds": [{"type": "cilico"}],
              "validate_scan": [{"type": "BARCODE_TYPE", "min_long": 6}],
              "postable_events": {"ON_SCAN": "SCANNED", "ON_SCAN_BARCODE_INVALID": "TOO_SHORT"}}}""",
            """, "TOO_SHORT": [{"event_type": "EPHEMERAL_MESSAGE_EVENT", "message": "Muy corto", "duration": "SHORT"}]"""), "scan")
        val host = openScannerStep<CilicoScanner>("logistics://stops-pickup").parentFragment as NavHostFragment
        shadowOf(Looper.getMainLooper()).idle()
        val component = viewIn<CilicoScanner>(host.childFragmentManager.primaryNavigationFragment!!.requireView())!!.parent as HandheldComponentLayout

        // The device: a package in front of the engine's window, then the trigger (a single read).
        val read = { code: String ->
            BarCodeJni.present(code)
            server.transact(4, Parcel.obtain().apply { writeInterfaceToken("com.velderel.scan.aidl.IScanServer") }, Parcel.obtain(), 0)
        }
        // A barcode shorter than the step's minimum is refused: its own event, no scan, the step stays.
        read("AB12")
        assertTrue(waitFor { ShadowToast.getTextOfLatestToast() == "Muy corto" })
        assertNull(component.lastScannedValue)
        assertEquals("scan", host.childFragmentManager.primaryNavigationFragment!!.requireArguments().getString("EXTRA_STEP_ID"))
        read("PKG-42")
        waitFor { host.childFragmentManager.primaryNavigationFragment?.view?.findViewById<TextView>(R.id.flux_components_paragraph) != null }

        val shown = host.childFragmentManager.primaryNavigationFragment!!
        assertEquals("done_step", shown.requireArguments().getString("EXTRA_STEP_ID"))
        assertEquals("PKG-42", component.lastScannedValue)
        assertTrue(backend.requests().contains("PUT $path"))
    }

    /** A scanned QR whose keys hold a decimal and a whole number passes a format that asks a float and an int. */
    @Test
    fun aQrWithAFloatAndAnIntPassesItsFormat() {
        val component = HandheldComponentLayout(RuntimeEnvironment.getApplication()).apply { lastScannedValue = """{"weight": 1.5, "count": 2}""" }
        val format = QRFormatValidation(mapOf("weight" to QRFormatValidation.Type.FLOAT, "count" to QRFormatValidation.Type.INT), "Formato")
        assertNull(QRFormatValidationRunner().runValidations(component, format))
    }
}
