/*
 * Holds the style of an aspirational item: a hierarchy and a type, next to the four shared style
 * properties of color, spacing, background and outer spacing. Every one is optional. equals,
 * hashCode and toString cover all six properties, so styles built from the same values are equal,
 * and the owning component's comparison of styles works by content.
 */
package com.tortadex.loyalty.model

import com.tortadex.delta_components.model.component.ComponentSpacing
import com.tortadex.delta_components.model.component.base.ComponentBackground
import com.tortadex.delta_components.model.component.base.ComponentStyleProtocol
import com.quanerex.android.commons.serialization.annotations.Model

@Model
class ItemAspirationalComponentStyle (
    val hierarchy: MetricStatusHierarchy? = null,
    val type: MetricStatusType? = null,
    override val backgroundColor: String? = null,
    override val spacing: ComponentSpacing? = null,
    override val background: ComponentBackground? = null,
    override val outerSpacing: ComponentSpacing? = null
) : ComponentStyleProtocol {

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is ItemAspirationalComponentStyle) return false

        // hierarchy and type compare with their own equals, so their value semantics decide when
        // two styles match.
        if (hierarchy != other.hierarchy) return false
        if (type != other.type) return false
        if (backgroundColor != other.backgroundColor) return false
        if (spacing != other.spacing) return false
        if (background != other.background) return false
        if (outerSpacing != other.outerSpacing) return false

        return true
    }

    override fun hashCode(): Int {
        // Starts from hierarchy, or 0 if it is null, then multiplies by 31 before adding each
        // later property, so the same values placed in swapped slots usually hash differently.
        var result = hierarchy?.hashCode() ?: 0
        result = 31 * result + (type?.hashCode() ?: 0)
        result = 31 * result + (backgroundColor?.hashCode() ?: 0)
        result = 31 * result + (spacing?.hashCode() ?: 0)
        result = 31 * result + (background?.hashCode() ?: 0)
        result = 31 * result + (outerSpacing?.hashCode() ?: 0)
        return result
    }

    override fun toString(): String {
        return "ItemAspirationalComponentStyle(hierarchy=$hierarchy, type=$type, " +
                "backgroundColor=$backgroundColor, spacing=$spacing, " +
                "background=$background, outerSpacing=$outerSpacing)"
    }

}
