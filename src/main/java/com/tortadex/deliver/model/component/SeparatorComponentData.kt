/*
 * Holds a separator's optional color and its required style, with hand-written equals, hashCode
 * and toString over both fields.
 */
package com.tortadex.deliver.model.component

import com.quanerex.android.commons.serialization.annotations.Model

@Model
class SeparatorComponentData(
    val color: String? = null,
    val style: SeparatorComponentStyle,
) {
    override fun toString(): String {
        return "SeparatorComponentData(color=$color, style=$style)"
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is SeparatorComponentData) return false

        if (color != other.color) return false
        if (style != other.style) return false

        return true
    }

    /**
     * A null color starts the result at 0, so a colorless separator hashes to exactly its style's
     * hash.
     */
    override fun hashCode(): Int {
        var result = color?.hashCode() ?: 0
        result = 31 * result + style.hashCode()
        return result
    }
}
