package com.tortadex.driver.step.scanner

import android.app.Activity
import android.os.Looper
import android.widget.TextView
import com.tortadex.driver.BaseApplication
import com.tortadex.driver.R
import com.tortadex.driver.step.scanner.model.ScannedEvent
import com.tortadex.driver.step.scanner.view.PackageScannerActivity
import com.tortadex.driver.step.openQrScannerStep
import com.tortadex.driver.util.DispatcherLegacyFlowHelper
import com.tortadex.driver.views
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

/**
 * The driver's package scanner step (qr_scanner_layout): opened by its layout name, it shows its
 * scanned list, and a scan that is no label is reported as an invalid code.
 */
@RunWith(RobolectricTestRunner::class)
class PackageScannerStepTest {

    private val app = RuntimeEnvironment.getApplication() as BaseApplication

    private fun shownTexts(activity: Activity) =
        views(activity.window.decorView).filterIsInstance<TextView>().filter { it.isShown }.map { it.text.toString() }

    @Test
    fun aScanThatIsNoLabelIsShownAsInvalid() {
        val step = openQrScannerStep("""{"id":"s","ui_type":"scanner_component","data":{}}""")
        assertTrue(step is PackageScannerActivity)

        DispatcherLegacyFlowHelper.onScannedEvent(ScannedEvent("not a label"))
        shadowOf(Looper.getMainLooper()).idle()
        val texts = shownTexts(step)
        assertTrue(texts.toString(), step.getString(R.string.melidriver_label_scanned_invalid_QR) in texts)
    }
}
