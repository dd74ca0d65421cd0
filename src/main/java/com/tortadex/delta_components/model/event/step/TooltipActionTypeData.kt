/*
 * Models a tooltip's actions as a sealed hierarchy chosen by the type property. The annotations
 * declare MAIN_BUTTON, BUTTONS and LINK as the subtype names and TooltipDefaultData as the default
 * implementation. Each subclass passes its own type string to the base constructor.
 */
package com.tortadex.delta_components.model.event.step

import com.quanerex.android.commons.serialization.annotations.Model
import com.quanerex.android.commons.serialization.annotations.SubType
import com.quanerex.android.commons.serialization.annotations.SubTypes
import com.quanerex.android.commons.serialization.annotations.TypeInfo

@Model
@TypeInfo(property = "type", defaultImpl = TooltipActionTypeData.TooltipDefaultData::class)
@SubTypes(
    SubType(name = "MAIN_BUTTON", value = TooltipActionTypeData.TooltipMainButtonActionData::class),
    SubType(name = "BUTTONS", value = TooltipActionTypeData.TooltipButtonsActionData::class),
    SubType(name = "LINK", value = TooltipActionTypeData.TooltipLinkActionData::class)
)
sealed class TooltipActionTypeData(val type: String) {

    /**
     * Carries no labels, and its type value is the literal string type rather than any of the
     * declared subtype names.
     */
    class TooltipDefaultData : TooltipActionTypeData("type")

    data class TooltipMainButtonActionData(
        val mainButtonText: TooltipActionData
    ) : TooltipActionTypeData("MAIN_BUTTON")

    /**
     * Has a main label and a secondary label; the ButtonHierarchy value is tied to the secondary
     * button only.
     */
    data class TooltipButtonsActionData(
        val mainButtonText: TooltipActionData,
        val secondaryButtonText: TooltipActionData,
        val secondaryButtonHierarchy: ButtonHierarchy
    ) : TooltipActionTypeData("BUTTONS")

    data class TooltipLinkActionData(
        val linkText: TooltipActionData,
    ) : TooltipActionTypeData("LINK")
}
