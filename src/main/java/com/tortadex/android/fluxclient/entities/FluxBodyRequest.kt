/*
 * Carries a request body made of six optional parts: next step, session id, navigation list,
 * outputs map, location and string data. equals checks every field in turn, hashCode folds the
 * same fields in the same order, and toString prints them all, so two separately built requests
 * with equal contents count as the same value.
 */
package com.tortadex.android.fluxclient.entities

import com.quanerex.android.commons.serialization.annotations.Model

@Model
class FluxBodyRequest(
    val nextStep: String? = null,
    val sessionId: String? = null,
    val navigation: List<String>? = null,
    val outputs: Map<String, Any>? = null,
    val currentLocation: LocationRequest? = null,
    val data: Map<String, String>? = null
) {
    override fun toString(): String {
        return "FluxBodyRequest(nextStep=$nextStep, sessionId=$sessionId, navigation=$navigation, outputs=$outputs, currentLocation=$currentLocation, data=$data)"
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is FluxBodyRequest) return false

        if (nextStep != other.nextStep) return false
        if (sessionId != other.sessionId) return false
        if (navigation != other.navigation) return false
        // outputs holds Any values, so this comparison relies on each value's own equals.
        if (outputs != other.outputs) return false
        if (currentLocation != other.currentLocation) return false
        if (data != other.data) return false

        return true
    }

    override fun hashCode(): Int {
        // Folds the fields in constructor order with multiplier 31, and each null adds 0, so a
        // request with every field null hashes to 0.
        var result = nextStep?.hashCode() ?: 0
        result = 31 * result + (sessionId?.hashCode() ?: 0)
        result = 31 * result + (navigation?.hashCode() ?: 0)
        result = 31 * result + (outputs?.hashCode() ?: 0)
        result = 31 * result + (currentLocation?.hashCode() ?: 0)
        result = 31 * result + (data?.hashCode() ?: 0)
        return result
    }
}
