/*
 * Holds the settings of a card brick: nullable text values plus two lists of FloxEvent actions,
 * all defaulting to null. The hand-written equals, hashCode and toString each walk the same nine
 * properties in declaration order, so two instances are equal exactly when every property matches,
 * and equal instances share a hash. These overrides are used in place of the ones a data class
 * would generate, so a new constructor property must be added to all three by hand.
 */
package com.quanerex.android.xprod_flox_components.core.framework.flox.bricks.andesCard.data

import com.quanerex.android.flox.engine.flox_models.FloxEvent
import com.quanerex.android.xprod_flox_components.core.framework.flox.common.BaseData

data class AndesCardData(
    val title: String? = null,
    val type: String? = null,
    val style: String? = null,
    val hierarchy: String? = null,
    val padding: String? = null,
    val bodyPadding: String? = null,
    val actionLinkTitle: String? = null,
    val cardAction: List<FloxEvent<*>>? = null,
    val actionLinkClicked: List<FloxEvent<*>>? = null,
) : BaseData<AndesCardData>() {

    companion object {}

    /**
     * Identity is checked first. After the type check, properties are compared with ==, so two
     * nulls match, strings compare by content, and the event lists compare element by element
     * through List.equals using FloxEvent's own equals.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is AndesCardData) return false

        val arcBiteCardData = other as AndesCardData?
        if (title != arcBiteCardData!!.title) return false
        if (type != arcBiteCardData.type) return false
        if (style != arcBiteCardData.style) return false
        if (hierarchy != arcBiteCardData.hierarchy) return false
        if (padding != arcBiteCardData.padding) return false
        if (bodyPadding != arcBiteCardData.bodyPadding) return false
        if (actionLinkTitle != arcBiteCardData.actionLinkTitle) return false
        if (cardAction != arcBiteCardData.cardAction) return false
        if (actionLinkClicked != arcBiteCardData.actionLinkClicked) return false

        return true
    }

    /**
     * Folds each property in with the 31-multiplier scheme, using 0 for null and letting Int
     * overflow wrap. An instance with every property null hashes to 0, and one with only
     * actionLinkClicked set hashes to that list's hash.
     */
    override fun hashCode(): Int {
        var result = title?.hashCode() ?: 0
        result = 31 * result + (type?.hashCode() ?: 0)
        result = 31 * result + (style?.hashCode() ?: 0)
        result = 31 * result + (hierarchy?.hashCode() ?: 0)
        result = 31 * result + (padding?.hashCode() ?: 0)
        result = 31 * result + (bodyPadding?.hashCode() ?: 0)
        result = 31 * result + (actionLinkTitle?.hashCode() ?: 0)
        result = 31 * result + (cardAction?.hashCode() ?: 0)
        result = 31 * result + (actionLinkClicked?.hashCode() ?: 0)
        return result
    }

    /**
     * Null properties print as the word null, because StringBuilder.append writes that for a null
     * reference.
     */
    override fun toString(): String {
        val result = StringBuilder("AndesCardData(")
            .append("title=").append(title).append(", ")
            .append("type=").append(type).append(", ")
            .append("style=").append(style).append(", ")
            .append("hierarchy=").append(hierarchy).append(", ")
            .append("padding=").append(padding).append(", ")
            .append("bodyPadding=").append(bodyPadding).append(", ")
            .append("actionLinkTitle=").append(actionLinkTitle).append(", ")
            .append("cardAction=").append(cardAction).append(", ")
            .append("actionLinkClicked=").append(actionLinkClicked)
            .append(")")
            .toString()

        return result
    }
}
