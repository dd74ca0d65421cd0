/*
 * Hosts one barcode scanner view inside a full-size vertical layout and turns its raw reads into
 * dispatched scan events. onBind picks the scanner once. It uses a handheld view from
 * ScannerSelectorKt when one matches the supported handhelds, otherwise a CameraScanner, and
 * registers this layout as its ScanListener. Each read comes back through onScan, which tags it
 * with a format and the bound event value, then hands it to DispatcherLegacyFlowHelper. Lifecycle
 * calls reach the scanner only after onBind has created it, and earlier calls do nothing.
 */
package com.tortadex.driver.view.components.scanner

import android.content.Context
import android.os.Bundle
import android.util.AttributeSet
import android.widget.LinearLayout
import com.tortadex.driver.model.components.event.ComponentPostedEventDTO
import com.tortadex.driver.model.components.scanner.HandheldScannerComponentDTO
import com.tortadex.driver.model.components.scanner.HandheldScannerComponentDataDTO
import com.tortadex.driver.step.scanner.model.ScannedEvent
import com.tortadex.driver.util.DispatcherLegacyFlowHelper
import com.tortadex.driver.view.LifeCycleComponent
import com.tortadex.driver.view.components.BindableComponent
import com.tortadex.driver.view.components.scanner.implementation.CameraScanner

class HandheldComponentLayout : LinearLayout, BindableComponent<HandheldScannerComponentDTO>, LifeCycleComponent, ScannerComponent, ScanListener {

    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int) : super(context, attrs, defStyleAttr)
    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs)
    constructor(context: Context) : super(context)

    /**
     * Replaced on every bind, even when the existing scanner is kept.
     */
    private var data: HandheldScannerComponentDataDTO? = null

    /**
     * Null until the first onBind, then created at most once.
     */
    private var scanner: Scanner<*>? = null

    private var eventToPost: ComponentPostedEventDTO? = null

    /**
     * When false, onScan drops reads instead of holding them for later.
     */
    private var enable = true

    init {
        layoutParams = LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT)
        orientation = VERTICAL
    }

    override fun <D : HandheldScannerComponentDTO> onBind(dto: D?) {
        data = dto?.data
        eventToPost = data?.eventToPost
        // Later binds refresh data and eventToPost but leave the existing scanner and its
        // configuration untouched.
        if (scanner == null) {
            val handheld = ScannerSelectorKt.getHandheldView(this, context, data?.supportedHandhelds)
            scanner = when {
                handheld != null -> {
                    // Handheld views receive the whole data object, while the camera path below
                    // only gets decodeFormats.
                    handheld.configure(data, this)
                    addView(handheld)
                    handheld
                }
                else -> {
                    val scanner = CameraScanner(context)
                    scanner.configure(data?.decodeFormats, this)
                    addView(scanner)
                    scanner
                }
            }
        }
    }

    override fun onScan(value: String) {
        if (enable) {
            // Any value that parses as a Long counts as a bar code and everything else as QR:
            // "7791234567890" gives BAR_CODE, "ABC-12" gives QR, and "-42" also gives BAR_CODE.
            val scannedEvent = ScannedEvent(value, if (value.toLongOrNull() != null) ScannedEvent.FormatType.BAR_CODE else ScannedEvent.FormatType.QR)
            // The bound event value is attached only when the bound event's type is "on_scan";
            // otherwise eventValue is left unset.
            if (eventToPost?.type == ON_SCAN_DTO_EVENT_TYPE) {
                scannedEvent.eventValue = eventToPost?.value
            }

            // Dispatch is queued on this view's message queue, so it runs on the UI thread after
            // onScan returns.
            post(Runnable {
                dispatchScannedEvent(scannedEvent)
            })

        }
    }

    override fun onCreate(savedInstance: Bundle?) {
        scanner?.onCreate(savedInstance)
    }

    override fun onStart() {
        scanner?.onStart()
    }

    override fun onResume() {
        scanner?.onResume()
    }

    override fun onPause() {
        scanner?.onPause()
    }

    override fun onStop() {
        scanner?.onStop()
    }

    override fun onDestroy() {
        scanner?.onDestroy()
    }

    override fun onSaveInstanceState(outState: Bundle?) {
        scanner?.onSaveInstanceState(outState)
    }

    override fun onRestoreInstanceState(savedInstanceState: Bundle?) {
        scanner?.onRestoreInstanceState(savedInstanceState)
    }

    override fun onLowMemory() {
        scanner?.onLowMemory()
    }

    companion object {
        const val ON_SCAN_DTO_EVENT_TYPE = "on_scan"

        @JvmStatic
        private fun dispatchScannedEvent(scannedEvent: ScannedEvent) {
            DispatcherLegacyFlowHelper.onScannedEvent(scannedEvent)
        }
    }

    override fun setEnable(enabled: Boolean) {
        enable = enabled
    }

    /**
     * Only the camera scanner has a hint, so with a handheld view this does nothing.
     */
    override fun selectScanHint() {
        (scanner as? CameraScanner)?.onScanHint()
    }
}
