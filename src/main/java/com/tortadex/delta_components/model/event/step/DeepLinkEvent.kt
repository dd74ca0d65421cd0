/*
 * Carries a deep link URL as a step event; every flag defaults to false, so only the url has to be
 * given.
 */
package com.tortadex.delta_components.model.event.step

import com.quanerex.android.commons.serialization.annotations.Model

@StepEventType(eventType = "DEEPLINK_EVENT")
@Model
data class DeepLinkEvent(
    val url: String,
    val isInternal: Boolean = false,
    val clearSession: Boolean = false,
    val clearNavigation: Boolean = false,
    val clearLastScreen: Boolean = false
) : StepEvent("DEEPLINK_EVENT")
