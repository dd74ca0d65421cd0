package com.tortadex.driver.step.scanner

import android.os.Parcel
import android.widget.TextView
import com.tortadex.android.fluxclient.mvvm.flow.bindScanServer
import com.tortadex.driver.R
import com.tortadex.driver.step.openQrScannerStep
import com.tortadex.driver.view.components.scanner.implementation.CilicoScanner
import com.tortadex.driver.views
import com.tortadex.driver.waitFor
import com.velderel.scan.BarCodeJni
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/**
 * Job C5, the driver's handheld scanner: the package scanner step's handheld_scanner_component picks
 * the Cilico handheld by the server's type, and a read of the device's scan service (its broadcast)
 * reaches the step, which reports a code that is no label as invalid.
 */
@RunWith(RobolectricTestRunner::class)
class HandheldScannerStepTest {

    @Test
    fun aHandheldReadReachesTheStep() {
        val server = bindScanServer()
        val step = openQrScannerStep("""{"id":"s","ui_type":"handheld_scanner_component","data":{"title":"Scan","supported_handhelds":[{"type":"cilico","models":[]}]}}""")
        assertTrue(views(step.window.decorView).any { it is CilicoScanner })

        // The device: a code in front of the engine's window, then the trigger (a single read).
        BarCodeJni.present("not a label")
        server.transact(4, Parcel.obtain().apply { writeInterfaceToken("com.velderel.scan.aidl.IScanServer") }, Parcel.obtain(), 0)
        val invalid = step.getString(R.string.melidriver_label_scanned_invalid_QR)
        assertTrue(waitFor { views(step.window.decorView).any { it is TextView && it.isShown && it.text.toString() == invalid } })
    }
}
