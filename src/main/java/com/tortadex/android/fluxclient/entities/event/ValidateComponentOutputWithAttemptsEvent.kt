/*
 * Describes a step event tagged VALIDATE_COMPONENT_OUTPUT_WITH_ATTEMPTS that holds the settings
 * for checking a component output: the output key, the accepted values, an attempt limit, event
 * keys for success, error and reaching the limit, a case flag and an expiry time for attempts. The
 * class only stores these values and gives them value equality, a matching hash and a readable
 * string.
 */
package com.tortadex.android.fluxclient.entities.event

import com.tortadex.delta_components.model.event.step.StepEvent
import com.tortadex.delta_components.model.event.step.StepEventType
import com.quanerex.android.commons.serialization.annotations.Model

@StepEventType(eventType = "VALIDATE_COMPONENT_OUTPUT_WITH_ATTEMPTS")
@Model
class ValidateComponentOutputWithAttemptsEvent(
    val validationId: String,
    val outputKey: String,
    val expectedValues: List<String>,
    val maxAttempts: Int,
    val eventKeySuccess: String,
    val eventKeyError: String,
    val eventKeyReachMaxAttempts: String,
    val ignoreCase: Boolean = true,
    val timeToExpiredAttempts: Long
) : StepEvent("VALIDATE_COMPONENT_OUTPUT_WITH_ATTEMPTS") {

    override fun hashCode(): Int {
        var result = validationId.hashCode()
        result = 31 * result + outputKey.hashCode()
        result = 31 * result + expectedValues.hashCode()
        result = 31 * result + maxAttempts
        result = 31 * result + eventKeySuccess.hashCode()
        result = 31 * result + eventKeyError.hashCode()
        result = 31 * result + eventKeyReachMaxAttempts.hashCode()
        // Two events that differ only in ignoreCase end up with hashes 31 apart, because the next
        // step multiplies by 31 once more; Int arithmetic wraps on overflow.
        result = 31 * result + (if (ignoreCase) 1 else 0)
        // The hash of a Long is its two 32-bit halves XORed together, not the value itself.
        result = 31 * result + timeToExpiredAttempts.hashCode()
        return result
    }

    override fun toString(): String =
        "ValidateComponentOutputWithAttemptsEvent(" +
                "validationId=$validationId, " +
                "outputKey=$outputKey, " +
                "expectedValues=$expectedValues, " +
                "maxAttempts=$maxAttempts, " +
                "eventKeySuccess=$eventKeySuccess, " +
                "eventKeyError=$eventKeyError, " +
                "eventKeyReachMaxAttempts=$eventKeyReachMaxAttempts, " +
                "ignoreCase=$ignoreCase, " +
                "timeToExpiredAttempts=$timeToExpiredAttempts" +
                ")"

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is ValidateComponentOutputWithAttemptsEvent) return false

        // Compares the same nine fields that hashCode uses, so equal events always hash equally,
        // and the && chain stops at the first mismatch.
        return validationId == other.validationId
                && outputKey == other.outputKey
                && expectedValues == other.expectedValues
                && maxAttempts == other.maxAttempts
                && eventKeySuccess == other.eventKeySuccess
                && eventKeyError == other.eventKeyError
                && eventKeyReachMaxAttempts == other.eventKeyReachMaxAttempts
                && ignoreCase == other.ignoreCase
                && timeToExpiredAttempts == other.timeToExpiredAttempts
    }
}
