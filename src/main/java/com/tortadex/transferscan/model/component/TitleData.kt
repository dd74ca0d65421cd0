/*
 * Holds a styled title with optional right and left icon names, serializable through @Model.
 * Equality, hashing and the string form cover all three fields, so the header's equals can compare
 * titles by value.
 */
package com.tortadex.transferscan.model.component

import com.tortadex.delta_components.model.component.StyleableText
import com.quanerex.android.commons.serialization.annotations.Model

@Model
class TitleData(
    val styledText: StyleableText,
    val rightIconTitle: String? = null,
    val leftIconTitle: String? = null
) {
    override fun toString(): String {
        return "TitleData(styledText=$styledText, rightIconTitle=$rightIconTitle, leftIconTitle=$leftIconTitle)"
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is TitleData) return false

        if (styledText != other.styledText) return false
        if (rightIconTitle != other.rightIconTitle) return false
        if (leftIconTitle != other.leftIconTitle) return false

        return true
    }

    /**
     * A null icon title adds 0, so a title with neither icon hashes to styledText.hashCode() *
     * 961.
     */
    override fun hashCode(): Int {
        var result = styledText.hashCode()
        result = 31 * result + (rightIconTitle?.hashCode() ?: 0)
        result = 31 * result + (leftIconTitle?.hashCode() ?: 0)
        return result
    }
}
