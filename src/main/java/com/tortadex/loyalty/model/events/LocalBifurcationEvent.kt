/*
 * Represents a step event that carries a key, optional event names for a true and a false outcome,
 * and a Scope of SESSION or INSTALL. Equality and hashing compare only the four constructor
 * properties, so two instances built from the same values match in sets and maps.
 */
package com.tortadex.loyalty.model.events

import com.tortadex.delta_components.model.event.step.StepEvent
import com.tortadex.delta_components.model.event.step.StepEventType
import com.quanerex.android.commons.serialization.annotations.Model

/**
 * The annotation and the StepEvent constructor both read EVENT_NAME, so the event type string is
 * defined in one place.
 */
@StepEventType(eventType = LocalBifurcationEvent.EVENT_NAME)
@Model
class LocalBifurcationEvent(
    val key: String,
    val onTrueEvent: String? = null,
    val onFalseEvent: String? = null,
    val scope: Scope
): StepEvent(EVENT_NAME) {
    companion object {
        const val EVENT_NAME = "LOCAL_BIFURCATION_EVENT"
    }

    @Model
    enum class Scope { SESSION, INSTALL }

    override fun toString(): String =
        "LocalBifurcationEvent(key=$key, onTrueEvent=$onTrueEvent, onFalseEvent=$onFalseEvent, scope=$scope)"

    /**
     * Equality does not call the superclass and ignores any state held by StepEvent.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is LocalBifurcationEvent) return false

        if (key != other.key) return false
        if (onTrueEvent != other.onTrueEvent) return false
        if (onFalseEvent != other.onFalseEvent) return false
        if (scope != other.scope) return false

        return true
    }

    override fun hashCode(): Int {
        var result = key.hashCode()
        // A null event name adds 0. With both names null, the hash is 29791 * key.hashCode() +
        // scope.hashCode(), wrapping on Int overflow.
        result = 31 * result + (onTrueEvent?.hashCode() ?: 0)
        result = 31 * result + (onFalseEvent?.hashCode() ?: 0)
        result = 31 * result + scope.hashCode()
        return result
    }
}
