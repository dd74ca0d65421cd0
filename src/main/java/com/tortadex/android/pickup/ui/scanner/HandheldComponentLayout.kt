/*
 * Hosts one scanner view inside a full-size vertical LinearLayout and turns its raw scan strings
 * into component events. onBind reads event ids and validation rules from the bound data and, on
 * the first bind only, picks a scanner: a matching operational handheld, otherwise an ML camera
 * view or a plain camera scanner. Scanner implementations call back into processScan, which checks
 * the value against the QR or barcode rules, posts an invalid-scan event or the ON_SCAN event, and
 * records the last accepted value. Lifecycle callbacks are forwarded to whichever scanner view was
 * added.
 */
package com.tortadex.android.pickup.ui.scanner

import android.content.Context
import android.os.Build
import android.util.AttributeSet
import android.view.ViewGroup
import android.widget.LinearLayout
import androidx.camera.core.processing.i
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleObserver
import androidx.lifecycle.OnLifecycleEvent
import androidx.lifecycle.findViewTreeLifecycleOwner
import com.google.gson.JsonSyntaxException
import com.google.gson.reflect.TypeToken
import com.tortadex.android.components.ui.ComponentBinder
import com.tortadex.android.components.ui.ComponentConfiguration
import com.tortadex.android.components.ui.EventTrigger2
import com.tortadex.android.components.ui.EventTriggerListener
import com.tortadex.android.components.ui.ValidationRegistry
import com.tortadex.android.components.ui.component.Validatable
import com.tortadex.android.pickup.ui.scanner.implementation.BaseHandheldLayout
import com.tortadex.android.pickup.ui.scanner.implementation.CameraScanner
import com.tortadex.android.pickup.ui.scanner.implementation.CilicoScanner
import com.tortadex.android.pickup.ui.scanner.implementation.CipherLabScanner
import com.tortadex.android.pickup.ui.scanner.implementation.ScannerComponentView
import com.tortadex.android.pickup.ui.scanner.implementation.ZebraScanner
import com.quanerex.android.commons.serialization.GsonParser
import com.tortadex.delta_components.model.component.MLScannerComponentData
import com.tortadex.delta_components.model.component.ValidateScan
import com.tortadex.pickup.model.component.HandheldScannerComponentData
import com.tortadex.pickup.model.component.HandheldType
import java.lang.ref.WeakReference

