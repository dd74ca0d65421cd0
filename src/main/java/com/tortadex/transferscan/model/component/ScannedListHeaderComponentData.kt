/*
 * Models the header row of a scanned list as a serializable component, registered under the
 * "scanned_list_header" row type. It carries a required title, an optional alternate title and
 * subtitle, and the style and event maps that the component protocol requires. Equality, hashing
 * and the string form all cover the same six properties, so two headers built from the same data
 * compare equal.
 */
package com.tortadex.transferscan.model.component

import com.tortadex.delta_components.model.component.ParagraphComponentStyle
import com.tortadex.delta_components.model.component.StyleableText
import com.tortadex.delta_components.model.component.base.ComponentDataProtocol
import com.tortadex.delta_components.model.component.list.RowType
import com.quanerex.android.commons.serialization.annotations.Model

@Model
@RowType(uiType = "scanned_list_header")
class ScannedListHeaderComponentData(
    val title: TitleData,
    val tempTitle: TitleData? = null,
    val subtitle: StyleableText? = null,
    override val style: ParagraphComponentStyle? = null,
    override val postableEvents: Map<String, String>? = null,
    override val observedEvents: Map<String, Map<String, *>>? = null
) : ComponentDataProtocol {

    /**
     * Fixed string keys for one click event and three header statuses; nothing in this class reads
     * them.
     */
    companion object {
        const val EVENT_ON_CLICK = "ON_CLICK"

        const val STATUS_SHOW_SUBTITLE = "SHOW_SUBTITLE"
        const val STATUS_HIDE_SUBTITLE = "HIDE_SUBTITLE"
        const val STATUS_SWAP_TITLE = "SWAP_TITLE"
    }

    /**
     * Compares every property, including the nullable event maps by their entries; the is-check
     * also admits subclass instances.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is ScannedListHeaderComponentData) return false

        if (title != other.title) return false
        if (tempTitle != other.tempTitle) return false
        if (subtitle != other.subtitle) return false
        if (style != other.style) return false
        if (postableEvents != other.postableEvents) return false
        if (observedEvents != other.observedEvents) return false

        return true
    }

    /**
     * Folds the same six properties as equals, with each null counting as 0; with only title set,
     * the result is title.hashCode() times 31 to the fifth power, and any overflow wraps around.
     */
    override fun hashCode(): Int {
        var result = title.hashCode()
        result = 31 * result + (tempTitle?.hashCode() ?: 0)
        result = 31 * result + (subtitle?.hashCode() ?: 0)
        result = 31 * result + (style?.hashCode() ?: 0)
        result = 31 * result + (postableEvents?.hashCode() ?: 0)
        result = 31 * result + (observedEvents?.hashCode() ?: 0)
        return result
    }

    /**
     * Nested values such as TitleData print through their own toString.
     */
    override fun toString(): String {
        return "ScannedListHeaderComponentData(title=$title, tempTitle=$tempTitle, subtitle=$subtitle, style=$style, postableEvents=$postableEvents, observedEvents=$observedEvents)"
    }
}
