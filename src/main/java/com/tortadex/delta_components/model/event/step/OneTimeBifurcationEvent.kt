/*
 * Declares a step event whose type name, via EVENT_NAME, feeds both the annotation and the
 * StepEvent superclass; it carries an id, a true-branch event name, an optional false-branch name
 * and a Scope.
 */
package com.tortadex.delta_components.model.event.step

import com.quanerex.android.commons.serialization.annotations.Model

@Model
@StepEventType(eventType = OneTimeBifurcationEvent.EVENT_NAME)
data class OneTimeBifurcationEvent(
    val id: String,
    val onTrueEvent: String,
    val onFalseEvent: String? = null,
    val scope: Scope
) : StepEvent(OneTimeBifurcationEvent.EVENT_NAME){


    /**
     * Scope offers exactly two values, SESSION and INSTALL.
     */
    @Model
    enum class Scope {
        SESSION,
        INSTALL
    }
    companion object {
        const val EVENT_NAME = "ONE_TIME_BIFURCATION_EVENT"
    }

}
