/*
 * Groups request values by destination (headers, path, query, body); every group defaults to null,
 * so an empty instance carries no parameters.
 */
package com.quanerex.android.addresses.core.framework.flox.events.data

import com.quanerex.android.commons.serialization.annotations.Model
import java.io.Serializable

@Model
data class RequestParameters(
    val headerParams: List<FloxValue<*>>? = null,
    val pathParams: List<FloxValue<*>>? = null,
    val queryParams: List<FloxValue<*>>? = null,
    val bodyParams: List<FloxValue<*>>? = null
) : Serializable
