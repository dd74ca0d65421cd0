package com.tortadex.android.pickup.ui.scanner

import android.os.Looper
import android.os.Parcel
import android.widget.TextView
import androidx.navigation.fragment.NavHostFragment
import backend.Backend
import com.quanerex.android.user_blocker.utils.UserBlockerStatus
import com.tortadex.android.fluxclient.mvvm.flow.bindScanServer
import com.tortadex.android.pickup.ui.scanner.implementation.CilicoScanner
import com.tortadex.android.fluxclient.mvvm.flow.openScannerStep
import com.tortadex.android.fluxclient.mvvm.flow.scannerFlow
import com.tortadex.driver.R
import com.tortadex.driver.viewIn
import com.tortadex.driver.waitFor
import com.velderel.scan.BarCodeJni
import com.velderel.scan.aidl.ScanServer
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

/**
 * Job E4, the Cilico handheld: pickup's scanner step picks the handheld by the server's type
 * ("cilico"), binds the device's scan service (the tree's ScanServer, which the device hands in
 * here), and a barcode read on the trigger comes back as the scan broadcast, is taken as the scan and
 * posts ON_SCAN, which moves the flow on.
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
              "postable_events": {"ON_SCAN": "SCANNED"}}}"""), "scan")
        val host = openScannerStep<CilicoScanner>("logistics://stops-pickup").parentFragment as NavHostFragment
        shadowOf(Looper.getMainLooper()).idle()
        val component = viewIn<CilicoScanner>(host.childFragmentManager.primaryNavigationFragment!!.requireView())!!.parent as HandheldComponentLayout

        // The device: a package in front of the engine's window, then the trigger (a single read).
        BarCodeJni.present("PKG-42")
        val data = Parcel.obtain().apply { writeInterfaceToken("com.velderel.scan.aidl.IScanServer") }
        server.transact(4, data, Parcel.obtain(), 0)
        waitFor { host.childFragmentManager.primaryNavigationFragment?.view?.findViewById<TextView>(R.id.flux_components_paragraph) != null }

        val shown = host.childFragmentManager.primaryNavigationFragment!!
        assertEquals("done_step", shown.requireArguments().getString("EXTRA_STEP_ID"))
        assertEquals("PKG-42", component.lastScannedValue)
        assertTrue(backend.requests().contains("PUT $path"))
    }
}
