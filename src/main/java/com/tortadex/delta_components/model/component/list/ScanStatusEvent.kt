package com.tortadex.delta_components.model.component.list

import com.tortadex.delta_components.model.event.ComponentEvent
import com.tortadex.delta_components.model.event.ComponentEventType
import com.quanerex.android.commons.serialization.annotations.Model

/**
 * Event posted to enable / disable scanning.
 * @property isEnabled Whether scanning should be enabled or not.
 */
@ComponentEventType(eventType = "SCAN_STATUS")
@Model
data class ScanStatusEvent(
    val isEnabled: Boolean
) : ComponentEvent("SCAN_STATUS")