@ComponentConfiguration(
    dataType = HandheldScannerComponentData::class,
    uiType = "handheld_scanner_component"
)
class HandheldComponentLayout : LinearLayout, LifecycleObserver, ScannerCallback,
    ComponentBinder<HandheldScannerComponentData>, Validatable {


    /**
     * Event id posted for every accepted scan; when null, accepted scans are only recorded in
     * lastScannedValue.
     */
    private var scanEventId: String? = null
    /**
     * Set only after a scan passes validation while the component is enabled.
     */
    var lastScannedValue: String? = null
    internal var componentId: String? = null
    /**
     * Null turns off all QR and barcode checks in processScan.
     */
    internal var validations: List<ValidateScan>? = null
    internal var invalidQRScanEventId: String? = null
    internal var invalidBarcodeScanEventId: String? = null
    /**
     * Held weakly, so triggers are silently skipped once the listener is no longer reachable.
     */
    internal var eventListener: WeakReference<EventTriggerListener>? = null
    /**
     * Changed through setEnable; while false, processScan drops every value.
     */
    private var enabled = true
    /**
     * Created once in the first onBind and kept for later binds; it is also the target of
     * lifecycle forwarding.
     */
    private var scannerView: ConstraintLayout? = null

    constructor(context: Context) : this(context, null)
    constructor(context: Context, attrs: AttributeSet?) : this(context, attrs, 0)
    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int)
            : super(context, attrs, defStyleAttr) {
        layoutParams = LayoutParams(
            ViewGroup.LayoutParams.MATCH_PARENT,
            ViewGroup.LayoutParams.MATCH_PARENT)
        orientation = VERTICAL
    }

    override fun onBind(
        id: String,
        data: HandheldScannerComponentData,
        triggerListener: EventTriggerListener,
    ) {
        // Event ids are looked up in postableEvents; a missing key leaves the id null and that
        // event is never posted.
        scanEventId = data.postableEvents?.get("ON_SCAN") as String?
        this.eventListener = WeakReference(triggerListener)
        // Null when no registry has been set, which makes isValid report true.
        activeValidators = validatorsManager?.parseValidations(data.validations) as ArrayList<Validatable>?
        this.componentId = id
        this.validations = data.validateScan
        this.invalidQRScanEventId = data.postableEvents?.get("ON_SCAN_QR_INVALID") as String?
        this.invalidBarcodeScanEventId = data.postableEvents?.get("ON_SCAN_BARCODE_INVALID") as String?
        if (scannerView == null) {
            // Only the first bind builds a scanner; later binds change rules and ids but keep the
            // existing view and its configuration.
            val handheldScanner = getHandheldScanner(data.supportedHandhelds, context)
            val scanner: ConstraintLayout = if (handheldScanner != null) {
                handheldScanner.bindData(data, this)
                handheldScanner
            } else if (!data.legacy) {
                // Non-legacy data prefers the ML scanner view, which needs a lifecycle owner from
                // the view tree; if none is attached yet, the camera scanner is used instead.
                findViewTreeLifecycleOwner()?.let { lifecycleOwner ->
                    ScannerComponentView(context, lifecycleOwner).also {
                        it.configure(MLScannerComponentData(decodeFormat = data.decodeFormat), this)
                    }
                } ?: getCameraScanner(context, data)
            } else getCameraScanner(context, data)
            addView(scanner)
            scannerView = scanner
        }
    }

    // Returns the first configured handheld that matches this device and is operational.
    private fun getHandheldScanner(handhelds: List<HandheldType>?, context: Context): BaseHandheldLayout? {
        // Entries are tried in list order and the first operational one wins; a null or empty
        // models list matches any device model.
        handhelds?.forEach { handheld ->
            if (!handheld.models.isNullOrEmpty() && !handheld.models!!.contains(Build.MODEL)) return@forEach
            // A zebra entry only yields a scanner when the manufacturer string starts,
            // case-sensitively, with one of the two names; unknown types yield null and are
            // skipped.
            val scanner: BaseHandheldLayout? = when (handheld.type) {
                "zebra" -> if (Build.MANUFACTURER.startsWith("Zebra Technologies", false) ||
                    Build.MANUFACTURER.startsWith("Motorola Solutions", false)
                ) ZebraScanner(context) else null
                "cipher_lab" -> CipherLabScanner(context)
                "cilico" -> CilicoScanner(context)
                else -> null
            }
            if (scanner != null && scanner.isOperational()) return scanner
            // A scanner that was built but is not operational is destroyed before the next entry
            // is tried, so only the returned one stays alive.
            scanner?.onDestroy()
        }
        return null
    }

    private fun getCameraScanner(context: Context, data: HandheldScannerComponentData): CameraScanner {
        val scanner = CameraScanner(context)
        // Passes this layout as the callback so decoded values reach processScan.
        scanner.configureFormats(data.decodeFormat, this)
        return scanner
    }

    override fun getType(): Class<HandheldScannerComponentData> {
        return HandheldScannerComponentData::class.java
    }

    private var validatorsManager: ValidationRegistry? = null

    override fun setValidatorsManager(registry: ValidationRegistry?) {
        validatorsManager = registry
    }
    private var activeValidators: ArrayList<Validatable>? = null

    /**
     * With no active validators the component counts as valid; otherwise it is valid only when the
     * registry finds no error.
     */
    override fun isValid(): Boolean {
        return activeValidators?.let {
            !(validatorsManager?.findError(this, it) != null)
        } ?: true
    }

    /**
     * These handlers forward events to the scanner view, which must implement ScannerLifecycle;
     * before a view exists they do nothing.
     */
    @OnLifecycleEvent(Lifecycle.Event.ON_DESTROY)
    fun onDestroy() {
        (scannerView as ScannerLifecycle?)?.onDestroy()
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_PAUSE)
    fun onPause() {
        (scannerView as ScannerLifecycle?)?.onPause()
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_RESUME)
    fun onResume() {
        (scannerView as ScannerLifecycle?)?.onResume()
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_START)
    fun onStart() {
        (scannerView as ScannerLifecycle?)?.onStart()
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_STOP)
    fun onStop() {
        (scannerView as ScannerLifecycle?)?.onStop()
    }

    override fun processScan(value: String) {
        if (!enabled) return
        // Validation runs only when validateScan was bound; a value that fails and posts an
        // invalid event returns before the ON_SCAN path.
        validations?.let {
            var invalid = false
            // A value that parses as a JSON object of strings is treated as a QR payload; anything
            // that fails to parse falls through to the barcode check.
            val qrValues = try {
                val type = object : TypeToken<Map<String, String>>() {}.type
                GsonParser.getInstance().fromJson<Map<String?, String?>>(value, type)
            } catch (e: JsonSyntaxException) {
                null
            }
            if (qrValues != null) {
                val type = it.firstOrNull { validation -> validation.type == "QR_TYPE" }
                if (type is ValidateScan.ValidateScanQR) {
                    // Valid when at least one required key set is fully present: keys {id, sku}
                    // pass against sets [[id, lot], [sku]] through the second set, and an empty
                    // object never passes.
                    val validQrLocal = qrValues.isNotEmpty() && type.necessaryQrKeys.any { necessaryQr ->
                        qrValues.keys.containsAll(necessaryQr)
                    }
                    if (!validQrLocal) {
                        // If no invalid-QR event id is bound, the failed check is ignored and the
                        // scan continues as accepted.
                        invalidQRScanEventId?.let { eventId ->
                            eventListener?.get()?.trigger(
                                EventTrigger2(componentId.orEmpty(), eventId, i.y("SCAN_DATA", value))
                            )
                            invalid = true
                        }
                    }
                }
            } else if (Regex("^[0-9A-Z\\-\\. $/\\+\\%]+$").matches(value)) {
                // Content in the Code 39 character set is handled as a barcode
                val type = it.firstOrNull { validation -> validation.type == "BARCODE_TYPE" }
                if (type is ValidateScan.ValidateScanBarcode) {
                    // minLong is an inclusive minimum length: with minLong 8, ABC-12 (6 chars)
                    // fails and posts the invalid-barcode event.
                    val validBar = value.length >= type.minLong
                    if (!validBar) {
                        // As with QR, a missing invalid-barcode event id lets a too-short barcode
                        // through as accepted.
                        invalidBarcodeScanEventId?.let { eventId ->
                            eventListener?.get()?.trigger(
                                EventTrigger2(componentId.orEmpty(), eventId, i.y("SCAN_DATA", value))
                            )
                            invalid = true
                        }
                    }
                }
            } else {
                // Values that are neither JSON nor in the barcode character set, such as lowercase
                // text, are always rejected, and the invalid-QR event is posted if its id is
                // bound.
                invalidQRScanEventId?.let { eventId ->
                    eventListener?.get()?.trigger(
                        EventTrigger2(componentId.orEmpty(), eventId, i.y("SCAN_DATA", value))
                    )
                }
                invalid = true
            }
            if (invalid) return
        }
        (scannerView as? CameraScanner)?.onScanHint()
        (scannerView as? CilicoScanner)?.soundManager?.playBeep()
        // Reached only for accepted scans, after the camera hint or Cilico beep feedback for those
        // scanner types.
        lastScannedValue = value
        scanEventId?.let { eventId ->
            eventListener?.get()?.trigger(
                EventTrigger2(componentId.orEmpty(), eventId, i.y("SCAN_DATA", value))
            )
        }
    }

    /**
     * Disabling does not pause the scanner view; it only makes processScan ignore incoming values.
     */
    fun setEnable(isEnabled: Boolean) {
        enabled = isEnabled
    }
}
