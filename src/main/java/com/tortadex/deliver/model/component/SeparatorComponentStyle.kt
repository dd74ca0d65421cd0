/*
 * Styles a separator with an optional size plus the spacing, background colour, background and
 * outer spacing that ComponentStyleProtocol requires. The equals, hashCode and toString methods
 * are written by hand over these five properties.
 */
package com.tortadex.deliver.model.component

import com.tortadex.delta_components.model.component.ComponentSpacing
import com.tortadex.delta_components.model.component.SpacingValues
import com.tortadex.delta_components.model.component.base.ComponentBackground
import com.tortadex.delta_components.model.component.base.ComponentStyleProtocol
import com.quanerex.android.commons.serialization.annotations.Model

/**
 * Spacing and backgroundColor default to null, but background and outerSpacing have no default and
 * must always be passed, even when null.
 */
@Model
class SeparatorComponentStyle(
    val size: SpacingValues?,
    override val spacing: ComponentSpacing? = null,
    override val backgroundColor: String? = null,
    override val background: ComponentBackground?,
    override val outerSpacing: ComponentSpacing?,
) : ComponentStyleProtocol {
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is SeparatorComponentStyle) return false

        if (size !== other.size) return false
        if (spacing != other.spacing) return false
        if (backgroundColor != other.backgroundColor) return false
        if (background != other.background) return false
        if (outerSpacing != other.outerSpacing) return false

        return true
    }

    /**
     * Folds the five property hashes in declaration order with multiplier 31, using 0 for each
     * null, so a style whose properties are all null hashes to 0.
     */
    override fun hashCode(): Int {
        var result = size?.hashCode() ?: 0
        result = 31 * result + (spacing?.hashCode() ?: 0)
        result = 31 * result + (backgroundColor?.hashCode() ?: 0)
        result = 31 * result + (background?.hashCode() ?: 0)
        result = 31 * result + (outerSpacing?.hashCode() ?: 0)
        return result
    }

    override fun toString(): String {
        return "SeparatorComponentStyle(size=$size, spacing=$spacing, backgroundColor=$backgroundColor, background=$background, outerSpacing=$outerSpacing)"
    }
}
