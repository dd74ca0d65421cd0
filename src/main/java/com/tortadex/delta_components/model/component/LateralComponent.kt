/*
 * Models a small side element as a sealed set of variants that the serializer picks by the "type"
 * property. Each JsonSubType name maps to one nested class, and that class passes the same literal
 * to the base constructor. Because of this, the type field read back from an object always equals
 * the name used to choose it.
 */
package com.tortadex.delta_components.model.component

import com.quanerex.android.commons.serialization.annotations.Model
import com.quanerex.android.commons.serialization.annotations.JsonSubType
import com.quanerex.android.commons.serialization.annotations.JsonSubTypes
import com.quanerex.android.commons.serialization.annotations.JsonTypeInfo

@Model
@JsonTypeInfo(defaultImpl = LateralComponent::class, property = "type")
@JsonSubTypes(
    value = [
        JsonSubType(name = "IMAGE", value = LateralComponent.ImageComponent::class),
        JsonSubType(name = "TEXT", value = LateralComponent.TextComponent::class),
        JsonSubType(name = "VALIDATION", value = LateralComponent.ValidationComponent::class),
        JsonSubType(name = "ACTION", value = LateralComponent.ActionComponent::class)
    ]
)
sealed class LateralComponent(val type: String) {
    /**
     * Image variant: eventClick may be null, and color falls back to LIGHT_GREY when the input
     * leaves it out.
     */
    data class ImageComponent(
        val icon: String,
        val eventClick: String?,
        val color: IconColor = IconColor.LIGHT_GREY
    ) : LateralComponent("IMAGE") {
        enum class IconColor {
            LIGHT_GREY,
            DARK_GREY,
            SUCCESS,
            WARNING,
            ERROR,
            INFO
        }
    }

    data class TextComponent(val text: String) : LateralComponent("TEXT")

    data class ValidationComponent(
        val isValid: Boolean
    ) : LateralComponent("VALIDATION")

    /**
     * Unlike ImageComponent, this variant requires both a label and an eventClick, and neither may
     * be null.
     */
    data class ActionComponent(
        val text: String,
        val eventClick: String
    ) : LateralComponent("ACTION")
}
