/*
 * Holds the style of an image user component: an optional background color string, inner and outer
 * spacing and a background. All four default to null, so an empty constructor call is valid. Like
 * its component, it defines value equality and hashing over every property, so the component's own
 * equals and hashCode compare styles by content.
 */
package com.tortadex.loyalty.model

import com.tortadex.delta_components.model.component.ComponentSpacing
import com.tortadex.delta_components.model.component.base.ComponentBackground
import com.tortadex.delta_components.model.component.base.ComponentStyleProtocol
import com.quanerex.android.commons.serialization.annotations.Model

@Model

class ImageUserComponentStyle(
    override val backgroundColor: String? = null,
    override val spacing: ComponentSpacing? = null,
    override val background: ComponentBackground? = null,
    override val outerSpacing: ComponentSpacing? = null
) : ComponentStyleProtocol {

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is ImageUserComponentStyle) return false

        if (backgroundColor != other.backgroundColor) return false
        if (spacing != other.spacing) return false
        if (background != other.background) return false
        if (outerSpacing != other.outerSpacing) return false

        return true
    }

    /**
     * Starts from backgroundColor and folds in the rest with 31, counting null as 0, so a style
     * with every property null hashes to 0.
     */
    override fun hashCode(): Int {
        var result = backgroundColor?.hashCode() ?: 0
        result = 31 * result + (spacing?.hashCode() ?: 0)
        result = 31 * result + (background?.hashCode() ?: 0)
        result = 31 * result + (outerSpacing?.hashCode() ?: 0)
        return result
    }

    override fun toString(): String {
        return "ImageUserComponentStyle(backgroundColor=$backgroundColor, " +
                "spacing=$spacing, background=$background, " +
                "outerSpacing=$outerSpacing)"
    }

}
