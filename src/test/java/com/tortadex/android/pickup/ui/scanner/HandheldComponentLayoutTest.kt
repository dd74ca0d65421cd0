package com.tortadex.android.pickup.ui.scanner

import org.robolectric.RuntimeEnvironment
import com.tortadex.android.components.ui.EventTrigger2
import com.tortadex.android.components.ui.EventTriggerListener
import com.tortadex.delta_components.model.component.ValidateScan
import com.tortadex.pickup.model.component.HandheldScannerComponentData
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

/**
 * A scanned code goes through the bound validations: a barcode shorter than minLong posts the
 * invalid-barcode event and nothing else, a valid one posts ON_SCAN with the code as SCAN_DATA.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = android.app.Application::class)
class HandheldComponentLayoutTest {

    @Test
    fun scannedCodeIsValidatedBeforeOnScan() {
        val events = ArrayList<EventTrigger2>()
        val listener = EventTriggerListener { events.add(it) }
        val layout = HandheldComponentLayout(RuntimeEnvironment.getApplication())
        layout.onBind(
            "scanner",
            HandheldScannerComponentData(
                validateScan = listOf(ValidateScan.ValidateScanBarcode(6)),
                postableEvents = mapOf("ON_SCAN" to "scanned", "ON_SCAN_BARCODE_INVALID" to "too_short"),
                output = "code",
                style = null,
            ),
            listener,
        )

        layout.processScan("AB12")
        assertEquals(listOf("too_short"), events.map { it.eventId })
        assertNull(layout.lastScannedValue)

        layout.processScan("ABC123")
        assertEquals(listOf("too_short", "scanned"), events.map { it.eventId })
        assertEquals("scanner", events[1].componentId)
        assertEquals("ABC123", events[1].extras!!["SCAN_DATA"])
        assertEquals("ABC123", layout.lastScannedValue)
    }
}
