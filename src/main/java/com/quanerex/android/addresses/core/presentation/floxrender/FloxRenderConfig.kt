package com.quanerex.android.addresses.core.presentation.floxrender

import com.quanerex.android.addresses.core.presentation.flows.AddressesFloxFlow
import com.quanerex.android.flox.engine.event_data_models.request.FloxRequestParameter

/**
 * What a render config factory ([renderconfig.FloxRenderFactory]) reads from the screen's intent
 * for the flow's start request: its configuration and tracking, and the request's extra headers and
 * query parameters.
 */
data class FloxRenderConfig(
    val config: AddressesFloxFlow.Configuration,
    val tracking: AddressesFloxFlow.Tracking?,
    val headers: List<FloxRequestParameter>,
    val queryParameters: List<FloxRequestParameter>
)
