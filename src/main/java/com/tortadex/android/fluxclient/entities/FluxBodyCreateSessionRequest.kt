/*
 * Holds an optional string map and an optional location as a request body, and compares, hashes
 * and prints instances by those two values rather than by identity.
 */
package com.tortadex.android.fluxclient.entities

import com.quanerex.android.commons.serialization.annotations.Model

@Model
class FluxBodyCreateSessionRequest(
    private val data: Map<String, String>? = null,
    private val currentLocation: LocationRequest? = null
) {
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is FluxBodyCreateSessionRequest) return false

        if (data != other.data) return false
        if (currentLocation != other.currentLocation) return false

        return true
    }

    override fun hashCode(): Int {
        // A null field counts as 0, so with both fields null the hash is 31 * 0 + 0 = 0.
        var result = data?.hashCode() ?: 0
        result = 31 * result + (currentLocation?.hashCode() ?: 0)
        return result
    }

    override fun toString(): String =
        "FluxBodyCreateSessionRequest(data=$data, currentLocation=$currentLocation)"
}
