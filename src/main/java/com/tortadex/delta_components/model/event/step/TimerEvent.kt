/*
 * Describes a step event carrying a timer length in milliseconds. It also has an optional event
 * name for when the timer finishes, a background flag, an id, and a rule for a timer already
 * running.
 */
package com.tortadex.delta_components.model.event.step

import com.quanerex.android.commons.serialization.annotations.Model

@StepEventType(eventType = "TIMER_EVENT")
data class TimerEvent(
    val milliseconds: Long,
    val eventOnFinish: String? = null,
    val executeInBackground: Boolean? = false,
    val id: String? = null,
    val alreadyRunningAction: AlreadyRunningAction? = null
) : StepEvent("TIMER_EVENT") {

    @Model
    enum class AlreadyRunningAction {
        REPLACE, CANCEL_BOTH, IGNORE, CANCEL_NEW, JUST_CANCEL_RUNNING
    }

    companion object {
        const val CANCEL_TIMER_EVENT = "CANCEL_TIMER_EVENT"
    }
}
