package com.tortadex.delta_components.model.component

import com.tortadex.delta_components.model.event.ComponentEvent
import com.quanerex.android.commons.serialization.annotations.Model

/**
 * Sealed, so subclasses must sit in this module and package.
 */
@Model
sealed class ScannerEvent(
    eventType: String,
    id: String?
) : ComponentEvent(eventType)
