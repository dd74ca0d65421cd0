/*
 * Describes a switch brick: its label texts, horizontal and vertical alignment, disabled and
 * checked flags, and the FloxEvent lists tied to the checked and unchecked states. Two nested
 * enums bound the alignment values. As in the card data, equals, hashCode and toString are written
 * by hand over the same nine properties in order, so any new property must be added to all three.
 */
package com.quanerex.android.xprod_flox_components.core.framework.flox.bricks.andesSwitchView.data

import com.quanerex.android.commons.serialization.annotations.Model
import com.quanerex.android.flox.engine.flox_models.FloxEvent
import com.quanerex.android.xprod_flox_components.core.framework.flox.common.BaseData

/**
 * textChecked and textUnchecked default to the text argument, since default expressions may read
 * earlier parameters. AndesSwitchViewData(text = "On") gives both "On", while an explicit null
 * passed for either stays null.
 */
@Model
data class AndesSwitchViewData(
    val text: String? = null,
    val textChecked: String? = text,
    val textUnchecked: String? = text,
    val align: SwitchAlign? = null,
    val disabled: Boolean? = null,
    val checked: Boolean? = null,
    val verticalAlign: SwitchVerticalAlign? = null,
    val onChecked: List<FloxEvent<*>>? = null,
    val onUnchecked: List<FloxEvent<*>>? = null,
) : BaseData<AndesSwitchViewData>() {

    @Model
    enum class SwitchAlign {
        LEFT,
        RIGHT,

    }

    @Model
    enum class SwitchVerticalAlign {
        TOP,
        CENTER,

    }

    companion object {

        const val UI_TYPE = "xprodfe_switch"
    }

    /**
     * Enum fields compare by identity and Booleans by value. A null on only one side makes the
     * instances unequal.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is AndesSwitchViewData) return false

        val arcBiteCardData = other as AndesSwitchViewData?
        if (text != arcBiteCardData!!.text) return false
        if (textChecked != arcBiteCardData.textChecked) return false
        if (textUnchecked != arcBiteCardData.textUnchecked) return false
        if (align != arcBiteCardData.align) return false
        if (disabled != arcBiteCardData.disabled) return false
        if (checked != arcBiteCardData.checked) return false
        if (verticalAlign != arcBiteCardData.verticalAlign) return false
        if (onChecked != arcBiteCardData.onChecked) return false
        if (onUnchecked != arcBiteCardData.onUnchecked) return false

        return true
    }

    /**
     * Uses the same field order as equals, with 0 for null. disabled and checked add Boolean
     * hashes (1231 for true, 1237 for false). Enum values use identity hashes, so results can
     * differ between process runs.
     */
    override fun hashCode(): Int {
        var result = text?.hashCode() ?: 0
        result = 31 * result + (textChecked?.hashCode() ?: 0)
        result = 31 * result + (textUnchecked?.hashCode() ?: 0)
        result = 31 * result + (align?.hashCode() ?: 0)
        result = 31 * result + (disabled?.hashCode() ?: 0)
        result = 31 * result + (checked?.hashCode() ?: 0)
        result = 31 * result + (verticalAlign?.hashCode() ?: 0)
        result = 31 * result + (onChecked?.hashCode() ?: 0)
        result = 31 * result + (onUnchecked?.hashCode() ?: 0)
        return result
    }

    override fun toString(): String {
        val result = StringBuilder("AndesSwitchViewData(")
            .append("text=").append(text).append(", ")
            .append("textChecked=").append(textChecked).append(", ")
            .append("textUnchecked=").append(textUnchecked).append(", ")
            .append("align=").append(align).append(", ")
            .append("disabled=").append(disabled).append(", ")
            .append("checked=").append(checked).append(", ")
            .append("verticalAlign=").append(verticalAlign).append(", ")
            .append("onChecked=").append(onChecked).append(", ")
            .append("onUnchecked=").append(onUnchecked)
            .append(")")
            .toString()

        return result
    }
}
