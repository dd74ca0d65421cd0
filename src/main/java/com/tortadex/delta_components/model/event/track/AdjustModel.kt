/*
 * Holds one tracked event, keyed by a required event token.
 */
package com.tortadex.delta_components.model.event.track

import com.quanerex.android.commons.serialization.annotations.Model

/**
 * Fields other than eventToken default to null, so callers may omit them.
 */
@Model
data class AdjustModel (
    val eventToken: String,
    val orderId: String? = null,
    val revenue: AdjustRevenueModel? = null,
    val callbackId: String? = null,
    val callbackParameters: Map<String, String>? = null,
    val partnerParameters: Map<String, String>? = null
)
