package com.tortadex.delta_components.model.component

import com.tortadex.delta_components.model.event.ComponentEvent
import com.quanerex.android.commons.serialization.annotations.Model

/**
 * Base of the scanner's component events, which are written in both Kotlin and Java.
 */
@Model
abstract class ScannerEvent(
    eventType: String,
    id: String?
) : ComponentEvent(eventType)
