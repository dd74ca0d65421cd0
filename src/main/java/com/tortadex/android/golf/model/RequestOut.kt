/*
 * Holds an outgoing request's method, URL, and string-valued body and headers; when headers are
 * omitted, they default to an empty map.
 */
package com.tortadex.android.golf.model

import com.tortadex.delta_components.model.event.step.RequestEvent
import com.quanerex.android.commons.serialization.annotations.Model

@Model
data class RequestOut(
    val type: RequestEvent.RequestType,
    val url: String,
    val body: Map<String, @JvmSuppressWildcards String>,
    val headers: Map<String, @JvmSuppressWildcards String> = emptyMap()
)
