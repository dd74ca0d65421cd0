/*
 * Holds the data for a scanned-items list component: error, success and header labels, an optional
 * header object, the list rows, the scanned values, an optional paragraph row for dynamic items,
 * event maps, a list-specific style and the output name. values, scanValues, observedEvents,
 * postableEvents, style and output have no defaults and must be passed, though all but output may
 * be null. Its ui type lives in the UI_TYPE constant, which the class annotation reads. equals,
 * hashCode and toString are hand-written over all eleven constructor properties.
 */
package com.tortadex.pickup.model.component

import com.tortadex.delta_components.model.ComponentType
import com.tortadex.delta_components.model.component.OutputComponent
import com.tortadex.delta_components.model.component.base.ComponentDataProtocol
import com.tortadex.delta_components.model.component.list.ListRow
import com.tortadex.delta_components.model.component.list.ParagraphRowData
import com.quanerex.android.commons.serialization.annotations.Model

@Model
@ComponentType(uiType = ScannedListComponentData.UI_TYPE)
class ScannedListComponentData(
    val errorLabel: String? = null,
    val successLabel: String? = null,
    val headerLabel: String? = null,
    val header: ScanListHeader? = null,
    val values: List<ListRow>?,
    val scanValues: List<String?>?,
    val dynamicItemData: ParagraphRowData? = null,
    override val observedEvents: Map<String, Map<String, Any>>?,
    override val postableEvents: Map<String, String>?,
    override val style: ScannedListComponentStyle?,
    override val output: String,
) : ComponentDataProtocol, OutputComponent {

    companion object {
        /**
         * Must stay a const val because it is used as an annotation argument, and Kotlin requires
         * that to be a compile-time constant.
         */
        const val UI_TYPE = "list_scanned_bottom_component"
        const val EVENT_ON_EXPAND = "ON_EXPAND"
        const val EVENT_ON_COLLAPSE = "ON_COLLAPSE"
    }

    /**
     * Returns style unchanged, typed as ScannedListComponentStyle.
     */
    val listStyle
        get() = style

    override fun toString(): String {
        return "ScannedListComponentData(errorLabel=$errorLabel, successLabel=$successLabel, headerLabel=$headerLabel, header=$header, values=$values, scanValues=$scanValues, dynamicItemData=$dynamicItemData, observedEvents=$observedEvents, postableEvents=$postableEvents, style=$style, output=$output)"
    }

    /**
     * scanValues may hold null entries; List.equals treats two nulls at the same position as
     * equal, and the order of rows and values matters.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is ScannedListComponentData) return false

        if (errorLabel != other.errorLabel) return false
        if (successLabel != other.successLabel) return false
        if (headerLabel != other.headerLabel) return false
        if (header != other.header) return false
        if (values != other.values) return false
        if (scanValues != other.scanValues) return false
        if (dynamicItemData != other.dynamicItemData) return false
        if (observedEvents != other.observedEvents) return false
        if (postableEvents != other.postableEvents) return false
        if (style != other.style) return false
        if (output != other.output) return false

        return true
    }

    /**
     * Uses the same 31-multiplier fold in the order equals checks the properties; output is
     * non-null and is hashed without a null fallback.
     */
    override fun hashCode(): Int {
        var result = errorLabel?.hashCode() ?: 0
        result = 31 * result + (successLabel?.hashCode() ?: 0)
        result = 31 * result + (headerLabel?.hashCode() ?: 0)
        result = 31 * result + (header?.hashCode() ?: 0)
        result = 31 * result + (values?.hashCode() ?: 0)
        result = 31 * result + (scanValues?.hashCode() ?: 0)
        result = 31 * result + (dynamicItemData?.hashCode() ?: 0)
        result = 31 * result + (observedEvents?.hashCode() ?: 0)
        result = 31 * result + (postableEvents?.hashCode() ?: 0)
        result = 31 * result + (style?.hashCode() ?: 0)
        result = 31 * result + output.hashCode()
        return result
    }
}
