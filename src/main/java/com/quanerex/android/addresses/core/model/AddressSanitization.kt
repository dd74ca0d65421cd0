/*
 * Carries whether to sanitize an address, an optional start configuration and an optional
 * experiments list that defaults to null.
 */
package com.quanerex.android.addresses.core.model

import com.quanerex.android.commons.serialization.annotations.Model
import java.io.Serializable

@Model
data class AddressSanitization(
    val shouldSanitize: Boolean,
    val startConfiguration: Map<String, Any>?,
    val experiments: List<Map<String, Any>>? = null
) : Serializable
