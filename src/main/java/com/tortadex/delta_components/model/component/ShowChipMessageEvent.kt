/*
 * Defines a SHOW_CHIP_MESSAGE scanner event carrying a message, a torch-button flag and an
 * optional click event name.
 */
package com.tortadex.delta_components.model.component

import com.tortadex.delta_components.model.event.ComponentEventType
import com.quanerex.android.commons.serialization.annotations.Model

/**
 * The id is always passed as null to ScannerEvent.
 */
@ComponentEventType(eventType = "SHOW_CHIP_MESSAGE")
@Model
data class ShowChipMessageEvent(
    val message: String,
    val showTorchButton: Boolean,
    val onClickEvent: String? = null
) : ScannerEvent(eventType = "SHOW_CHIP_MESSAGE", id = null)
