/*
 * Describes one aspirational loyalty item: optional title and category texts, an icon, a status
 * string, two display flags, event maps and a style. Every constructor parameter defaults to null,
 * so any subset can be given. equals, hashCode and toString are written by hand over all nine
 * properties in declaration order, which keeps value equality and hashing consistent with each
 * other.
 */
package com.tortadex.loyalty.model

import com.tortadex.delta_components.model.ComponentType
import com.tortadex.delta_components.model.component.StyleableText
import com.tortadex.delta_components.model.component.base.ComponentDataProtocol
import com.tortadex.delta_components.model.component.list.RowType
import com.quanerex.android.commons.serialization.annotations.Model

/**
 * The class carries two separate UI type strings, one under ComponentType and one under RowType.
 */
@ComponentType(uiType = "loyalty_item_aspirational")
@RowType(uiType = "loyalty_aspirational_row")
@Model
class ItemAspirationalComponent(
    val title: StyleableText? = null,
    val category: StyleableText? = null,
    val icon: Icon? = null,
    val roundIcon: Boolean? = null,
    val status: String? = null,
    val pillIcon: Boolean? = null,
    override val observedEvents: Map<String, Map<String, Any?>>? = null,
    override val postableEvents: Map<String, String>? = null,
    override val style: ItemAspirationalComponentStyle? = null,
) : ComponentDataProtocol {

    companion object {
        const val EVENT_ON_CLICK = "ON_CLICK"
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is ItemAspirationalComponent) return false

        if (title != other.title) return false
        if (category != other.category) return false
        if (icon != other.icon) return false
        // roundIcon and pillIcon are nullable flags, so null, false and true count as three
        // distinct values here.
        if (roundIcon != other.roundIcon) return false
        if (status != other.status) return false
        if (pillIcon != other.pillIcon) return false
        if (observedEvents != other.observedEvents) return false
        if (postableEvents != other.postableEvents) return false
        if (style != other.style) return false

        return true
    }

    override fun hashCode(): Int {
        var result = title?.hashCode() ?: 0
        result = 31 * result + (category?.hashCode() ?: 0)
        result = 31 * result + (icon?.hashCode() ?: 0)
        // Under the JVM Boolean hash, a true flag adds 1231 and a false one adds 1237, while null
        // adds 0, so the three states feed different values into the hash.
        result = 31 * result + (roundIcon?.hashCode() ?: 0)
        result = 31 * result + (status?.hashCode() ?: 0)
        result = 31 * result + (pillIcon?.hashCode() ?: 0)
        result = 31 * result + (observedEvents?.hashCode() ?: 0)
        result = 31 * result + (postableEvents?.hashCode() ?: 0)
        result = 31 * result + (style?.hashCode() ?: 0)
        return result
    }

    override fun toString(): String {
        return "ItemAspirationalComponent(title=$title, category=$category, icon=$icon, " +
                "roundIcon=$roundIcon, status=$status, pillIcon=$pillIcon, " +
                "observedEvents=$observedEvents, postableEvents=$postableEvents, " +
                "style=$style)"
    }

}
