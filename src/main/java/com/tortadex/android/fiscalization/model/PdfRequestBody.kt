/*
 * Serializable request body wrapping an optional string map, null by default.
 */
package com.tortadex.android.fiscalization.model

import com.quanerex.android.commons.serialization.annotations.Model

@Model
data class PdfRequestBody(private val data: Map<String, String>? = null)
