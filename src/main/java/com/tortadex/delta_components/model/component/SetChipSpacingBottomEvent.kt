/*
 * Defines a SET_CHIP_SPACING_BOTTOM scanner event that carries the chip's bottom spacing size,
 * which defaults to X_SMALL.
 */
package com.tortadex.delta_components.model.component

import com.tortadex.delta_components.model.event.ComponentEventType
import com.quanerex.android.commons.serialization.annotations.Model

/**
 * The same event type string appears in the annotation and in the superclass call, so both must
 * change together.
 */
@ComponentEventType(eventType = "SET_CHIP_SPACING_BOTTOM")
@Model
data class SetChipSpacingBottomEvent(
    val spacing: SpacingSize = SpacingSize.X_SMALL
) : ScannerEvent(eventType = "SET_CHIP_SPACING_BOTTOM", id = null) {

    @Model
    enum class SpacingSize {
        X_SMALL,
        SMALL,
        MEDIUM,
        LARGE,
        X_LARGE
    }
}
