package com.tortadex.delta_components.model.component

import com.tortadex.delta_components.model.ComponentType
import com.tortadex.delta_components.model.component.base.ComponentDataProtocol
import com.tortadex.delta_components.model.component.base.ComponentStyle
import com.tortadex.delta_components.model.component.states.ComponentState
import com.tortadex.delta_components.model.component.states.StatefulComponent
import com.quanerex.android.commons.serialization.annotations.Model

/**
 * Scanner component data representation
 *
 * @property output Map key in which scanner result will be set.
 * @property decodeFormat List of block decode formats [ScannerFormats].
 * @property validateScan List of block with field and format validation [ValidateScan].
 * @property validations List of block with regex validations [Map].
 * @property style Style defined for this component [ComponentStyle].
 * @property postableEvents Map of [ComponentEvent.kt]s who can be posted, key it is the id of the listener.
 * @property observedEvents Map of [ComponentEvent.kt]s who can be observed, key it is the id of the trigger.
 * @property initialState The initial [ComponentState] of this component.
 */
@ComponentType(uiType = "camera_scanner_component")
@Model
data class ScannerComponentData(
    val decodeFormat: List<ScannerFormats>? = null,
    val validateScan: List<ValidateScan>? = null,
    val validations: List<Map<String, *>>? = null,
    override val style: ComponentStyle? = null,
    override val postableEvents: Map<String, String>? = null,
    override val observedEvents: Map<String, Map<String, *>>? = null,
    override val output: String,
    override val initialState: ComponentState? = null
) : ComponentDataProtocol, OutputComponent, StatefulComponent {

    /**
     * These event names are plain compile-time strings, so renaming one changes the key that
     * anything posting or observing it must match.
     */
    companion object {
        /**
         * The scanner's general scan event name, kept apart from the two rejection names below.
         */
        const val EVENT_ON_SCAN = "ON_SCAN"
        /**
         * Invalid barcode and invalid QR are separate names, so each rejection can be handled on
         * its own.
         */
        const val EVENT_ON_SCAN_BARCODE_INVALID = "ON_SCAN_BARCODE_INVALID"
        const val EVENT_ON_SCAN_QR_INVALID = "ON_SCAN_QR_INVALID"
    }
}
