/*
 * Carries the configuration of a handheld scanner component: an optional image and title, the
 * handhelds and decode formats it supports, scan validation rules, a legacy flag, event maps, the
 * output name and a style. Only output has no default, and style must still be passed even though
 * it is nullable. The class annotation tags it with the ui type handheld_scanner_component.
 * toString, equals and hashCode are written by hand over the same eleven constructor properties,
 * so a new property has to be added to all three.
 */
package com.tortadex.pickup.model.component

import com.tortadex.delta_components.model.ComponentType
import com.tortadex.delta_components.model.component.OutputComponent
import com.tortadex.delta_components.model.component.ScannerFormats
import com.tortadex.delta_components.model.component.ValidateScan
import com.tortadex.delta_components.model.component.base.ComponentDataProtocol
import com.tortadex.delta_components.model.component.base.ComponentStyle
import com.quanerex.android.commons.serialization.annotations.Model

@Model
@ComponentType(uiType = "handheld_scanner_component")
class HandheldScannerComponentData(
    val imageId: String? = null,
    val title: String? = null,
    val supportedHandhelds: List<HandheldType>? = null,
    val decodeFormat: List<ScannerFormats>? = null,
    val validateScan: List<ValidateScan>? = null,
    val validations: List<Map<String, Any>>? = null,
    val legacy: Boolean = false,
    override val postableEvents: Map<String, String>? = null,
    override val observedEvents: Map<String, Map<String, Any>>? = null,
    override val output: String,
    override val style: ComponentStyle?,
) : ComponentDataProtocol, OutputComponent {

    /**
     * Event names this component declares; the value of each constant matches its own name.
     */
    companion object {
        const val EVENT_ON_SCAN = "ON_SCAN"
        const val EVENT_ON_SCAN_QR_INVALID = "ON_SCAN_QR_INVALID"
        const val EVENT_ON_SCAN_BARCODE_INVALID = "ON_SCAN_BARCODE_INVALID"
        const val EVENT_ON_SCAN_VALIDATION_FAILURE = "ON_SCAN_VALIDATION_FAILURE"
    }

    override fun toString(): String = "HandheldScannerComponentData(imageId=$imageId," +
        " title=$title, supportedHandhelds=$supportedHandhelds, decodeFormat=$decodeFormat," +
        " validateScan=$validateScan, validations=$validations, legacy=$legacy," +
        " postableEvents=$postableEvents, observedEvents=$observedEvents, output=$output," +
        " style=$style)"

    /**
     * Compares property by property; lists and maps compare element by element, and list order
     * matters, so the same formats in another order make two instances unequal.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is HandheldScannerComponentData) return false

        if (imageId != other.imageId) return false
        if (title != other.title) return false
        if (supportedHandhelds != other.supportedHandhelds) return false
        if (decodeFormat != other.decodeFormat) return false
        if (validateScan != other.validateScan) return false
        if (validations != other.validations) return false
        if (legacy != other.legacy) return false
        if (postableEvents != other.postableEvents) return false
        if (observedEvents != other.observedEvents) return false
        if (output != other.output) return false
        if (style != other.style) return false

        return true
    }

    /**
     * Folds each property in declaration order with the multiplier 31, using 0 for null and 1 or 0
     * for legacy, and lets Int overflow wrap. With every nullable field null, legacy false and
     * output "x", the running value stays 0 until output gives 120, and style then gives 31 * 120
     * = 3720.
     */
    override fun hashCode(): Int {
        var result = imageId?.hashCode() ?: 0
        result = 31 * result + (title?.hashCode() ?: 0)
        result = 31 * result + (supportedHandhelds?.hashCode() ?: 0)
        result = 31 * result + (decodeFormat?.hashCode() ?: 0)
        result = 31 * result + (validateScan?.hashCode() ?: 0)
        result = 31 * result + (validations?.hashCode() ?: 0)
        result = 31 * result + (if (legacy) 1 else 0)
        result = 31 * result + (postableEvents?.hashCode() ?: 0)
        result = 31 * result + (observedEvents?.hashCode() ?: 0)
        result = 31 * result + output.hashCode()
        result = 31 * result + (style?.hashCode() ?: 0)
        return result
    }
}
